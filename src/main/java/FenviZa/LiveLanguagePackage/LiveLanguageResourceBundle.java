package FenviZa.LiveLanguagePackage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.PropertyResourceBundle;

/**
 * One language file, read as properties in the charset <i>LiveLanguage.DEFAULTCHARSET_FILE</i>.<br>
 * The file is read completely when the object is built and released at once, so it may be deleted or rewritten
 * while the bundle is in use.
 * 
 * @see LiveLanguage#getLanguageResourceBundle(String, Locale)
 */
public class LiveLanguageResourceBundle {
    private PropertyResourceBundle m_PropertyResourceBundle;

    /**
     * An invalid bundle that touches no file.
     */
    public LiveLanguageResourceBundle() {
        m_PropertyResourceBundle = null;
    }

    /**
     * Reads the language file. A missing or unreadable file gives an invalid bundle.
     * 
     * @param p_File - The language file.
     */
    public LiveLanguageResourceBundle(File p_File) {
        m_PropertyResourceBundle = null;
        try (InputStreamReader o_InputStreamReader = new InputStreamReader(new FileInputStream(p_File), LiveLanguage.DEFAULTCHARSET_FILE)) {
            // The bundle reports the actual locale, so the number and date formats of
            // LiveLanguage.getResourceString() follow the language in use.
            m_PropertyResourceBundle = new PropertyResourceBundle(o_InputStreamReader) {
                public Locale getLocale() {
                    return LiveLanguage.getLocaleActual();
                }
            };
        } catch (Exception e) {
            m_PropertyResourceBundle = null;
        }
    }

    /**
     * @return {@code true}, if the file was read.
     */
    public boolean isValid() {
        return m_PropertyResourceBundle != null;
    }

    /**
     * @return The properties of the file, <i>null</i> if the bundle is invalid or closed.
     */
    public PropertyResourceBundle getPropertyResourceBundle() {
        return m_PropertyResourceBundle;
    }

    /**
     * Releases the properties. Closing twice does no harm.
     */
    public void close() {
        m_PropertyResourceBundle = null;
    }
}
