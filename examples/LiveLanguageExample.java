import FenviZa.LiveLanguagePackage.LiveLanguage;
import FenviZa.LiveLanguagePackage.LiveLanguageString;

import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JPanel;

/*
 * LiveLanguageExample.java
 *
 * A small Swing panel that takes its texts from LiveLanguage, as a program calling the library does.
 * Run it from this folder after the build:
 *     java -cp ../target/classes LiveLanguageExample.java
 * It writes its default file Languages/Example.lng, prints its texts, switches to German, read
 * from Languages/Example_de.lng, and prints them again.
 */
public class LiveLanguageExample extends JPanel {
    private JButton m_ButtonOk = new JButton("OK");
    @LiveLanguageString
    private String m_StringGreeting = "Hello, world!";

    public void printTexts() {
        System.out.println(LiveLanguage.getLocaleActual() + ": " + m_ButtonOk.getText() + " - " + m_StringGreeting);
    }

    public static void main(String p_Args[]) {
        // Start in English whatever the system's locale is
        LiveLanguage.selectLanguage(Locale.ENGLISH);
        LiveLanguage.setWriteDefault(true);
        LiveLanguageExample o_Example = new LiveLanguageExample();
        LiveLanguage.addLanguageListener(o_Example, "Example");
        o_Example.printTexts();
        LiveLanguage.selectLanguage(Locale.GERMAN);
        o_Example.printTexts();
    }
}
