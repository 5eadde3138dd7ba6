/*
 * Tests drive the static state of LiveLanguage through a small Swing panel, reading language files
 * that each test writes into a fresh temporary folder. setUp points the library's folder, locale,
 * default base name and write flag at known values, and it empties the listener and written-class
 * lists. tearDown rebuilds the standard-method list from its array. Each test writes its files,
 * registers a TestDialog and then checks component texts, locale events, bundles, locale tables or
 * flags.
 */
package FenviZa.LiveLanguagePackage;

import static org.junit.Assert.*;

import FenviZa.FlagsPackage.LiveLanguageFlagModel;
import FenviZa.LocalePackage.LiveLangageLocaleHandling;

import java.awt.ComponentOrientation;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * LiveLanguage as a Swing program calls it, on language files written in a temporary folder.
 */
public class LiveLanguageTest {
    /**
     * The rule gives every test its own empty directory and removes it afterwards. Because setUp
     * makes it the language folder, files from one test never reach another.
     */
    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    /**
     * Keys in the files name fields of this class, either with the class prefix, as in
     * TestDialog/m_ButtonOk/text, or without it, as in m_Tabs/titleAt(1). The tests expect both
     * forms to be applied.
     */
    public static class TestDialog extends JPanel implements LiveLanguageListener {
        JButton m_ButtonOk = new JButton("OK");
        JTabbedPane m_Tabs = new JTabbedPane();
        /**
         * Only this annotation makes a plain String field take part. The tests read and write it
         * under the key TestDialog/m_StringQuestion.
         */
        @LiveLanguageString
        String m_StringQuestion = "Sure?";
        /**
         * Holds the locales in pairs of old and new, one pair for each language event.
         */
        ArrayList<Locale> m_Events = new ArrayList<Locale>();

        /**
         * Two tabs make both titleAt(0) and titleAt(1) exist, so a test can change one title while
         * the other keeps "One".
         */
        TestDialog() {
            m_Tabs.addTab("One", new JPanel());
            m_Tabs.addTab("Two", new JPanel());
        }

        /**
         * Each call appends two entries, so a single switch from US to German yields the list [US,
         * GERMAN].
         */
        public void eventLanguageChanged(Locale p_OldLanguage, Locale p_SelectedLanguage) {
            m_Events.add(p_OldLanguage);
            m_Events.add(p_SelectedLanguage);
        }
    }

    @Before
    public void setUp() {
        LiveLanguage.s_DefaultLanguageFolder = m_Folder.getRoot().getPath();
        // Starting at Locale.US makes the _en file apply, and it makes US the old locale in the
        // first event.
        LiveLanguage.s_ActualLocale = Locale.US;
        LiveLanguage.s_DefaultLanguageFileBase = "Project";
        // With writing off, registering only reads files. writtenDefaultFileIsReadBack turns it on
        // for itself.
        LiveLanguage.s_WriteLanguageFile = false;
        // These lists are static and outlive a test. Without clearing them, dialogs from earlier
        // tests would still be updated and classes would count as already written.
        LiveLanguage.s_LanguageListeners.clear();
        LiveLanguage.s_WrittenClasses.clear();
    }

    @After
    public void tearDown() {
        // One test adds and removes standard methods. Rebuilding the list from the array keeps
        // that from reaching later tests.
        LiveLanguage.m_ArrayListStandardMethods = new ArrayList<LiveLanguageListener.LiveLanguageStandardMethod>(Arrays.asList(LiveLanguage.m_ArrayStandardMethods));
    }

    private void writeFile(String p_Name, String p_Text) throws Exception {
        // Encoding with the library's own file charset means that reading the file decodes the
        // same text.
        Files.write(new File(m_Folder.getRoot(), p_Name).toPath(), p_Text.getBytes(LiveLanguage.DEFAULTCHARSET_FILE));
    }

    @Test
    public void registeredObjectGetsItsTextsFromTheLanguageFile() throws Exception {
        // Dialog.lng holds a different text for the same key. The test expects Dialog_en.lng to
        // win under Locale.US.
        writeFile("Dialog.lng", "TestDialog/m_ButtonOk/text=not this file\n");
        writeFile("Dialog_en.lng", "TestDialog/m_ButtonOk/text=Okay\nm_Tabs/titleAt(1)=Second\nTestDialog/m_StringQuestion=Really?\n");
        TestDialog o_Dialog = new TestDialog();
        // A null field must still be filled from the file.
        o_Dialog.m_StringQuestion = null;
        LiveLanguage.addLanguageListener(o_Dialog, "Dialog");
        assertEquals("Okay", o_Dialog.m_ButtonOk.getText());
        // Tab 0 has no key in the file, so it keeps its title.
        assertEquals("One", o_Dialog.m_Tabs.getTitleAt(0));
        assertEquals("Second", o_Dialog.m_Tabs.getTitleAt(1));
        assertEquals("Really?", o_Dialog.m_StringQuestion);
    }

    @Test
    public void missingFileLeavesTheTexts() {
        TestDialog o_Dialog = new TestDialog();
        LiveLanguage.addLanguageListener(o_Dialog, "Nothing");
        assertEquals("OK", o_Dialog.m_ButtonOk.getText());
        // When no file exists for the base name, the bundle reports itself invalid and does not
        // fail.
        assertFalse(LiveLanguage.getLanguageResourceBundle("Nothing", null).isValid());
    }

    @Test
    public void selectLanguageReloadsAndTellsOldAndNewLocale() throws Exception {
        writeFile("Dialog.lng", "m_ButtonOk/text=Okay\n");
        writeFile("Dialog_de.lng", "m_ButtonOk/text=Jawohl\nTestDialog/m_StringQuestion=Sicher?\n");
        TestDialog o_Dialog = new TestDialog();
        LiveLanguage.addLanguageListener(o_Dialog, "Dialog");
        LiveLanguage.selectLanguage(Locale.GERMAN);
        assertEquals("Jawohl", o_Dialog.m_ButtonOk.getText());
        assertEquals("Sicher?", o_Dialog.m_StringQuestion);
        // One switch gives one event, with US as the old locale and GERMAN as the new.
        assertEquals(Arrays.asList(Locale.US, Locale.GERMAN), o_Dialog.m_Events);
        assertEquals(ComponentOrientation.LEFT_TO_RIGHT, o_Dialog.m_ButtonOk.getComponentOrientation());
        // No Dialog_ar.lng exists, so the text falls back to Dialog.lng, while orientation follows
        // the Arabic locale.
        LiveLanguage.selectLanguage(new Locale("ar"));
        assertEquals("Okay", o_Dialog.m_ButtonOk.getText());
        assertEquals(ComponentOrientation.RIGHT_TO_LEFT, o_Dialog.m_ButtonOk.getComponentOrientation());
        o_Dialog.m_Events.clear();
        // A null locale is expected to leave the language as it is, so no event is fired.
        LiveLanguage.selectLanguage(null);
        assertTrue("an unchanged locale fires no event", o_Dialog.m_Events.isEmpty());
    }

    @Test
    public void defaultBaseNameSwitchReloadsAndRefresh() throws Exception {
        writeFile("Other.lng", "m_ButtonOk/text=Other\n");
        TestDialog o_Dialog = new TestDialog();
        // With no base name, the default "Project" is used. It has no file, so the button keeps
        // "OK".
        LiveLanguage.addLanguageListener_Interest(o_Dialog);
        assertEquals("OK", o_Dialog.m_ButtonOk.getText());
        LiveLanguage.setDefaultLanguageFileBaseName("Other");
        assertEquals("Other", o_Dialog.m_ButtonOk.getText());
        // The old locale in this event is null, not US.
        assertEquals(Arrays.asList(null, Locale.US), o_Dialog.m_Events);
        o_Dialog.m_ButtonOk.setText("changed");
        LiveLanguage.refreshLanguage(o_Dialog);
        assertEquals("Other", o_Dialog.m_ButtonOk.getText());
        // Once the dialog is removed, refreshing no longer changes its texts.
        LiveLanguage.removeLanguageListener(o_Dialog);
        o_Dialog.m_ButtonOk.setText("changed");
        LiveLanguage.refreshLanguage(o_Dialog);
        assertEquals("changed", o_Dialog.m_ButtonOk.getText());
    }

    @Test
    public void writtenDefaultFileIsReadBack() throws Exception {
        // With writing on, registering writes Written.lng. It holds a section header and
        // class-prefixed keys with the dialog's current values.
        LiveLanguage.setWriteDefault(true);
        LiveLanguage.addLanguageListener(new TestDialog(), "Written");
        String stringFile = new String(Files.readAllBytes(new File(m_Folder.getRoot(), "Written.lng").toPath()), LiveLanguage.DEFAULTCHARSET_FILE);
        assertTrue(stringFile.contains("--- TestDialog ---\n"));
        assertTrue(stringFile.contains("TestDialog/m_ButtonOk/text=OK\n"));
        assertTrue(stringFile.contains("TestDialog/m_Tabs/titleAt(1)=Two\n"));
        assertTrue(stringFile.contains("TestDialog/m_StringQuestion=Sure?\n"));
        LiveLanguage.setWriteDefault(false);
        // The second dialog gets different values, so the assertions can only pass if the written
        // file is read back.
        TestDialog o_Dialog = new TestDialog();
        o_Dialog.m_ButtonOk.setText("changed");
        o_Dialog.m_Tabs.setTitleAt(1, "changed");
        o_Dialog.m_StringQuestion = "changed";
        // The first dialog had no tooltip when the file was written, so the tooltip must come back
        // as null and not stay "tip".
        o_Dialog.m_ButtonOk.setToolTipText("tip");
        LiveLanguage.addLanguageListener(o_Dialog, "Written");
        assertEquals("OK", o_Dialog.m_ButtonOk.getText());
        assertEquals("Two", o_Dialog.m_Tabs.getTitleAt(1));
        assertEquals("Sure?", o_Dialog.m_StringQuestion);
        assertNull("the text null stands for null", o_Dialog.m_ButtonOk.getToolTipText());
    }

    @Test
    public void oneTextByKeyWithArguments() throws Exception {
        // "count" has no class prefix, yet it is found for the dialog in the same way as
        // "greeting".
        writeFile("Dialog.lng", "TestDialog/greeting=Hello {0}, {1} new\ncount={0} of {1}\n");
        TestDialog o_Dialog = new TestDialog();
        LiveLanguage.addLanguageListener(o_Dialog, "Dialog");
        // loadLanguageString returns the pattern unformatted, and it returns null for an unknown
        // key.
        assertEquals("Hello {0}, {1} new", LiveLanguage.loadLanguageString(o_Dialog, "greeting"));
        assertEquals("{0} of {1}", LiveLanguage.loadLanguageString(o_Dialog, "count"));
        assertNull(LiveLanguage.loadLanguageString(o_Dialog, "missing"));
        LiveLanguageResourceBundle o_Bundle = LiveLanguage.getLanguageResourceBundle("Dialog", null);
        // The arguments replace {0} and {1}, and the number 1200 comes out grouped as "1,200".
        assertEquals("Hello Anna, 1,200 new", LiveLanguage.getResourceString(o_Bundle.getPropertyResourceBundle(), "TestDialog", "greeting", new Object[] { "Anna", 1200 }));
        assertNull(LiveLanguage.getResourceString(o_Bundle.getPropertyResourceBundle(), "TestDialog", "missing", null));
    }

    @Test
    public void localeTableFromIsoFile() throws Exception {
        Locale o_Swiss = new Locale("de", "CH");
        assertEquals(o_Swiss, LiveLanguage.getLocaleFromLocaleKey("de_CH"));
        assertEquals("de_CH", LiveLanguage.getLocaleKeyFromLocale(o_Swiss));
        assertTrue(LiveLanguage.isLocaleKeyValid("de_CH"));
        assertTrue(LiveLanguage.isLocaleAvailable(Locale.GERMAN));
        assertFalse(LiveLanguage.isLocaleKeyValid("xx_YY"));
        assertFalse(LiveLanguage.isLocaleValid(new Locale("xx")));
        // A locale missing from the table gives an empty key instead of null.
        assertEquals("", LiveLanguage.getLocaleKeyFromLocale(new Locale("xx")));
        assertEquals("German", LiveLanguage.getDisplayLanguage(o_Swiss));
        assertEquals("Switzerland", LiveLanguage.getDisplayCountry(o_Swiss));
        assertEquals("CH", LiveLanguage.getCountry(o_Swiss));
        assertEquals(ComponentOrientation.RIGHT_TO_LEFT, LiveLangageLocaleHandling.getComponentOrientation(new Locale("he", "IL")));
        // The installed file lists one locale key per line. getDeclaredLocales finds it through
        // the default base name set on the next line.
        writeFile("Dialog_installed.lng", "de\nde_AT\n");
        LiveLanguage.s_DefaultLanguageFileBase = "Dialog";
        ArrayList<Locale> o_Declared = LiveLangageLocaleHandling.getDeclaredLocales(new TestDialog());
        assertTrue(o_Declared.containsAll(Arrays.asList(Locale.GERMAN, new Locale("de", "AT"))));
        // Entries of the Java locale list have the form key=language=country.
        assertTrue(LiveLangageLocaleHandling.getJavaLocaleList().contains("de_CH=German=Switzerland"));
    }

    @Test
    public void flagsAndFlagModelFromInstalledFile() throws Exception {
        writeFile("Dialog_installed.lng", "de\nfr_FR\n");
        TestDialog o_Dialog = new TestDialog();
        LiveLanguage.addLanguageListener(o_Dialog, "Dialog");
        LiveLanguageFlagModel o_Model = LiveLanguage.getLanguagesFlagListModel(o_Dialog);
        // The two lines of the installed file give two entries in the model.
        assertEquals(2, o_Model.getSize());
        ArrayList<Locale> o_Locales = new ArrayList<Locale>();
        for (int intItem = 0; intItem < o_Model.getSize(); intItem++) {
            o_Locales.add(o_Model.getElementAt(intItem).getLocale());
        }
        assertTrue(o_Locales.containsAll(Arrays.asList(Locale.GERMAN, Locale.FRANCE)));
        // A null object gives an empty model, not an exception.
        assertEquals(0, LiveLanguage.getLanguagesFlagListModel(null).getSize());
        assertNotNull(LiveLanguage.getFlag(Locale.GERMAN));
        assertNotNull(LiveLanguage.getFlagFromLanguageKey("de_CH"));
        assertNotNull(LiveLanguage.getFlagFromLocale(Locale.FRANCE));
        assertNull(LiveLanguage.getFlagFromLocale(new Locale("xx")));
        assertNull(LiveLanguage.getFlagFromLanguageKey("xx"));
        // The renderer shows the language and country display names with the flag as the icon.
        JLabel o_Label = (JLabel) new LiveLanguageFlagModel.LiveImageTextListCellRenderer().getListCellRendererComponent(new JList<Object>(), o_Model.getElementAt(o_Locales.indexOf(Locale.FRANCE)), 0, false, false);
        assertEquals("French France", o_Label.getText());
        assertNotNull(o_Label.getIcon());
    }

    @Test
    public void addedStandardMethodIsLoadedAndWritten() throws Exception {
        LiveLanguage o_LiveLanguage = new LiveLanguage();
        int intCount = o_LiveLanguage.getStandardMethodsCount();
        LiveLanguageListener.LiveLanguageStandardMethod o_Name = new LiveLanguageListener.LiveLanguageStandardMethod("name", "getName", "setName", false, null);
        o_LiveLanguage.addStandardMethod(o_Name);
        o_LiveLanguage.addStandardMethod(new LiveLanguageListener.LiveLanguageStandardMethod("name", "getName", "setName", false, null));
        o_LiveLanguage.addStandardMethod(new LiveLanguageListener.LiveLanguageStandardMethod("tab", "getTitleAt", "setTitleAt", true, null));
        // Of the three additions, only the first raises the count. The equal copy and the titleAt
        // entry are not added.
        assertEquals(intCount + 1, o_LiveLanguage.getStandardMethodsCount());
        assertEquals(o_Name, o_LiveLanguage.getStandardMethod(intCount));
        // An index past the end gives null.
        assertNull(o_LiveLanguage.getStandardMethod(intCount + 1));
        writeFile("Dialog.lng", "m_ButtonOk/name=okName\n");
        TestDialog o_Dialog = new TestDialog();
        LiveLanguage.addLanguageListener(o_Dialog, "Dialog");
        assertEquals("okName", o_Dialog.m_ButtonOk.getName());
        // Removal matches an equal value. A second removal fails because the entry is already
        // gone.
        assertTrue(o_LiveLanguage.removeStandardMethod(new LiveLanguageListener.LiveLanguageStandardMethod("name", "getName", "setName", false, null)));
        assertFalse(o_LiveLanguage.removeStandardMethod(o_Name));
        // Index 1 holds the "text" method, and removeStandardMethod(int) returns the removed
        // entry.
        assertEquals("text", o_LiveLanguage.removeStandardMethod(1).getPropertyKey());
        o_Dialog.m_ButtonOk.setName("changed");
        LiveLanguage.refreshLanguage(o_Dialog);
        // The name method was removed, so refreshing leaves the name unchanged.
        assertEquals("changed", o_Dialog.m_ButtonOk.getName());
    }
}
