/*
 * Opens the help window on the event dispatch thread and follows the page its editor pane shows,
 * through a "page" property listener that stores the loaded URL for the test thread. The pane and
 * buttons are private fields, reached by reflection. assertPage polls until the stored URL ends
 * with the expected file under Help/Help. Because pages load in the background, each action is
 * followed by such a wait before the next check.
 */
package FenviZa.HelpPackage;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The help window on the pages of Help/Help, under a display.
 */
public class LiveLanguageFrame_HelpTest {
    private LiveLanguageFrame_Help m_Help;
    private JEditorPane m_Pane;
    /**
     * Volatile, because the listener writes it on the event dispatch thread and assertPage reads
     * it on the test thread.
     */
    private volatile String m_LoadedPage = "";

    @Before
    public void setUp() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            m_Help = new LiveLanguageFrame_Help();
            m_Help.setVisible(true);
        });
        m_Pane = field("jEditorPane_Help");
        m_Pane.addPropertyChangeListener("page", o_Event -> m_LoadedPage = String.valueOf(o_Event.getNewValue()));
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> m_Help.dispose());
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String p_Name) throws Exception {
        Field o_Field = LiveLanguageFrame_Help.class.getDeclaredField(p_Name);
        o_Field.setAccessible(true);
        return (T) o_Field.get(m_Help);
    }

    private void onEdt(Runnable p_Runnable) throws Exception {
        SwingUtilities.invokeAndWait(p_Runnable);
    }

    private void click(String p_ButtonField) throws Exception {
        JButton o_Button = field(p_ButtonField);
        assertTrue(p_ButtonField + " enabled", o_Button.isEnabled());
        onEdt(o_Button::doClick);
    }

    /** Pages load in the background: waits until the page is loaded. */
    private void assertPage(String p_FileBase) throws Exception {
        String stringEnd = "Help/Help/" + p_FileBase + ".html";
        // Up to 100 tries 50 ms apart. The empty task at the end lets the window finish handling
        // the page change, e.g. its button states, before the test reads them.
        for (int intTry = 0; intTry < 100 && m_LoadedPage.endsWith(stringEnd) == false; intTry++) {
            Thread.sleep(50);
        }
        assertTrue(m_LoadedPage + " is " + stringEnd, m_LoadedPage.endsWith(stringEnd));
        onEdt(() -> {});
    }

    @Test
    public void pagesByFileBaseAboutButtonAndModes() throws Exception {
        onEdt(() -> m_Help.setFileBase("LiveLanguageHelp"));
        assertPage("LiveLanguageHelp");
        click("jButton_About");
        assertPage("_About");
        onEdt(() -> m_Help.setHelpFlag(LiveLanguageFrame_Help.FLAG_TUTORIAL));
        assertPage("_Tutorial");
        onEdt(() -> m_Help.setHelpFlag(LiveLanguageFrame_Help.FLAG_CONTEXT));
        assertPage("HelpContext");
        onEdt(() -> m_Help.setFileBase("_Tutorial"));
        assertPage("_Tutorial");
        onEdt(() -> m_Help.setActualFocus(new Object()));
        // A focus object without a page of its own must leave the page as it was; assertPage would
        // pass at once, so the sleep gives a wrong page time to load first.
        Thread.sleep(300);
        assertPage("_Tutorial");
        onEdt(() -> m_Help.setActualFocus(null));
        assertPage("HelpContext");
        onEdt(() -> m_Help.setHelpFlag(LiveLanguageFrame_Help.FLAG_ABOUT));
        assertPage("_About");
    }

    /** Clicks the link whose text comes first at this text in the page. */
    private void clickLink(String p_LinkText) throws Exception {
        onEdt(() -> {
            try {
                // One past the start lies inside the link text; text that is not found gives
                // offset 0, the start of the page.
                int intOffset = m_Pane.getDocument().getText(0, m_Pane.getDocument().getLength()).indexOf(p_LinkText) + 1;
                Rectangle o_Rectangle = m_Pane.modelToView2D(intOffset).getBounds();
                // Clicks at the vertical middle of that character's rectangle.
                m_Pane.dispatchEvent(new MouseEvent(m_Pane, MouseEvent.MOUSE_CLICKED, 0, 0, o_Rectangle.x, o_Rectangle.y + o_Rectangle.height / 2, 1, false, MouseEvent.BUTTON1));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void linksAndBackAndNextWalkTheHistory() throws Exception {
        onEdt(() -> m_Help.setFileBase("LiveLanguageHelp"));
        assertPage("LiveLanguageHelp");
        // Back is disabled on the first page, and Next on the newest page of the history.
        assertFalse(((JButton) field("jButton_Back")).isEnabled());
        clickLink("tutorial");
        assertPage("_Tutorial");
        assertFalse(((JButton) field("jButton_Next")).isEnabled());
        click("jButton_Back");
        assertPage("LiveLanguageHelp");
        click("jButton_Next");
        assertPage("_Tutorial");
        click("jButton_Back");
        assertPage("LiveLanguageHelp");
        // Following a link from an earlier page drops the pages after it, so Next is disabled
        // again.
        clickLink("about");
        assertPage("_About");
        assertFalse("a new page drops the pages after it", ((JButton) field("jButton_Next")).isEnabled());
        click("jButton_Back");
        assertPage("LiveLanguageHelp");
    }
}
