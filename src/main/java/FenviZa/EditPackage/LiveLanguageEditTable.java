package FenviZa.EditPackage;

import FenviZa.LiveLanguagePackage.LiveLanguage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table whose cells all share one renderer and one editor instance. It records whether any edit
 * changed a cell value and whether an editor is currently open.
 */
public class LiveLanguageEditTable extends javax.swing.JTable
{
	public static Cursor m_ResizeCursor = Cursor.
		getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
	
	private LiveLanguageEditTableModel			m_TableEditLanguageModel;
	private LiveLanguageTableCellEditor			m_TableCellEditor;
	private LiveLanguageTableCellRenderer		m_TableCellRenderer;
	private LiveLanguageTableHeaderRenderer		m_TableHeaderRenderer;
	private TableColumnModel 					m_ColumnModel;
	private Color								m_ColorColumn0;
	private boolean								m_EditChanged;
	private boolean								m_Editing;


	public LiveLanguageEditTable()
	{
		this.initMembers();
	}


	private void initMembers()
	{
//
// LiveLanguageEditTableModel: <new>
//
		m_TableEditLanguageModel = new LiveLanguageEditTableModel();
//
// JTable: Setting model
//
		super.setModel(m_TableEditLanguageModel);
//
// JTable: Setting selection features
//
		super.setRowSelectionAllowed(true);
		super.setColumnSelectionAllowed(false);
		super.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
//
// JTable: Remove TableModel's Current Columns, Make New Columns From JTable's TableModel
//
		super.setAutoCreateColumnsFromModel(true);
//
// JTable: Default renderer and editor.
//			We must using own component,
// 			because error coloring of special columns.
//
		m_ColorColumn0 = new Color(255, 200, 200);

		// Kept as a field, but columnAdded re-reads the column model so that it sees the current
		// one.
		m_ColumnModel = super.getColumnModel();

		m_TableHeaderRenderer = new LiveLanguageTableHeaderRenderer();
		m_TableCellEditor = new LiveLanguageTableCellEditor();
		m_TableCellRenderer = new LiveLanguageTableCellRenderer();

		m_EditChanged = false;
		m_Editing = false;

//
// JTable: Auto resize all columns
//
		super.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		this.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 12));

		this.setRowHeight(16);

		new TableRowResizer(this);
	}


	/**
	 * Every cell gets the same renderer, so anything specific to a row or column must be decided
	 * inside getTableCellRendererComponent.
	 */
	public TableCellRenderer getCellRenderer(int p_Row, int p_Column)
	{
// !!! TABLE-RENDERER !!!
		return m_TableCellRenderer;
	}


	/**
	 * The same editor is used for every cell. cancelEditing depends on this when it casts the
	 * result to DefaultCellEditor.
	 */
	public TableCellEditor getCellEditor(int p_Row, int p_Column)
	{
// !!! TABLE-EDITOR !!!
		return m_TableCellEditor;
	}


	public void columnAdded(TableColumnModelEvent e)
	{
		super.columnAdded(e);


		TableColumnModel o_TableColumnModel = super.getColumnModel();
		if (o_TableColumnModel == null) return;
		// getToIndex is the position of the new column. Columns rebuilt from the model arrive here
		// too, so each one gets the header renderer again.
		TableColumn o_Column = o_TableColumnModel.getColumn(e.getToIndex());
		if (o_Column == null) return;

		o_Column.setHeaderRenderer(m_TableHeaderRenderer);
	}


	public void columnRemoved(TableColumnModelEvent e)
	{
		super.columnRemoved(e);
	}


	/**
	 * Every close of the editor ends here, a stop as well as a cancel such as Escape, so the
	 * editing flag is cleared here and not only when the value is read.
	 */
	public void removeEditor()
	{
		super.removeEditor();
		m_Editing = false;
	}


	public LiveLanguageEditTableModel getModel()
	{
		return m_TableEditLanguageModel;
	}


	public boolean getHasChanged()
	{
		return m_EditChanged;
	}


	public boolean getEditing()
	{
		return m_Editing;
	}


	/**
	 * Without a selected cell this does nothing. Otherwise the text typed so far is read before
	 * cancelling and then written to the model, so a cancel still keeps the edit. Reading the
	 * value also updates the changed and editing flags.
	 */
	public void cancelEditing()
	{
		int intSelectedRow = this.getSelectedRow();
		int intSelectedColumn = this.getSelectedColumn();
		if (intSelectedRow < 0) return;
		if (intSelectedColumn < 0) return;
		DefaultCellEditor o_CellEditor = (DefaultCellEditor)this.
			getCellEditor(intSelectedRow, intSelectedColumn);
		Object o_Object = o_CellEditor.getCellEditorValue();
		o_CellEditor.cancelCellEditing();
		this.setValueAt(o_Object, intSelectedRow, intSelectedColumn);
	}


// >>> DefaultTableCellRenderer
	public class LiveLanguageTableCellRenderer extends DefaultTableCellRenderer
	{

	// >>> DefaultTableCellRenderer
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			Component o_Component = super.getTableCellRendererComponent(
				table, value, isSelected, hasFocus, row, column);

			o_Component.setComponentOrientation(table.getComponentOrientation());

			// Before layout the component can report a height of 0. In that case the row keeps
			// its own height, so a zoomed or dragged row is not set back.
			int intHeight = o_Component.getHeight();
			if (intHeight <= 0) intHeight = table.getRowHeight(row);

			// Setting a row height repaints the table, so an unchanged height is not set again,
			// or every paint would ask for the next one.
			if (LiveLanguageEditTable.this.getRowHeight(row) != intHeight)
				LiveLanguageEditTable.this.setRowHeight(row, intHeight);

			return o_Component;
		}
	}


// >>> Own table header renderer, shows the language flag for language columns
	public class LiveLanguageTableHeaderRenderer extends JLabel implements TableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable  table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
		{
			String stringText = table.getColumnName(col);			
	
			setText(stringText);

			// col is a view index; after a header drag it differs from the model's column.
			col = table.convertColumnIndexToModel(col);

			// Columns 0 and 1 have no flag. From index 2 on, the model maps each column to a
			// locale.
			if (col >= m_TableEditLanguageModel.m_ColumnDefaultNames.length)
			{
				Locale o_Locale = m_TableEditLanguageModel.getLocaleFromIndex(col);
				setIcon(LiveLanguage.getFlag(o_Locale));
			}
			else
			{
				setIcon(null);
			}
	
			return this;
		}
	}


// >>> DefaultCellEditor
	public class LiveLanguageTableCellEditor extends DefaultCellEditor
	{

		/**
		 * Field initializers run after super(new JTextField()), so this holds that text field.
		 */
		private Component m_Component = super.getComponent();
		private int m_CountWarnings;
		private String m_StringActualValue;


		public LiveLanguageTableCellEditor()
		{
			super(new JTextField());
		}


		public Component getTableCellEditorComponent(
			JTable p_Table,
			Object p_Value,
			boolean p_IsSelected,
			int p_RowIndex,
			int p_ColIndex)
		{
			if (p_ColIndex == 0)
			{
				// The warning appears at most once per editor, which means once per table. Later
				// edits of column 0 only get the tinted background.
				if (m_CountWarnings < 1)
				{
					JOptionPane.showMessageDialog(
						null,
						LiveLanguageEditFrame.m_StringWarningEditColumn0,
						"",
						JOptionPane.WARNING_MESSAGE);
					m_CountWarnings++;
				}
				m_Component.setBackground(m_ColorColumn0); 
			}
			else
			{
				m_Component.setBackground(java.awt.Color.WHITE);
			}


			m_Component.setComponentOrientation(
				p_Table.getComponentOrientation());

			// The cell value must be non-null. Its text is kept so a change can be detected when
			// the editor value is read back.
			m_StringActualValue = p_Value.toString();

			m_Editing = true;

// !!! TABLE-EDITOR !!!
			return super.getTableCellEditorComponent(
				p_Table,
				p_Value,
				p_IsSelected,
				p_RowIndex,
				p_ColIndex);
		}


		public Object getCellEditorValue() 
		{
			String stringValue = super.getCellEditorValue().toString();

			if (!stringValue.equals(m_StringActualValue))
			{
				// Once set, this stays true. Nothing in this class clears it after construction.
				m_EditChanged = true;
			}

			m_Editing = false;

			return stringValue;
		}
	}


// >>> TableRowResizer
	public class TableRowResizer extends javax.swing.event.MouseInputAdapter
	{
		private int m_MouseYOffset,m_ResizingRow;
		/**
		 * Holds the cursor that is not currently shown. swapCursor exchanges it with the table's
		 * cursor.
		 */
		private Cursor m_OtherCursor = m_ResizeCursor;
		private JTable m_JTable;


		public TableRowResizer(JTable p_JTable)
		{
			m_JTable = p_JTable;
			p_JTable.addMouseListener(this);
			p_JTable.addMouseMotionListener(this);
		}


		private int getResizingRow(Point p_Point)
		{
			if (p_Point == null) return -1;

			return getResizingRow(p_Point, m_JTable.rowAtPoint(p_Point));
		}


		private int getResizingRow(Point p_Point,int p_Row)
		{
			if (p_Row == -1) return -1;

			int intCol = m_JTable.columnAtPoint(p_Point);
			if (intCol == -1) return -1;

			Rectangle o_Rectangle = m_JTable.getCellRect(p_Row, intCol, true);
			// The cell is shrunk by 3 px at the top and at the bottom. A point still inside it is
			// not close enough to a row border to start a resize.
			o_Rectangle.grow(0, -3);

			if (o_Rectangle.contains(p_Point)) return -1;

			int intMidPoint=o_Rectangle.y+o_Rectangle.height / 2;

			// Above the midpoint means the upper border, so the row above is resized. On row 0
			// this gives -1, meaning no resize.
			int intRowIndex=(p_Point.y<intMidPoint) ? p_Row-1 : p_Row;

			return intRowIndex;
		}


		public void mousePressed(MouseEvent e)
		{
			Point p = e.getPoint();

			// A press away from a row border sets -1, so the drag that follows resizes nothing.
			m_ResizingRow = getResizingRow(p);


			if (m_ResizingRow<0) return;

			// The offset turns a mouse y into a height. For example, a press at y=50 on a 16 px
			// row gives an offset of 34, and a drag to y=60 gives a height of 26.
			m_MouseYOffset = p.y - m_JTable.getRowHeight(m_ResizingRow);
		}


		private void swapCursor()
		{
			Cursor tmpCursor = m_JTable.getCursor();
			m_JTable.setCursor(m_OtherCursor);
			m_OtherCursor = tmpCursor;
		}


		public void mouseMoved(MouseEvent e)
		{
			// The cursor is swapped only when the hover state and the shown cursor disagree, so
			// repeated moves do not flicker.
			if ((getResizingRow(e.getPoint()) >= 0) != (m_JTable.getCursor() == m_ResizeCursor))
			{
				swapCursor();
			}
		}


		public void mouseDragged(MouseEvent e)
		{
			int intMouseY = e.getY();

			if (m_ResizingRow >= 0)
			{
				int intNewHeight = intMouseY-m_MouseYOffset;
				// Heights of 12 px or less are ignored. Only the row above the border changes.
				if (intNewHeight > 12) m_JTable.setRowHeight(m_ResizingRow, intNewHeight);
				m_JTable.getSelectionModel().
					setSelectionInterval(m_ResizingRow,m_ResizingRow);
			}
		}
	}
}
