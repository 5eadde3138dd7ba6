/*
 * Drives a LiveLanguageEditFrame on the event dispatch thread through its toolbar buttons, table,
 * language combobox and search field, and checks the table and the files it saves. Each test works
 * on three language files written fresh into a temporary folder. Actions are split into posting a
 * click and then waiting: onEdt with an empty task waits for what is already queued, and
 * waitInDialog polls for the component of a modal dialog that the test then answers. setUp resets
 * LiveLanguage's static locale and listener list, and tearDown disposes every window, so no state
 * carries from one test to the next. The close test runs main in a separate JVM.
 */
package FenviZa.EditPackage;

import static org.junit.Assert.*;

import FenviZa.FlagsPackage.LiveLanguageFlagModel;
import FenviZa.HelpPackage.LiveLanguageFrame_Help;
import FenviZa.LiveLanguagePackage.LiveLanguage;
import FenviZa.LocalePackage.LiveLangageLocaleHandling;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The editor as a user drives it, under a display, on a file set app.lng, app_de.lng and
 * app_installed.lng; dialogs are answered by the test.
 */
public class LiveLanguageEditFrameTest {
    /**
     * JUnit makes a new empty folder for each test and deletes it afterwards, so files saved by
     * one test never reach another.
     */
    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    private LiveLanguageEditFrame m_Frame;
    private LiveLanguageEditTable m_Table;
    /**
     * JUnit builds a new instance for each test, so this is false at the start of each test;
     * editCell sets it once the warning of the first key edit is answered.
     */
    private boolean m_Warned;

    @Before
    public void setUp() throws Exception {
        writeFile(m_Folder.getRoot(), "app.lng", "title=Main window\nok=OK\ncancel=Cancel\n");
        writeFile(m_Folder.getRoot(), "app_de.lng", "title=Hauptfenster\nok=Jawohl\ncancel=Abbrechen\n");
        // The installed list starts with only "de", for the one translation file; the save and
        // delete tests check how it grows or empties.
        writeFile(m_Folder.getRoot(), "app_installed.lng", "de\n");
        // Resetting the static locale makes the editor's tooltips start in English, so the English
        // tooltip texts of the button helpers find their buttons.
        LiveLanguage.s_ActualLocale = Locale.US;
        LiveLanguage.s_LanguageListeners.clear();
        m_Frame = onEdt(() -> {
            LiveLanguageEditFrame o_Frame = new LiveLanguageEditFrame();
            o_Frame.setVisible(true);
            return o_Frame;
        });
        m_Table = m_Frame.getLanguageEditTable();
    }

    @After
    public void tearDown() throws Exception {
        // Dialogs and help windows are closed too, so a later waitInDialog cannot find a dialog
        // left over from an earlier test.
        onEdt(() -> {
            for (Window o_Window : Window.getWindows()) {
                o_Window.dispose();
            }
            return null;
        });
    }

    private static void writeFile(File p_Folder, String p_Name, String p_Text) throws Exception {
        // The bytes are written in the library's own file charset, so the editor reads them back
        // exactly.
        Files.write(new File(p_Folder, p_Name).toPath(), p_Text.getBytes(LiveLanguage.DEFAULTCHARSET_FILE));
    }

    private String readFile(String p_Name) throws Exception {
        return new String(Files.readAllBytes(new File(m_Folder.getRoot(), p_Name).toPath()), LiveLanguage.DEFAULTCHARSET_FILE);
    }

    /**
     * The one-element array carries the result out of the lambda. A checked exception is wrapped
     * because the Runnable cannot throw it. Because the event queue runs in order, onEdt(() ->
     * null) returns only after every event posted before it has run.
     */
    private static <T> T onEdt(Callable<T> p_Callable) throws Exception {
        Object o_Result[] = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                o_Result[0] = p_Callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        @SuppressWarnings("unchecked")
        T o_Typed = (T) o_Result[0];
        return o_Typed;
    }

    /**
     * Searches depth first in component order and returns the first match, a matching container
     * before its children; null if nothing matches.
     */
    private static <T extends Component> T find(Container p_Container, Class<T> p_Class, Predicate<T> p_Predicate) {
        for (Component o_Component : p_Container.getComponents()) {
            if (p_Class.isInstance(o_Component) && p_Predicate.test(p_Class.cast(o_Component))) {
                return p_Class.cast(o_Component);
            }
            if (o_Component instanceof Container) {
                T o_Found = find((Container) o_Component, p_Class, p_Predicate);
                if (o_Found != null) {
                    return o_Found;
                }
            }
        }
        return null;
    }

    private JButton button(String p_ToolTip) {
        // The lookup goes by tooltip, so the text to pass follows the editor's current language,
        // e.g. "save all" in English but a German text once German is selected.
        return find(m_Frame, JButton.class, o_Button -> p_ToolTip.equals(o_Button.getToolTipText()));
    }

    /** Clicks without waiting, for a button that opens a modal dialog. */
    private void clickLater(String p_ToolTip) {
        JButton o_Button = button(p_ToolTip);
        // A disabled button fails here, so the test stops at the click itself rather than at a
        // missing effect later.
        assertTrue(p_ToolTip + " enabled", o_Button.isEnabled());
        // Posted rather than run with invokeAndWait, because a modal dialog would block the test
        // thread until it is answered.
        SwingUtilities.invokeLater(o_Button::doClick);
    }

    private void click(String p_ToolTip) throws Exception {
        clickLater(p_ToolTip);
        // The empty task runs after the click, so the click's action has finished when this
        // returns.
        onEdt(() -> null);
    }

    /** Waits for the modal dialog that shows and returns its component, once the event queue has built it. */
    private static <T extends Component> T waitInDialog(Class<T> p_Class, Predicate<T> p_Predicate) throws Exception {
        // Up to 200 tries 50 ms apart, about ten seconds, before the test fails.
        for (int intTry = 0; intTry < 200; intTry++) {
            T o_Found = onEdt(() -> {
                for (Window o_Window : Window.getWindows()) {
                    // Only showing dialogs are searched; the editor itself is a frame and is
                    // skipped.
                    if (o_Window instanceof JDialog && o_Window.isShowing()) {
                        T o_Component = find((JDialog) o_Window, p_Class, p_Predicate);
                        if (o_Component != null) {
                            return o_Component;
                        }
                    }
                }
                return null;
            });
            if (o_Found != null) {
                return o_Found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with " + p_Class.getSimpleName());
    }

    /** Answers the dialog that shows with its button of this text. */
    private static void answer(String p_ButtonText) throws Exception {
        JButton o_Button = waitInDialog(JButton.class, o_Candidate -> p_ButtonText.equals(o_Candidate.getText()));
        onEdt(() -> {
            o_Button.doClick();
            return null;
        });
        // The button closes the dialog, and the action that opened it then goes on; this second
        // pass waits until that action has ended before the test checks its result.
        onEdt(() -> null);
    }

    private void load(String p_Name) throws Exception {
        onEdt(() -> {
            // Sets the file directly, without the file chooser dialog.
            m_Frame.setLanguageFile(new File(m_Folder.getRoot(), p_Name));
            return null;
        });
    }

    private void selectLanguage(Locale p_Locale) throws Exception {
        onEdt(() -> {
            // The first combobox in the frame is taken as the language chooser. Each item with an
            // equal Locale is selected, so a Locale that is not offered leaves the selection as it
            // was. Selecting fires the combobox listeners, which the tests expect to switch the
            // editor's language.
            JComboBox<?> o_ComboBox = find(m_Frame, JComboBox.class, o_Any -> true);
            for (int intItem = 0; intItem < o_ComboBox.getItemCount(); intItem++) {
                if (p_Locale.equals(((LiveLanguageFlagModel.LanguageFlagItem) o_ComboBox.getItemAt(intItem)).getLocale())) {
                    o_ComboBox.setSelectedIndex(intItem);
                }
            }
            return null;
        });
    }

    /**
     * Types into a cell as a user does: the cell editor opens, takes the text and is stopped. The first edit of a key
     * shows a warning.
     */
    private void editCell(int p_Row, int p_Column, String p_Text) throws Exception {
        // Posted, because the first edit of a key opens a modal warning that must be answered
        // before the editor exists. For a value column, or a later key edit, the task at 525
        // simply runs after this posted one.
        SwingUtilities.invokeLater(() -> m_Table.editCellAt(p_Row, p_Column));
        if (p_Column == 0 && m_Warned == false) {
            answer("OK");
            m_Warned = true;
        }
        onEdt(() -> {
            ((JTextField) m_Table.getEditorComponent()).setText(p_Text);
            return m_Table.getCellEditor().stopCellEditing();
        });
    }

    private void selectRow(int p_Row) throws Exception {
        onEdt(() -> {
            m_Table.setRowSelectionInterval(p_Row, p_Row);
            return null;
        });
    }

    /**
     * Reads the model, not the view, so dragged view columns do not change which column an index
     * names.
     */
    private ArrayList<String> column(int p_Column) {
        ArrayList<String> o_Values = new ArrayList<String>();
        for (int intRow = 0; intRow < m_Table.getModel().getRowCount(); intRow++) {
            o_Values.add((String) m_Table.getModel().getValueAt(intRow, p_Column));
        }
        return o_Values;
    }

    @Test
    public void startShowsToolbarsEmptyTableAndIsoLocales() throws Exception {
        int intToolBars = 0;
        // Counts the toolbars that share a parent with the first one found.
        for (Component o_Component : find(m_Frame, JToolBar.class, o_Any -> true).getParent().getComponents()) {
            intToolBars += o_Component instanceof JToolBar ? 1 : 0;
        }
        assertEquals(3, intToolBars);
        assertEquals(0, m_Table.getRowCount());
        assertEquals(2, m_Table.getColumnCount());
        // The combobox offers one item for each available locale.
        assertEquals(LiveLangageLocaleHandling.getAvailableLocales().size(), find(m_Frame, JComboBox.class, o_Any -> true).getItemCount());
        assertTrue(button("load language file").isEnabled());
        // Nothing can be saved before a language file is loaded.
        assertFalse(button("save all").isEnabled());
    }

    @Test
    public void loadButtonShowsKeysDefaultAndTheFilesLocale() throws Exception {
        clickLater("load language file");
        JFileChooser o_FileChooser = waitInDialog(JFileChooser.class, o_Any -> true);
        onEdt(() -> {
            // The chooser's filter accepts .lng files and rejects other extensions.
            assertTrue(o_FileChooser.getFileFilter().accept(new File(m_Folder.getRoot(), "app_de.lng")));
            assertFalse(o_FileChooser.getFileFilter().accept(new File(m_Folder.getRoot(), "app.txt")));
            o_FileChooser.setSelectedFile(new File(m_Folder.getRoot(), "app_de.lng"));
            o_FileChooser.approveSelection();
            return null;
        });
        onEdt(() -> null);
        // Choosing the German file loads the whole set: key, Default from app.lng and German, and
        // the title names the default file app.lng rather than the chosen one.
        assertEquals(3, m_Table.getColumnCount());
        assertEquals("Default", m_Table.getColumnName(1));
        assertEquals("German", m_Table.getColumnName(2).trim());
        assertEquals(java.util.Arrays.asList("title", "ok", "cancel"), column(0));
        assertEquals(java.util.Arrays.asList("Main window", "OK", "Cancel"), column(1));
        assertEquals(java.util.Arrays.asList("Hauptfenster", "Jawohl", "Abbrechen"), column(2));
        assertEquals(new File(m_Folder.getRoot(), "app.lng").getPath(), m_Frame.getTitle());
        assertTrue(button("save all").isEnabled());
    }

    @Test
    public void addedCountryColumnAddsItsLanguageFirst() throws Exception {
        load("app.lng");
        assertEquals(2, m_Table.getColumnCount());
        // Selecting de_AT also switches the editor to German, hence the German tooltip of the add
        // button.
        selectLanguage(new Locale("de", "AT"));
        click("Sprache hinzufügen");
        // Adding the country column first adds its language: German is filled from app_de.lng at
        // model index 2 and de_AT follows at 3, holding the Default texts.
        assertEquals(4, m_Table.getColumnCount());
        assertEquals(Locale.GERMAN, m_Table.getModel().getLocaleFromIndex(2));
        assertEquals(java.util.Arrays.asList("Hauptfenster", "Jawohl", "Abbrechen"), column(2));
        assertEquals("German Austria", m_Table.getColumnName(3));
        assertEquals(column(1), column(3));
        String stringFlag = onEdt(() -> {
            // After dragging de_AT to view index 2, the header renderer at that position must show
            // the de_AT flag; an icon built from a URL has that URL as its description.
            m_Table.moveColumn(3, 2);
            JLabel o_Header = (JLabel) m_Table.getColumnModel().getColumn(2).getHeaderRenderer().getTableCellRendererComponent(m_Table, null, false, false, -1, 2);
            return ((ImageIcon) o_Header.getIcon()).getDescription();
        });
        assertTrue("a dragged header keeps its flag: " + stringFlag, stringFlag.endsWith("/de_AT.gif"));
    }

    @Test
    public void editedCellsAndKeysAreSaved() throws Exception {
        load("app_de.lng");
        // Edits ok to "Ja" in German, then renames the key cancel to "abort", which shows the
        // warning once.
        editCell(1, 2, "Ja");
        editCell(2, 0, "abort");
        selectLanguage(Locale.FRENCH);
        click("add language");
        // French was added as column 3, filled with the Default texts, and only its title is
        // changed.
        editCell(0, 3, "Fenêtre");
        onEdt(() -> {
            m_Table.changeSelection(0, 2, false, false);
            m_Table.editCellAt(0, 2);
            ((JTextField) m_Table.getEditorComponent()).setText("cancelled");
            // Running the table's "cancel" action, as Escape does, drops the typed "cancelled", so
            // the German title stays "Hauptfenster" in the saved file.
            m_Table.getActionMap().get("cancel").actionPerformed(new ActionEvent(m_Table, ActionEvent.ACTION_PERFORMED, "cancel"));
            return null;
        });
        assertFalse("Escape ends the editing", m_Table.getEditing());
        click("save all");
        // The renamed key is written to every file, French is appended to the installed list, and
        // saving clears the changed flag.
        assertEquals("title=Hauptfenster\nok=Ja\nabort=Abbrechen\n", readFile("app_de.lng"));
        assertEquals("title=Main window\nok=OK\nabort=Cancel\n", readFile("app.lng"));
        assertEquals("title=Fenêtre\nok=OK\nabort=Cancel\n", readFile("app_fr.lng"));
        assertEquals("de\nfr\n", readFile("app_installed.lng"));
        assertFalse(m_Table.getModel().getHasChanged());
    }

    @Test
    public void rowsAreAddedDeletedMovedResizedAndSaved() throws Exception {
        load("app_de.lng");
        // With no row selected, rows cannot be inserted.
        assertFalse(button("add row above").isEnabled());
        // Trace: a row inserted above row 1 becomes the new row 1; a row inserted below row 0 then
        // also becomes row 1, pushing "above" to row 2.
        selectRow(1);
        click("add row above");
        editCell(1, 0, "above");
        selectRow(0);
        click("add row below");
        editCell(1, 0, "below");
        assertEquals(java.util.Arrays.asList("title", "below", "above", "ok", "cancel"), column(0));
        selectRow(0);
        clickLater("remove selected row");
        // "No" keeps all five rows; "Yes" then removes title, the row still selected.
        answer("No");
        assertEquals(5, m_Table.getRowCount());
        clickLater("remove selected row");
        answer("Yes");
        // From below, above, ok, cancel: cancel at row 3 moves up twice to row 1, then down once
        // to row 2, giving below, above, cancel, ok.
        selectRow(3);
        click("move selected row upwards");
        click("move selected row upwards");
        assertEquals(1, m_Table.getSelectedRow());
        click("move selected row downwards");
        assertEquals(java.util.Arrays.asList("below", "above", "cancel", "ok"), column(0));
        click("save all");
        // Rows that were only added save an empty text, e.g. "below=".
        assertEquals("below=\nabove=\ncancel=Abbrechen\nok=Jawohl\n", readFile("app_de.lng"));
        assertEquals("below=\nabove=\ncancel=Cancel\nok=OK\n", readFile("app.lng"));

        int intHeight = m_Table.getRowHeight();
        click("zoom plus");
        // Each zoom plus adds 7 pixels to the row height.
        assertEquals(intHeight + 7, m_Table.getRowHeight());
        click("zoom minus");
        click("zoom minus");
        // After the zoom steps the row height equals the font size plus 4, which the drag checks
        // below use as the normal height.
        assertEquals(m_Table.getFont().getSize() + 4, m_Table.getRowHeight());
        // The press lands one pixel above the lower edge of row 0, on its border, so the 20-pixel
        // drag makes row 0 20 pixels taller.
        int intBorder = m_Table.getCellRect(0, 1, true).height - 1;
        onEdt(() -> {
            m_Table.dispatchEvent(new MouseEvent(m_Table, MouseEvent.MOUSE_PRESSED, 0, 0, 50, intBorder, 1, false));
            m_Table.dispatchEvent(new MouseEvent(m_Table, MouseEvent.MOUSE_DRAGGED, 0, 0, 50, intBorder + 20, 1, false));
            return null;
        });
        int intRowHeight = m_Table.getFont().getSize() + 4;
        assertEquals(intRowHeight + 20, m_Table.getRowHeight(0));
        assertEquals("only the dragged row changes", intRowHeight, m_Table.getRowHeight(1));
        onEdt(() -> {
            // This press lands in the middle of row 1, away from any border, so even a long drag
            // must leave every height unchanged.
            m_Table.dispatchEvent(new MouseEvent(m_Table, MouseEvent.MOUSE_PRESSED, 0, 0, 50, intRowHeight + 20 + intRowHeight / 2, 1, false));
            m_Table.dispatchEvent(new MouseEvent(m_Table, MouseEvent.MOUSE_DRAGGED, 0, 0, 50, intRowHeight * 5, 1, false));
            return null;
        });
        assertEquals("a drag away from a border resizes nothing", intRowHeight + 20, m_Table.getRowHeight(0));
        assertEquals(intRowHeight, m_Table.getRowHeight(1));
        assertTrue("painting asks for no further paint", onEdt(() -> {
            // The table is marked clean first, so any dirty region after painting was asked for by
            // the paint itself.
            RepaintManager.currentManager(m_Table).markCompletelyClean(m_Table);
            m_Table.paint(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
            return RepaintManager.currentManager(m_Table).getDirtyRegion(m_Table).isEmpty();
        }));
        assertEquals("painting keeps the dragged height", intRowHeight + 20, m_Table.getRowHeight(0));
    }

    @Test
    public void languageColumnIsRemovedOrDeleted() throws Exception {
        load("app_de.lng");
        // Edits ok to "Ja" before taking German out of the table.
        editCell(1, 2, "Ja");
        selectLanguage(Locale.GERMAN);
        clickLater("Sprache aus der Tabelle nehmen");
        answer("Yes");
        assertEquals(2, m_Table.getColumnCount());
        // Taking a language out of the table saves it first, so the edit is in the file and comes
        // back when German is added again.
        assertTrue(readFile("app_de.lng").contains("ok=Ja\n"));
        click("Sprache hinzufügen");
        assertEquals("Ja", m_Table.getValueAt(1, 2));
        clickLater("Sprache löschen");
        // "No" keeps the column. "Yes" removes it, deletes its file and takes it off the installed
        // list, leaving the list empty.
        answer("No");
        assertEquals(3, m_Table.getColumnCount());
        clickLater("Sprache löschen");
        answer("Yes");
        assertEquals(2, m_Table.getColumnCount());
        assertFalse(new File(m_Folder.getRoot(), "app_de.lng").exists());
        assertEquals("", readFile("app_installed.lng"));
    }

    @Test
    public void searchSelectsTheNextMatchAndWraps() throws Exception {
        load("app_de.lng");
        JTextField o_Search = find(m_Frame, JTextField.class, o_Any -> true);
        onEdt(() -> {
            o_Search.setText("AB");
            return null;
        });
        click("search");
        // The search ignores case: "AB" matches "Abbrechen" in row 2, and rows 0 and 1 hold no
        // "ab".
        assertEquals(2, m_Table.getSelectedRow());
        onEdt(() -> {
            o_Search.setText("n");
            // The text is set before the events, and the Enter key runs the search as the button
            // does.
            for (KeyEvent o_KeyEvent : new KeyEvent[] { new KeyEvent(o_Search, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_N, 'n'), new KeyEvent(o_Search, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n') }) {
                o_Search.dispatchEvent(o_KeyEvent);
            }
            return null;
        });
        // Searching on from row 2 for "n" wraps to row 0, "Main window"; the next match is row 2
        // ("cancel"), and the one after wraps to row 0 again.
        assertEquals(0, m_Table.getSelectedRow());
        click("search");
        assertEquals(2, m_Table.getSelectedRow());
        click("search");
        assertEquals("wraps to the top", 0, m_Table.getSelectedRow());
    }

    @Test
    public void comboBoxSwitchesTheEditorsTextsAndOrientation() throws Exception {
        load("app_de.lng");
        selectLanguage(Locale.GERMAN);
        assertNotNull(button("Sprachdatei laden"));
        selectLanguage(new Locale("ar"));
        // Arabic turns the frame and the table to right-to-left, and English turns them back.
        assertEquals(ComponentOrientation.RIGHT_TO_LEFT, m_Frame.getComponentOrientation());
        assertEquals(ComponentOrientation.RIGHT_TO_LEFT, m_Table.getComponentOrientation());
        selectLanguage(Locale.ENGLISH);
        assertNotNull(button("load language file"));
        assertEquals(ComponentOrientation.LEFT_TO_RIGHT, m_Frame.getComponentOrientation());
    }

    /** The editor of closeOffersToSaveThenExits in a process of its own, since closing ends the process. */
    public static void main(String p_Args[]) throws Exception {
        try {
            LiveLanguageEditFrame o_Frame = onEdt(() -> {
                LiveLanguageEditFrame o_NewFrame = new LiveLanguageEditFrame();
                o_NewFrame.setVisible(true);
                // p_Args[0] is the German file passed by closeOffersToSaveThenExits; the edit puts
                // "Ja" into ok in the German column.
                o_NewFrame.setLanguageFile(new File(p_Args[0]));
                o_NewFrame.getLanguageEditTable().setValueAt("Ja", 1, 2);
                return o_NewFrame;
            });
            // The close is posted, because the save question is modal and is answered from this
            // thread.
            SwingUtilities.invokeLater(() -> o_Frame.dispatchEvent(new WindowEvent(o_Frame, WindowEvent.WINDOW_CLOSING)));
            answer("Yes");
            // The sleep and finally end the process with 2 unless the editor ends it first; an
            // exception also ends with 2, so only the editor's own exit gives 0.
            Thread.sleep(10000);
        } finally {
            System.exit(2);
        }
    }

    @Test
    public void closeOffersToSaveThenExits() throws Exception {
        // The child uses the same Java and classpath, in English for the US, so the dialog buttons
        // read "Yes" and answer("Yes") finds its button.
        Process o_Process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "-Duser.language=en", "-Duser.country=US",
                LiveLanguageEditFrameTest.class.getName(), new File(m_Folder.getRoot(), "app_de.lng").getPath()).inheritIO().start();
        // Fails if the child has not ended within 30 seconds; exit code 0 and the saved "Ja" show
        // the close offered to save, saved and ended the process.
        assertTrue(o_Process.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, o_Process.exitValue());
        assertEquals("title=Hauptfenster\nok=Ja\ncancel=Abbrechen\n", readFile("app_de.lng"));
    }

    @Test
    public void helpButtonShowsTheEditorsHelpPage() throws Exception {
        // The help window is found among all windows; its page loads in the background, so the
        // test polls up to 100 times 50 ms before checking it.
        click("help");
        LiveLanguageFrame_Help o_Help = onEdt(() -> {
            for (Window o_Window : Window.getWindows()) {
                if (o_Window instanceof LiveLanguageFrame_Help && o_Window.isShowing()) {
                    return (LiveLanguageFrame_Help) o_Window;
                }
            }
            return null;
        });
        assertNotNull(o_Help);
        JEditorPane o_Pane = find(o_Help, JEditorPane.class, o_Any -> true);
        for (int intTry = 0; intTry < 100 && o_Pane.getPage() == null; intTry++) {
            Thread.sleep(50);
        }
        assertTrue(o_Pane.getPage().toString().endsWith("Help/Help/LiveLanguageHelp.html"));
    }
}
