/*
 * Runs a Swing window that edits the entries of a language file in a table, with toolbars for
 * loading and saving, row editing, zoom, adding and dropping languages, and text search.
 * initComponents lays out the widgets and sends each button to a private handler. initMembers then
 * installs the locale flag model in the combo box, creates the LiveLanguageEditTable, and
 * registers the frame as a listener on the table selection, on the combo box and on LiveLanguage.
 * Most handlers work through the table's LiveLanguageEditTableModel, which loads, tracks changes,
 * saves and deletes. Most controls stay disabled until setLanguageFile reports a successful load,
 * and the row buttons follow the table selection.
 */
package FenviZa.EditPackage;

import FenviZa.FlagsPackage.LiveLanguageFlagModel;
import FenviZa.HelpPackage.LiveLanguageFrame_Help;
import FenviZa.LiveLanguagePackage.LiveLanguage;
import FenviZa.LiveLanguagePackage.LiveLanguageListener;
import FenviZa.LiveLanguagePackage.LiveLanguageString;
import FenviZa.LocalePackage.LiveLangageLocaleHandling;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Locale;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JViewport;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

/*
 * LiveLanguageEditFrame.java
 *
 * Main Frame for editing the languages in a table
 * Contains a table with all entries
 * contains add/remove buttons for languages
 * 
 */

public class LiveLanguageEditFrame extends javax.swing.JFrame implements LiveLanguageListener, ListSelectionListener, ActionListener {
    
    /**
     * The single table for the frame's lifetime, created in initMembers and placed in the scroll
     * pane; every handler reaches the language data through its model.
     */
    LiveLanguageEditTable m_Table;
    /**
     * Combo box model built from the locales that LiveLangageLocaleHandling reports as available;
     * each item yields the Locale that the language buttons and the combo handler act on.
     */
    LiveLanguageFlagModel m_LiveLanguageFlagModel;
    
    private String m_StringConfirmDeleteRowHeader;
    private String m_StringConfirmDeleteRowContent;
    /**
     * Public and static, so other classes can read this warning text without a frame instance; it
     * is assigned each time a frame runs initMembers.
     */
    public static String m_StringWarningEditColumn0;
    
    @LiveLanguageString
    private String m_StringConfirmSafeOnCloseHeader;
    @LiveLanguageString
    private String m_StringConfirmSafeOnCloseContent;
    @LiveLanguageString
    private String m_StringConfirmDeleteHeader;
    @LiveLanguageString
    private String m_StringConfirmDeleteContent;
    
    /**
     * Model row index where the next search() starts. It moves one past each hit so repeated
     * searches step through matches, and it returns to 0 when nothing more is found or the search
     * text is typed over.
     */
    private int m_FirstSearchRow;
    /**
     * Stays null until the help button is first pressed; that frame is then reused on later
     * clicks.
     */
    private LiveLanguageFrame_Help m_Frame_Help;
    
    /**
     * initComponents must run first because initMembers configures the combo box, scroll pane and
     * buttons it creates.
     */
    public LiveLanguageEditFrame() {
        initComponents();
        initMembers();
    }


    /**
     * Sets up the parts that initComponents does not: the data table, the combo box model, the
     * listeners and the caption defaults. No file is loaded here, so editing controls start
     * disabled and the row buttons stay off until a row is selected.
     */
    private void initMembers(){
        setControlsEnabled(false);
        
        // Replaces the placeholder string model that initComponents gave the combo box, so
        // getSelectedItem later returns LanguageFlagItem objects that the handlers cast.
        m_LiveLanguageFlagModel = new LiveLanguageFlagModel(LiveLangageLocaleHandling.getAvailableLocales());
        jComboBox_Language1 .setModel(m_LiveLanguageFlagModel);
        jComboBox_Language1.setRenderer(new LiveLanguageFlagModel.LiveImageTextListCellRenderer());
        // The first locale is selected before the frame registers as the combo's action listener.
        // Any action event from this selection therefore never reaches actionPerformed, and no
        // language is selected in LiveLanguage during start-up.
        jComboBox_Language1.setSelectedIndex(0);
        
        m_Table= new LiveLanguageEditTable();
        jScrollPaneTable.setViewportView(m_Table);
        
        // Selection changes arrive in valueChanged, which turns the row buttons on and off; the
        // explicit disable on the next line covers the state before any selection event.
        m_Table.getSelectionModel().addListSelectionListener(this);
        setEditRowEnable(false);
        jComboBox_Language1.addActionListener(this);

        //==========================================================================
        //init language captions
            m_StringConfirmDeleteRowHeader          = "delete row";
            m_StringConfirmDeleteRowContent         = "<html>Do you really want to delete the row?<br>This may make the langagefile inconsistently!</html>";
            m_StringWarningEditColumn0              = "<html>Changes in this column may make the langagefile inconsistently!<br>The changes affects all languages!</html>";
            m_StringConfirmSafeOnCloseHeader        = "save changes";
            m_StringConfirmSafeOnCloseContent       = "<html>You have made changes!<br>Do you want to save the changes?</html>";
            m_StringConfirmDeleteHeader             = "Delete ";
            m_StringConfirmDeleteContent            = "<html>Do you really want to delete this language?</html>";           
        //==========================================================================
        
        LiveLanguage.addLanguageListener(this, LiveLanguageEditFrame.class.getSimpleName());
        // Searching starts at the first model row.
        m_FirstSearchRow=0;
        
    }
    
    /**
     * Starts the editor. Help pages and the editor's own language files are found relative to the
     * working directory.
     */
    public static void main(String p_Args[]) {
        // Builds and shows the frame on the AWT event dispatch thread, where Swing components are
        // meant to be created and touched.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new LiveLanguageEditFrame().setVisible(true);
            }
        });
    }
    
    /**
     * Gives other classes the table and its model directly; they share state with this frame
     * instead of receiving a copy.
     */
    public LiveLanguageEditTable getLanguageEditTable(){
        return m_Table;
    }
    
    public LiveLanguageEditTableModel getLiveLanguageEditTableModel(){
        return m_Table.getModel();
    }
    
    
    /**
     * Scrolls the table so the selected row sits near the vertical middle of the viewport, and
     * does nothing when no row is selected or the row is already fully visible. The zoom buttons
     * and search() call it after changing row height or selection.
     */
    public void showSelectedRow(){
		//  Make sure the first column in the specified row is visible

        int intIndex=m_Table.getSelectedRow();
        if (intIndex<0) return;
        intIndex=m_Table.convertRowIndexToView(intIndex);
        
	int intCenter;
	// The table is the scroll pane's viewport view (set in initMembers), so its parent is the
	// JViewport that gets scrolled.
	JViewport o_JViewport = (JViewport)m_Table.getParent();
        Rectangle o_CellRect      = m_Table.getCellRect(intIndex, 0, true);
        Rectangle o_ViewportRect  = o_JViewport.getViewRect();

        // A row that sticks out above the top or below the bottom of the visible area counts as
        // not visible, even when part of it shows.
        if (o_CellRect.y<o_ViewportRect.y || o_CellRect.y+o_CellRect.height>o_ViewportRect.y+o_ViewportRect.height) {
	    o_CellRect.setLocation(o_CellRect.x-o_ViewportRect.x, o_CellRect.y-o_ViewportRect.y);
        
            // Worked example: viewport height 300 at view y 0, row height 20, row at y 600.
            // Relative y is 600 and intCenter is (300-20)/2 = 140, so the rect moves to 740..760.
            // Scrolling that into view puts the viewport top at 460, which leaves the row at
            // 140..160, centred.
            intCenter = (o_ViewportRect.height-o_CellRect.height)/2;
            // For a row above the viewport, the relative y is negative and smaller than intCenter,
            // so the offset flips to -140. The rect moves upward and the row again lands about 140
            // px below the new viewport top.
            if (o_CellRect.y < intCenter) intCenter = -intCenter;
            o_CellRect.translate(o_CellRect.x, intCenter );
            o_JViewport.scrollRectToVisible(o_CellRect);
        }            
    }
    

    /**
     * Builds the widget tree: a black panel holding three dark-grey, non-floating toolbars in grid
     * rows 0, 1 and 2, with the table's scroll pane in row 4. Each icon button is fixed at 40x40
     * and routes its click to a matching private handler. Icons load from classpath resources
     * under /FenviZa/EditPackage/, and a missing resource fails inside the ImageIcon constructor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanelEditLanguageFile = new javax.swing.JPanel();
        jScrollPaneTable = new javax.swing.JScrollPane();
        jToolBar1 = new javax.swing.JToolBar();
        jButton_Load = new javax.swing.JButton();
        jButton_Save = new javax.swing.JButton();
        jSeparator2 = new javax.swing.JToolBar.Separator();
        jButton_RowAddAbove = new javax.swing.JButton();
        jButton_RowAddBelow = new javax.swing.JButton();
        jButton_RowDelete = new javax.swing.JButton();
        jButton_RowUp = new javax.swing.JButton();
        jButton_RowDown = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JToolBar.Separator();
        jButton_RowZoomPlus = new javax.swing.JButton();
        jButton_RowZoomMinus = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JToolBar.Separator();
        jButton_Help = new javax.swing.JButton();
        jToolBar2 = new javax.swing.JToolBar();
        jComboBox_Language1 = new javax.swing.JComboBox();
        jButton_AddLanguage = new javax.swing.JButton();
        jButton_RemoveLanguage = new javax.swing.JButton();
        jButton_DeleteLanguage = new javax.swing.JButton();
        jToolBar3 = new javax.swing.JToolBar();
        jTextField_Search = new javax.swing.JTextField();
        jButton_Search = new javax.swing.JButton();

        // Closing is handled in formWindowClosing, which may prompt to save and then exits the JVM
        // before the dispose setting matters.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(400, 500));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        getContentPane().setLayout(new java.awt.GridBagLayout());

        jPanelEditLanguageFile.setBackground(new java.awt.Color(0, 0, 0));
        jPanelEditLanguageFile.setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        // Only the table's cell has weighty 1.0, so it takes all extra vertical space when the
        // window grows and the toolbars keep their height.
        jPanelEditLanguageFile.add(jScrollPaneTable, gridBagConstraints1);

        jToolBar1.setBackground(java.awt.Color.darkGray);
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jButton_Load.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconLoad.png")));
        jButton_Load.setToolTipText("load language file");
        jButton_Load.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_Load.setContentAreaFilled(false);
        jButton_Load.setFocusable(false);
        jButton_Load.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_Load.setMaximumSize(new java.awt.Dimension(40, 40));
        jButton_Load.setMinimumSize(new java.awt.Dimension(40, 40));
        jButton_Load.setPreferredSize(new java.awt.Dimension(40, 40));
        jButton_Load.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconPressed.png")));
        jButton_Load.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_Load.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_LoadActionPerformed(evt);
            }
        });

        jToolBar1.add(jButton_Load);

        jButton_Save.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconSaveAll.png")));
        jButton_Save.setToolTipText("save all");
        jButton_Save.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_Save.setContentAreaFilled(false);
        jButton_Save.setFocusable(false);
        jButton_Save.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_Save.setMaximumSize(new java.awt.Dimension(40, 40));
        jButton_Save.setMinimumSize(new java.awt.Dimension(40, 40));
        jButton_Save.setPreferredSize(new java.awt.Dimension(40, 40));
        jButton_Save.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconPressed.png")));
        jButton_Save.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_Save.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SaveActionPerformed(evt);
            }
        });

        jToolBar1.add(jButton_Save);

        jSeparator2.setMaximumSize(new java.awt.Dimension(40, 32767));
        jSeparator2.setPreferredSize(new java.awt.Dimension(10, 0));
        jToolBar1.add(jSeparator2);

        jButton_RowAddAbove.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconRowAddAbove.png")));
        jButton_RowAddAbove.setToolTipText("add row above");
        jButton_RowAddAbove.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_RowAddAbove.setContentAreaFilled(false);
        jButton_RowAddAbove.setFocusable(false);
        jButton_RowAddAbove.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_RowAddAbove.setMaximumSize(new java.awt.Dimension(40, 40));
        jButton_RowAddAbove.setMinimumSize(new java.awt.Dimension(40, 40));
        jButton_RowAddAbove.setPreferredSize(new java.awt.Dimension(40, 40));
        jButton_RowAddAbove.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconPressed.png")));
        jButton_RowAddAbove.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_RowAddAbove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RowAddAboveActionPerformed(evt);
            }
        });

        jToolBar1.add(jButton_RowAddAbove);

        jButton_RowAddBelow.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconRowAddBelow.png")));
        jButton_RowAddBelow.setToolTipText("add row below");
        jButton_RowAddBelow.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_RowAddBelow.setContentAreaFilled(false);
        jButton_RowAddBelow.setFocusable(false);
        jButton_RowAddBelow.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_RowAddBelow.setMaximumSize(new java.awt.Dimension(40, 40));
        jButton_RowAddBelow.setMinimumSize(new java.awt.Dimension(40, 40));
        jButton_RowAddBelow.setPreferredSize(new java.awt.Dimension(40, 40));
        jButton_RowAddBelow.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconPressed.png")));
        jButton_RowAddBelow.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_RowAddBelow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RowAddBelowActionPerformed(evt);
            }
        });

        jToolBar1.add(jButton_RowAddBelow);

        jButton_RowDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconRowCancel.png")));
        jButton_RowDelete.setToolTipText("remove selected row");
        jButton_RowDelete.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_RowDelete.setContentAreaFilled(false);
        jButton_RowDelete.setFocusable(false);
        jButton_RowDelete.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_RowDelete.setMaximumSize(new java.awt.Dimension(40, 40));
        jButton_RowDelete.setMinimumSize(new java.awt.Dimension(40, 40));
        jButton_RowDelete.setPreferredSize(new java.awt.Dimension(40, 40));
        jButton_RowDelete.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconPressed.png")));
        jButton_RowDelete.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_RowDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RowDeleteActionPerformed(evt);
            }
        });

        jToolBar1.add(jButton_RowDelete);

        jButton_RowUp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconArrowUp.png")));
        jButton_RowUp.setToolTipText("move selected row upwards");
        jButton_RowUp.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_RowUp.setContentAreaFilled(false);
        jButton_RowUp.setFocusable(false);
        jButton_RowUp.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_RowUp.setMaximumSize(new java.awt.Dimension(40, 40));
        jButton_RowUp.setMinimumSize(new java.awt.Dimension(40, 40));
        jButton_RowUp.setPreferredSize(new java.awt.Dimension(40, 40));
        jButton_RowUp.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconPressed.png")));
        jButton_RowUp.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_RowUp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RowUpActionPerformed(evt);
            }
        });

        jToolBar1.add(jButton_RowUp);

        jButton_RowDown.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconArrowDown.png")));
        jButton_RowDown.setToolTipText("move selected row downwards");
        jButton_RowDown.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_RowDown.setContentAreaFilled(false);
        jButton_RowDown.setFocusable(false);
        jButton_RowDown.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_RowDown.setMaximumSize(new java.awt.Dimension(40, 40));
        jButton_RowDown.setMinimumSize(new java.awt.Dimension(40, 40));
        jButton_RowDown.setPreferredSize(new java.awt.Dimension(40, 40));
        jButton_RowDown.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconPressed.png")));
        jButton_RowDown.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_RowDown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RowDownActionPerformed(evt);
            }
        });

        jToolBar1.add(jButton_RowDown);

        jToolBar1.add(jSeparator1);

        jButton_RowZoomPlus.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconZoomOut.png")));
        jButton_RowZoomPlus.setToolTipText("zoom plus");
        jButton_RowZoomPlus.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_RowZoomPlus.setContentAreaFilled(false);
        jButton_RowZoomPlus.setFocusable(false);
        jButton_RowZoomPlus.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_RowZoomPlus.setMaximumSize(new java.awt.Dimension(40, 40));
        jButton_RowZoomPlus.setMinimumSize(new java.awt.Dimension(40, 40));
        jButton_RowZoomPlus.setPreferredSize(new java.awt.Dimension(40, 40));
        jButton_RowZoomPlus.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconPressed.png")));
        jButton_RowZoomPlus.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_RowZoomPlus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RowZoomPlusActionPerformed(evt);
            }
        });

        jToolBar1.add(jButton_RowZoomPlus);

        jButton_RowZoomMinus.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconZoomIn.png")));
        jButton_RowZoomMinus.setToolTipText("zoom minus");
        jButton_RowZoomMinus.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_RowZoomMinus.setContentAreaFilled(false);
        jButton_RowZoomMinus.setFocusable(false);
        jButton_RowZoomMinus.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_RowZoomMinus.setMaximumSize(new java.awt.Dimension(40, 40));
        jButton_RowZoomMinus.setMinimumSize(new java.awt.Dimension(40, 40));
        jButton_RowZoomMinus.setPreferredSize(new java.awt.Dimension(40, 40));
        jButton_RowZoomMinus.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconPressed.png")));
        jButton_RowZoomMinus.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_RowZoomMinus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RowZoomMinusActionPerformed(evt);
            }
        });

        jToolBar1.add(jButton_RowZoomMinus);

        jSeparator3.setMaximumSize(new java.awt.Dimension(40, 32767));
        jSeparator3.setPreferredSize(new java.awt.Dimension(10, 0));
        jToolBar1.add(jSeparator3);

        jButton_Help.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconHelp.png")));
        jButton_Help.setToolTipText("help");
        jButton_Help.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_Help.setContentAreaFilled(false);
        jButton_Help.setFocusable(false);
        jButton_Help.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_Help.setMaximumSize(new java.awt.Dimension(40, 40));
        jButton_Help.setMinimumSize(new java.awt.Dimension(40, 40));
        jButton_Help.setPreferredSize(new java.awt.Dimension(40, 40));
        jButton_Help.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconPressed.png")));
        jButton_Help.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_Help.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_HelpActionPerformed(evt);
            }
        });

        jToolBar1.add(jButton_Help);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelEditLanguageFile.add(jToolBar1, gridBagConstraints1);

        jToolBar2.setBackground(java.awt.Color.darkGray);
        jToolBar2.setFloatable(false);
        jToolBar2.setRollover(true);
        // Placeholder items only; initMembers replaces this model with the flag model.
        jComboBox_Language1.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBox_Language1.setPreferredSize(new java.awt.Dimension(150, 20));
        jToolBar2.add(jComboBox_Language1);

        jButton_AddLanguage.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconAdd.png")));
        jButton_AddLanguage.setToolTipText("add language");
        jButton_AddLanguage.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_AddLanguage.setContentAreaFilled(false);
        jButton_AddLanguage.setFocusable(false);
        jButton_AddLanguage.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_AddLanguage.setMaximumSize(new java.awt.Dimension(40, 40));
        jButton_AddLanguage.setMinimumSize(new java.awt.Dimension(40, 40));
        jButton_AddLanguage.setPreferredSize(new java.awt.Dimension(40, 40));
        jButton_AddLanguage.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconPressed.png")));
        jButton_AddLanguage.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_AddLanguage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AddLanguageActionPerformed(evt);
            }
        });

        jToolBar2.add(jButton_AddLanguage);

        jButton_RemoveLanguage.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconRemove.png")));
        jButton_RemoveLanguage.setToolTipText("remove language from table");
        jButton_RemoveLanguage.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_RemoveLanguage.setContentAreaFilled(false);
        jButton_RemoveLanguage.setFocusable(false);
        jButton_RemoveLanguage.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_RemoveLanguage.setMaximumSize(new java.awt.Dimension(40, 40));
        jButton_RemoveLanguage.setMinimumSize(new java.awt.Dimension(40, 40));
        jButton_RemoveLanguage.setPreferredSize(new java.awt.Dimension(40, 40));
        jButton_RemoveLanguage.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconPressed.png")));
        jButton_RemoveLanguage.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_RemoveLanguage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RemoveLanguageActionPerformed(evt);
            }
        });

        jToolBar2.add(jButton_RemoveLanguage);

        jButton_DeleteLanguage.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconCancel.png")));
        jButton_DeleteLanguage.setToolTipText("remove language from table");
        jButton_DeleteLanguage.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_DeleteLanguage.setContentAreaFilled(false);
        jButton_DeleteLanguage.setFocusable(false);
        jButton_DeleteLanguage.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_DeleteLanguage.setMaximumSize(new java.awt.Dimension(40, 40));
        jButton_DeleteLanguage.setMinimumSize(new java.awt.Dimension(40, 40));
        jButton_DeleteLanguage.setPreferredSize(new java.awt.Dimension(40, 40));
        jButton_DeleteLanguage.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconPressed.png")));
        jButton_DeleteLanguage.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_DeleteLanguage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_DeleteLanguageActionPerformed(evt);
            }
        });

        jToolBar2.add(jButton_DeleteLanguage);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelEditLanguageFile.add(jToolBar2, gridBagConstraints1);

        jToolBar3.setBackground(java.awt.Color.darkGray);
        jToolBar3.setFloatable(false);
        jToolBar3.setRollover(true);
        jTextField_Search.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        jTextField_Search.setMargin(new java.awt.Insets(4, 4, 4, 4));
        jTextField_Search.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_SearchKeyPressed(evt);
            }
        });

        jToolBar3.add(jTextField_Search);

        jButton_Search.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconSearch.png")));
        jButton_Search.setToolTipText("search");
        jButton_Search.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton_Search.setContentAreaFilled(false);
        jButton_Search.setFocusable(false);
        jButton_Search.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_Search.setMaximumSize(new java.awt.Dimension(40, 40));
        jButton_Search.setMinimumSize(new java.awt.Dimension(40, 40));
        jButton_Search.setPreferredSize(new java.awt.Dimension(40, 40));
        jButton_Search.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/FenviZa/EditPackage/IconPressed.png")));
        jButton_Search.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_Search.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SearchActionPerformed(evt);
            }
        });

        jToolBar3.add(jButton_Search);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanelEditLanguageFile.add(jToolBar3, gridBagConstraints1);

        // The panel fills the whole content pane in both directions.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        getContentPane().add(jPanelEditLanguageFile, gridBagConstraints1);

        pack();
    }//GEN-END:initComponents

    /**
     * Adds the combo box's selected locale as a language in the model. It returns quietly when
     * nothing is selected or the item has no locale.
     */
    private void jButton_AddLanguageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_AddLanguageActionPerformed
                    
        LiveLanguageFlagModel.LanguageFlagItem o_FlagItem = (LiveLanguageFlagModel.LanguageFlagItem)jComboBox_Language1.getSelectedItem();
        if (o_FlagItem==null) return;
        Locale o_Locale = o_FlagItem.getLocale();
        if (o_Locale==null) return;
        
        m_Table.getModel().addLanguage(o_Locale);

    }//GEN-LAST:event_jButton_AddLanguageActionPerformed

    
    
    /**
     * Loads another language file into the table, first offering to save unsaved changes of the
     * current one. Declining the save prompt still goes on with the load and drops those changes
     * from the table.
     */
    public void setLanguageFile(File p_File){

        if (m_Table.getModel().getHasChanged()) {
            if (showOptionSave()) m_Table.getModel().saveLanguages();
        }
        
        // Everything is disabled while loading, so a failed load leaves only Load and Help usable
        // and no row buttons active.
        setControlsEnabled(false);
        setEditRowEnable(false);
        
        // The window title shows the model's default file path after a successful load and is
        // cleared after a failed one.
        if (m_Table.getModel().setLanguageFile(p_File)){
        
            setControlsEnabled(true);
            setTitle(m_Table.getModel().getLanguageDefaultFile().getPath() );
        }
        else {
            setTitle("");
        }
        
    }    
    
    /**
     * Toggles the file-level controls. Load and Help are forced on in both cases so the user can
     * always open a file or read help. The row buttons are handled separately by setEditRowEnable.
     */
    private void setControlsEnabled(boolean p_Enabled){
        jButton_Load.setEnabled(true);
        jButton_Help.setEnabled(true);
        jButton_Save.setEnabled(p_Enabled);
        jButton_RowZoomPlus.setEnabled(p_Enabled);
        jButton_RowZoomMinus.setEnabled(p_Enabled);
        jButton_DeleteLanguage.setEnabled(p_Enabled);
        jButton_AddLanguage.setEnabled(p_Enabled);
        jButton_RemoveLanguage.setEnabled(p_Enabled);
        jComboBox_Language1.setEnabled(p_Enabled);
        
    }
    
    /**
     * Inserts a new row above the selected one. The row buttons are enabled only while a row is
     * selected, so the index passed is normally zero or more.
     */
    private void jButton_RowAddAboveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_RowAddAboveActionPerformed
         
        LiveLanguageEditTableModel o_Model = m_Table.getModel();
        o_Model.addRow(m_Table.getSelectedRow(), true);
       
    }//GEN-LAST:event_jButton_RowAddAboveActionPerformed

    /**
     * Deletes the selected row only after a yes/no confirmation. Closing the dialog returns
     * CLOSED_OPTION, which counts as no.
     */
    private void jButton_RowDeleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_RowDeleteActionPerformed
        
        int intLine=m_Table.getSelectedRow();
        if (intLine<0) return;
        int intAnswer= JOptionPane.showConfirmDialog(this, m_StringConfirmDeleteRowContent, m_StringConfirmDeleteRowHeader, JOptionPane.YES_NO_OPTION);
        if (intAnswer==javax.swing.JOptionPane.YES_OPTION){
            m_Table.getModel().deleteRow(intLine);
        }
        
    }//GEN-LAST:event_jButton_RowDeleteActionPerformed

    /**
     * Lets the user pick a language file and hands it to setLanguageFile.
     */
    private void jButton_LoadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_LoadActionPerformed
        
        File o_File;
        File o_ActualDirectory=null;
        JFileChooser o_FileChooser = new JFileChooser("");

        
        // Accepts any file whose name contains ".lng" anywhere, so "x.lng" and "x.lng.bak" both
        // show, and also accepts directories so the user can move through folders.
        o_FileChooser.setFileFilter(new FileFilter() {
            public boolean accept(File f){
            if (f.getName().contains(".lng")) return true;
            if (f.isDirectory()) return true;
            return false;
            }
        public String getDescription() {return "LanguageFile";}
        });
       
        // The start folder is chosen in order: the parent folder of the file already loaded;
        // otherwise the working directory, but only when LiveLanguage has a default language
        // folder; otherwise null.
        if (m_Table.getModel().m_LanguageParentDirectory==null){
            if (LiveLanguage.s_DefaultLanguageFolder!=null){
                 o_ActualDirectory= new File(System.getProperty("user.dir"));
            }
        }
        else{
            o_ActualDirectory=m_Table.getModel().m_LanguageParentDirectory;
        }
        
        // JFileChooser treats a null directory as the user's default directory.
        o_FileChooser.setCurrentDirectory(o_ActualDirectory);
        
        int returnVal = o_FileChooser.showOpenDialog(this);
        // Cancel or an error leaves the current file and table untouched.
        if (returnVal==JFileChooser.APPROVE_OPTION){
            o_File=o_FileChooser.getSelectedFile();
            setLanguageFile(o_File);
        }
        
    }//GEN-LAST:event_jButton_LoadActionPerformed

    /**
     * Saves every language through the model. An active cell edit is cancelled first through the
     * table, so the save works on the model's stored values.
     */
    private void jButton_SaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_SaveActionPerformed
        
        if (m_Table.getEditing()) m_Table.cancelEditing();
        m_Table.getModel().saveLanguages();
        
        // After saving, LiveLanguage.selectLanguage is called with null rather than with a locale.
        LiveLanguage.selectLanguage(null);
        
    }//GEN-LAST:event_jButton_SaveActionPerformed

    /**
     * Moves the selected row up one place and keeps the selection on the moved row. The first row
     * cannot move up, and nothing happens without a selection.
     */
    private void jButton_RowUpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_RowUpActionPerformed
     
        
        int intSelectedRow=m_Table.getSelectedRow();
        if (intSelectedRow<0) return;
        if (intSelectedRow==0) return;
        
        // After the model swaps the rows, the selection is moved to the row above so the same
        // entry stays selected.
        m_Table.getModel().moveRowUp(intSelectedRow);
        
        if (intSelectedRow==0)  m_Table.getSelectionModel().setSelectionInterval(intSelectedRow,intSelectedRow);
        else m_Table.getSelectionModel().setSelectionInterval(intSelectedRow-1,intSelectedRow-1);
                
    }//GEN-LAST:event_jButton_RowUpActionPerformed

    /**
     * Moves the selected row down one place and keeps the selection on it. The last row (index
     * rowCount-1) is not moved.
     */
    private void jButton_RowDownActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_RowDownActionPerformed
        
        int intSelectedRow=m_Table.getSelectedRow();
        if (intSelectedRow<0) return;
        if (intSelectedRow>=m_Table.getModel().getRowCount()-1) return;
        
        m_Table.getModel().moveRowDown(intSelectedRow);

        if (intSelectedRow>=m_Table.getModel().getRowCount()-1)  m_Table.getSelectionModel().setSelectionInterval(intSelectedRow,intSelectedRow);
        else m_Table.getSelectionModel().setSelectionInterval(intSelectedRow+1,intSelectedRow+1);
        
    }//GEN-LAST:event_jButton_RowDownActionPerformed

    /**
     * Inserts a new row below the selected row; addRow's boolean picks below here and above in the
     * sibling handler.
     */
    private void jButton_RowAddBelowActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_RowAddBelowActionPerformed
  
        LiveLanguageEditTableModel o_Model = m_Table.getModel();
        o_Model.addRow(m_Table.getSelectedRow(), false);
        
    }//GEN-LAST:event_jButton_RowAddBelowActionPerformed

    /**
     * Takes the selected locale's language out of the table. If that language column has unsaved
     * changes, the user is offered a save of just that column first, and declining still removes
     * it.
     */
    private void jButton_RemoveLanguageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_RemoveLanguageActionPerformed
        
        LiveLanguageFlagModel.LanguageFlagItem o_FlagItem = (LiveLanguageFlagModel.LanguageFlagItem)jComboBox_Language1.getSelectedItem();
        if (o_FlagItem==null) return;
        
        Locale o_Locale = o_FlagItem.getLocale();
        if (o_Locale==null) return;
        
        // An active edit is cancelled first, so no editor stays open on a column that is about to
        // go away.
        if (m_Table.getEditing()) m_Table.cancelEditing();
        
        if (m_Table.getModel().getHasChanged(o_Locale)) {
            
            if (showOptionSave()) m_Table.getModel().saveLanguageColumn(o_Locale);
        }
        m_Table.getModel().removeLanguage(o_Locale);
        
        
    }//GEN-LAST:event_jButton_RemoveLanguageActionPerformed

    /**
     * On close, cancels any edit, offers to save changed data, unregisters from LiveLanguage and
     * then ends the whole JVM with status 0. Any other windows in the same process close too.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        
        if (m_Table.getEditing()) m_Table.cancelEditing();
        
        boolean boolModelChanged = m_Table.getModel().getHasChanged();
        if (boolModelChanged) {
            if (showOptionSave()) m_Table.getModel().saveLanguages();
        }
        
        // This undoes the addLanguageListener registration from initMembers.
        LiveLanguage.removeLanguageListener(this);
        
        System.exit(0);        
    }//GEN-LAST:event_formWindowClosing

    /**
     * Trims quote characters from every cell of the model and then fires one full data-changed
     * event. For "\"abc\"", the first index is 1 and the last quote is at 4, giving abc. For
     * "abc\"" the result is abc, and cells without quotes stay as they are.
     */
    private void removeQuotes(){
        
        LiveLanguageEditTableModel o_Model = m_Table.getModel();
        for (int intRow=0;intRow<o_Model.getRowCount(); intRow++){
            for (int intCol=0; intCol<o_Model.getColumnCount();intCol++){
                
                String stringValue=(String)o_Model.getValueAt(intRow, intCol);
                if (stringValue==null) continue;
                // Null and empty cells are skipped, so substring never runs on them.
                if (stringValue.length()<=0)continue;
                
                int intFirstIndex=0;
                if (stringValue.startsWith("\"")) intFirstIndex=1;
                
                int intLastIndex=stringValue.lastIndexOf("\"");
                // When there is no closing quote, the end index is the full length, so only a
                // leading quote is removed.
                if(intLastIndex<0) intLastIndex=stringValue.length();
                
                // setValueAt runs only when something actually changes, so unquoted cells are not
                // written back.
                if (intFirstIndex>0 || intLastIndex<stringValue.length()){
                    String stringNewValue=stringValue.substring(intFirstIndex,intLastIndex);
                    o_Model.setValueAt(stringNewValue, intRow, intCol);
                }
            }
        }
        
        // One event for the whole table after all rows and columns are done, not one per cell.
        o_Model.fireTableDataChanged();
    }

    /**
     * The search button and the Enter key share search(), so both continue from m_FirstSearchRow.
     */
    private void jButton_SearchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_SearchActionPerformed
        
        search();
                
    }//GEN-LAST:event_jButton_SearchActionPerformed

    /**
     * Enter runs or continues the search. Any other key resets the start row to 0, so edited
     * search text is matched from the top of the table.
     */
    private void jTextField_SearchKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextField_SearchKeyPressed
        
        if (evt.getKeyCode()==java.awt.event.KeyEvent.VK_ENTER){
            search();
        }
        else m_FirstSearchRow=0;
        

    }//GEN-LAST:event_jTextField_SearchKeyPressed

    /**
     * Each click makes every row 7 px taller and then re-centres the selected row, which would
     * otherwise drift out of view.
     */
    private void jButton_RowZoomPlusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_RowZoomPlusActionPerformed
                   
        int intRowHeight=m_Table.getRowHeight();
        intRowHeight+=7;
        m_Table.setRowHeight(intRowHeight);
        showSelectedRow();
        
    }//GEN-LAST:event_jButton_RowZoomPlusActionPerformed

    private void jButton_RowZoomMinusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_RowZoomMinusActionPerformed
                    
        int intRowHeight=m_Table.getRowHeight();
        intRowHeight-=7;
        // The row height never drops below the table font size plus 4. With a 12 pt font the floor
        // is 16, so a 20 px row zoomed out gives 13, which is raised to 16.
        if (intRowHeight<m_Table.getFont().getSize()+4) intRowHeight=m_Table.getFont().getSize()+4;
        m_Table.setRowHeight(intRowHeight);
        showSelectedRow();
        
    }//GEN-LAST:event_jButton_RowZoomMinusActionPerformed

    /**
     * Shows the help window, creating it on the first click only. The file base is reset on every
     * click, before the window is made visible.
     */
    private void jButton_HelpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_HelpActionPerformed
      
        
        if (m_Frame_Help==null){
            m_Frame_Help=new LiveLanguageFrame_Help();}
        
        m_Frame_Help.setFileBase("LiveLanguageHelp");
        m_Frame_Help.setVisible(true);
    }//GEN-LAST:event_jButton_HelpActionPerformed

    /**
     * Deletes the selected language through the model after the user confirms in a dialog titled
     * with the language's display name. Unlike remove, this path offers no save.
     */
    private void jButton_DeleteLanguageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_DeleteLanguageActionPerformed
        
        LiveLanguageFlagModel.LanguageFlagItem o_FlagItem = (LiveLanguageFlagModel.LanguageFlagItem)jComboBox_Language1.getSelectedItem();
        if (o_FlagItem==null) return;
        
        Locale o_Locale = o_FlagItem.getLocale();
        if (o_Locale==null) return;
     
        // showOptionDelete returns false on no, on closing the dialog, and for a null item, so
        // only an explicit yes goes on.
        boolean boolDeleteConfirmed = showOptionDelete(o_FlagItem);
        if(!boolDeleteConfirmed) return;
        
        
        if (m_Table.getEditing()) m_Table.cancelEditing();
        
        m_Table.getModel().deleteLanguage(o_Locale);
        
        
    }//GEN-LAST:event_jButton_DeleteLanguageActionPerformed

    
    /**
     * Asks whether to delete a language. The title joins the caption with the item's display
     * language, for example "Delete " plus the language name. A null item returns false without
     * showing a dialog.
     */
    public boolean showOptionDelete(LiveLanguageFlagModel.LanguageFlagItem p_FlagItem){

        if (p_FlagItem==null) return false;
        
        int intAnswer= JOptionPane.showConfirmDialog(this, m_StringConfirmDeleteContent, m_StringConfirmDeleteHeader+p_FlagItem.getDisplayLanguage(), JOptionPane.YES_NO_OPTION);
        if (intAnswer==javax.swing.JOptionPane.YES_OPTION) return true;
        return false;    
    } 
    
    
    
    /**
     * Shared yes/no save prompt used by load, remove-language and window close. It returns true
     * only for YES_OPTION, and callers save only then; a false result never stops the action that
     * follows.
     */
    public boolean showOptionSave(){
          
        int intAnswer= JOptionPane.showConfirmDialog(this, m_StringConfirmSafeOnCloseContent, m_StringConfirmSafeOnCloseHeader, JOptionPane.YES_NO_OPTION);
        if (intAnswer==javax.swing.JOptionPane.YES_OPTION) return true;
        return false;    
    }
    
    
    /**
     * Finds the next row, from m_FirstSearchRow on, where any column contains the search text,
     * ignoring case. It then selects and centres that row. Example with matches in rows 3 and 9:
     * the first search selects 3 and the start becomes 4; the second selects 9 and the start
     * becomes 10; the third finds nothing and resets to 0; the fourth selects 3 again.
     */
    private void search(){
        
        String stringSearch = jTextField_Search.getText();
        
        // Empty search text returns at once and leaves both the selection and the start row as
        // they were.
        if (stringSearch.length()<=0)return;
        
        boolean boolFound=false;
        
        LiveLanguageEditTableModel o_Model=m_Table.getModel();
        // If rows were deleted since the last hit, the saved start row can be past the end; it is
        // then reset so the search starts at the top.
        if (m_FirstSearchRow>=o_Model.getRowCount()) m_FirstSearchRow=0;
        int intRow;
        
        // Loops over model rows and columns, not view rows, so the whole model is scanned
        // regardless of how the table displays it.
        for (intRow=m_FirstSearchRow; intRow<o_Model.getRowCount();intRow++){
            for (int intCol=0;intCol<o_Model.getColumnCount();intCol++){
                
                String stringContent=(String)o_Model.getValueAt(intRow, intCol);
                if (stringContent==null) continue;
                if (stringContent.length()<=0) continue;
                
                // Both sides are lower-cased with the default locale, so "Save" matches "save" and
                // "SAVE".
                if (stringContent.toLowerCase().contains(stringSearch.toLowerCase())){
                    boolFound=true;
                    break;
                }
            }
            if (boolFound) break;
        }
        // A miss selects nothing and wraps the start row to 0 for the next attempt.
        if (!boolFound){
            m_FirstSearchRow=0;
            return;
        }
        // The next search resumes on the row after this hit, so the same row is not found twice in
        // a row.
        m_FirstSearchRow=intRow+1;
        // The loop index is a model row, so it is converted to the table's view index before the
        // selection is set.
        int intIndex=m_Table.convertRowIndexToView(intRow);
        m_Table.setRowSelectionInterval(intIndex, intIndex);
        showSelectedRow();
    }
    
    public void eventLanguageChanged(Locale p_OldLanguage, Locale p_SelectedLanguage) {

    }
    
    
    /**
     * Handles selection changes in the language combo box: the chosen locale becomes the active
     * LiveLanguage language, and the frame and table take that locale's component orientation.
     * Items without a locale are ignored.
     */
    public void actionPerformed(ActionEvent e) {
        
        if (e.getSource()==jComboBox_Language1) {
            LiveLanguageFlagModel.LanguageFlagItem o_FlagItem = (LiveLanguageFlagModel.LanguageFlagItem)jComboBox_Language1.getSelectedItem();
            if (o_FlagItem==null) return;
            Locale o_Locale = o_FlagItem.getLocale();
            if (o_Locale==null) return;
            LiveLanguage.selectLanguage(o_Locale);
            
            // applyComponentOrientation sets the orientation on the frame and all its child
            // components. The table is then also set directly.
            applyComponentOrientation(LiveLangageLocaleHandling.getComponentOrientation(o_Locale));
            m_Table.setComponentOrientation(LiveLangageLocaleHandling.getComponentOrientation(o_Locale));
        }
             
    }    
        
    /**
     * Turns the five row buttons on when the table has a selected row and off when the selection
     * is empty; events from other sources are ignored.
     */
    public void valueChanged(ListSelectionEvent e) {
        
        if (e.getSource()==m_Table.getSelectionModel()) {
           
            int intSelectedIndex=m_Table.getSelectedRow();
            if (intSelectedIndex<0){
                setEditRowEnable(false);
            }
            else {setEditRowEnable(true);}
            return;
        }
    }
    
    /**
     * Covers only the buttons that act on a single selected row. Row and file-level controls are
     * toggled independently, so a row can be selected while the Save button stays off before any
     * file is loaded.
     */
    private void setEditRowEnable(boolean p_Enabled){
        jButton_RowUp.setEnabled(p_Enabled);
        jButton_RowDown.setEnabled(p_Enabled);
        jButton_RowAddAbove.setEnabled(p_Enabled);
        jButton_RowAddBelow.setEnabled(p_Enabled);
        jButton_RowDelete.setEnabled(p_Enabled);
     
    }
    
    /**
     * Returns the same text as the simple class name that initMembers passes to
     * LiveLanguage.addLanguageListener.
     */
    public String languageGetFileNameBasis() {
        return "LiveLanguageEditFrame";
    }    

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton_AddLanguage;
    /**
     * Widgets created in initComponents; initMembers and the handlers read them after
     * construction.
     */
    private javax.swing.JButton jButton_DeleteLanguage;
    private javax.swing.JButton jButton_Help;
    private javax.swing.JButton jButton_Load;
    private javax.swing.JButton jButton_RemoveLanguage;
    private javax.swing.JButton jButton_RowAddAbove;
    private javax.swing.JButton jButton_RowAddBelow;
    private javax.swing.JButton jButton_RowDelete;
    private javax.swing.JButton jButton_RowDown;
    private javax.swing.JButton jButton_RowUp;
    private javax.swing.JButton jButton_RowZoomMinus;
    private javax.swing.JButton jButton_RowZoomPlus;
    private javax.swing.JButton jButton_Save;
    private javax.swing.JButton jButton_Search;
    private javax.swing.JComboBox jComboBox_Language1;
    private javax.swing.JPanel jPanelEditLanguageFile;
    private javax.swing.JScrollPane jScrollPaneTable;
    private javax.swing.JToolBar.Separator jSeparator1;
    private javax.swing.JToolBar.Separator jSeparator2;
    private javax.swing.JToolBar.Separator jSeparator3;
    private javax.swing.JTextField jTextField_Search;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JToolBar jToolBar3;
    // End of variables declaration//GEN-END:variables
    
}
