package FenviZa.LiveLanguagePackage;

import FenviZa.FlagsPackage.LiveLanguageFlagModel;
import FenviZa.LocalePackage.LiveLangageLocaleHandling;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.PropertyResourceBundle;

import javax.swing.ImageIcon;

/**
 * This class enables you building a multilanguage capable GUI that can change its language on application runtime.
 * All language data are merged in a single file per dialog (or frame).<br>
 * By always using the language filename basis every dialog (window) can refer its language data.
 * 
 * @see LiveLanguageListener
 * @see LiveLanguageFlagModel
 * 
 */
public class LiveLanguage {
    /**
     * This charset is used for writing language files. The name must be supported by the JVM, or
     * opening the writer fails and nothing is written.
     */
    public static String DEFAULTCHARSET_FILE = "UTF-16";
    public static boolean s_WriteLanguageFile = false;

    /**
     * This is captured once when the class is loaded. Later changes to the JVM default locale do
     * not affect it.
     */
    public static Locale s_DefaultLocale = Locale.getDefault();

    public static Locale s_ActualLocale = s_DefaultLocale;

    public static String s_DefaultLanguageFolder = "Languages";

    public static String s_DefaultLanguageFileBase = "Project";

    /**
     * The value is the listener's base name, or null to use the default base name.
     */
    public static HashMap<Object, String> s_LanguageListeners = new HashMap<Object, String>();

    /**
     * Maps the full class name to the file it was written into. A class is written at most once
     * per run.
     */
    public static HashMap<String, String> s_WrittenClasses = new HashMap<String, String>();

    /**
     * These are the default properties tried on the listener and on every field. Loading and
     * writing iterate the list copy below, not this array, so additions and removals take effect
     * there.
     */
    public static LiveLanguageListener.LiveLanguageStandardMethod m_ArrayStandardMethods[] = {
            new LiveLanguageListener.LiveLanguageStandardMethod("title", "getTitle", "setTitle", false, null),
            new LiveLanguageListener.LiveLanguageStandardMethod("text", "getText", "setText", false, null),
            new LiveLanguageListener.LiveLanguageStandardMethod("toolTipText", "getToolTipText", "setToolTipText", false, null),
            new LiveLanguageListener.LiveLanguageStandardMethod("titleAt", "getTitleAt", "setTitleAt", true, "getTabCount"), };

    /**
     * The list is static. The instance methods below that change it affect every LiveLanguage
     * instance and all later loads and writes.
     */
    public static ArrayList<LiveLanguageListener.LiveLanguageStandardMethod> m_ArrayListStandardMethods = new ArrayList<LiveLanguageListener.LiveLanguageStandardMethod>(Arrays
            .asList(m_ArrayStandardMethods));

    /**
     * This lock guards only s_LanguageListeners. The locales, the standard method list and
     * s_WrittenClasses are used without it.
     */
    public static final Object s_SyncListeners = new Object();

    /**
     * With this method you can influence, whether a language file is written or not.<br>
     * Setting this writing process on could be helpfull for creating a language file for the first time in a new project.
     * 
     * @param p_WriteLanguageFile
     */
    public static void setWriteDefault(boolean p_WriteLanguageFile) {
        s_WriteLanguageFile = p_WriteLanguageFile;
    }

    /**
     * Gives access to the default languagefile folder.<br>
     * <b>Note:</b> In fact, you usually don't need this return value in your programming.
     * 
     * @return the defaultLanguageFolder
     * @see #setDefaultLanguageFileBaseName(String)
     */
    public static String getDefaultLanguageFolder() {
        return s_DefaultLanguageFolder;
    }

    /**
     * This method defines a basis part of the filename in case a listener was not added with the method
     * <i>addLanguageListener(Object p_LanguageListener, String p_FileBaseName)</i> or was added without a base name.<br>
     * All registered listeners reload their language strings afterwards.
     * 
     * @param p_FileBaseName - Sets the basis filename e.g. <i>Project</i> which will be used instead of a classname <i>MainWindow</i>. <i>null</i> is ignored.
     * @see #addLanguageListener(Object, String)
     */
    public static void setDefaultLanguageFileBaseName(String p_FileBaseName) {
        if (p_FileBaseName == null) {
            return;
        }
        s_DefaultLanguageFileBase = p_FileBaseName;
        // A null old locale makes eventLocaleChanged() fire eventLanguageChanged() to all
        // listeners even though the locale stays the same.
        eventLocaleChanged(null, s_ActualLocale);
    }

    /**
     * Gives access to the default languagefile filename basis.
     * 
     * @return the defaultLanguageFileBase
     */
    public String getDefaultLanguageFileBaseName() {
        return s_DefaultLanguageFileBase;
    }

    /**
     * Gives access to the language folder
     * 
     * @return the defaultLanguageFolder - An empty string, if no folder is defined.
     */
    public static String getLanguageFolder() {
        // A null or empty folder gives "", which callers treat as the working directory.
        String stringFileName = "";
        if (s_DefaultLanguageFolder != null && s_DefaultLanguageFolder.length() > 0) {
            stringFileName = s_DefaultLanguageFolder;
        }
        return stringFileName;
    }

    /**
     * This method gives you access to the language filename basis, which is the base name -without locale extention- passed with the
     * method <i>addLanguageListener(Object p_LanguageListener, String p_FileBaseName)</i>, else the default base name, else the simple classname of the listener.
     * 
     * @param p_LiveLanguageListener - The registered listener object.
     * @return The language filename basis.
     */
    public static String getLanguageFileBaseName(Object p_LiveLanguageListener) {
        String stringFileBaseName = s_LanguageListeners.get(p_LiveLanguageListener);
        if (stringFileBaseName == null) {
            // s_DefaultLanguageFileBase is non-null unless the public field is set to null
            // directly, because the setter ignores null. Only then is the class name used.
            stringFileBaseName = s_DefaultLanguageFileBase; // the project
        }
        if (stringFileBaseName == null) {
            // Use the classname as part of the filename
            stringFileBaseName = p_LiveLanguageListener.getClass().getSimpleName();
        }
        return stringFileBaseName;
    }

    /**
     * This method returns the complete file name with path for the language file, based on <br>
     * 1) The default language folder, if defined <br>
     * 2) The language filename basis <br>
     * 3) The locale key.<br>
     * <br>
     * The result could be e.g.:<br>
     * {@code  Languages/MainWindow_en.lng}<br>
     * <br>
     * 
     * @param p_LiveLanguageListener - The registered listener object.
     * @param p_Locale - Specifies the locale suffix for the filename resulting in its language denominator, if <i>null</i> no suffix is used.
     * @return The language filename composed of the folder, the filename basis and the language denominator.<br>
     *         Note: The folder is separated by the system's file separator.
     * @see #getLanguageFileBaseName(Object)
     */
    public static String getLanguageFileName(Object p_LiveLanguageListener, Locale p_Locale) {
        if (p_LiveLanguageListener == null) {
            return null;
        }
        String stringLocale = null;
        if (p_Locale == null) {
            stringLocale = "";
        } else {
            stringLocale = getLocaleKeyFromLocale(p_Locale);
        }
        String stringFileBaseName = getLanguageFileBaseName(p_LiveLanguageListener);
        if (stringLocale.length() > 0) {
            stringLocale = "_" + stringLocale;
        }
        String stringFileName = "";
        if (s_DefaultLanguageFolder != null && s_DefaultLanguageFolder.length() > 0) {
            // The separator here is the platform's, while getLanguageResourceBundle() joins the
            // folder with '/'.
            stringFileName = s_DefaultLanguageFolder + java.io.File.separator + stringFileBaseName + stringLocale + ".lng";
        } else {
            stringFileName = stringFileBaseName + stringLocale + ".lng";
        }
        return stringFileName;
    }

    /**
     * With calling this method you language strings are updated to new Locale settings.<br>
     * All listeners implementing the interface LiveLanguageListener get the event <i>eventLanguageChanged(Locale, Locale)</i>, if the locale has changed.
     * 
     * @param p_Locale - Transfering the new Locale.
     * @see Locale
     * @see #addLanguageListener_Interest(Object)
     * @see #eventLocaleChanged(Locale, Locale)
     */
    public static void selectLanguage(Locale p_Locale) {
        Locale o_OldLocale = s_ActualLocale;
        // A null argument keeps the current locale, but all listeners are still reloaded.
        if (p_Locale != null) {
            s_ActualLocale = p_Locale;
        }
        if (s_ActualLocale == null) {
            s_ActualLocale = s_DefaultLocale;
        }
        eventLocaleChanged(o_OldLocale, s_ActualLocale);
    }

    /**
     * Calling this method you reload the language strings of an already registered listener from its language file.
     * 
     * @param p_LanguageListener - The Object of a class implementing the LiveLanguageListener interface.
     */
    public static void refreshLanguage(LiveLanguageListener p_LanguageListener) {
        if (p_LanguageListener == null) {
            return;
        }
        // Membership is checked under the lock, but loading happens after it is released, so the
        // listener may be removed in between.
        synchronized (s_SyncListeners) {
            if (s_LanguageListeners.containsKey(p_LanguageListener) == false) {
                return;
            }
        }
        loadLanguageStrings(p_LanguageListener);
    }

    /**
     * This method gives you access to the actual locale.
     * 
     * @return The actual Locale, or the default Locale if none is set.
     * @see Locale
     */
    public static Locale getLocaleActual() {
        // A null actual locale falls back to the default locale.
        if (s_ActualLocale == null) {
            return s_DefaultLocale;
        }
        return s_ActualLocale;
    }

    /**
     * Convenience method to access the systems language name
     * 
     * @param p_Locale
     *            - Optional the Locale, if <null> the actual Locale is used.
     * 
     * @return The display name of the locale
     */
    public String getLanguageName(Locale p_Locale) {
        Locale o_Locale = p_Locale;
        // A null locale means the actual locale.
        if (o_Locale == null) {
            o_Locale = getLocaleActual();
        }
        return LiveLangageLocaleHandling.getDisplayLanguage(o_Locale);
    }

    /**
     * Convenience method to access the systems country name
     * 
     * @param p_Locale - Optional the Locale, if <null> the actual Locale is used.
     * 
     * @return The country name of the locale.
     */
    public String getCountryName(Locale p_Locale) {
        Locale o_Locale = p_Locale;
        // A null locale means the actual locale.
        if (o_Locale == null) {
            o_Locale = getLocaleActual();
        }
        return LiveLangageLocaleHandling.getCountryName(o_Locale);
    }

    /**
     * Convenience method to access the systems language and country flag.
     * 
     * @param p_Locale - If <null> the flag for the actual locale is used.
     * @return The flag icon, may be <i>null</i>.
     * @see #getFlagFromLanguageKey(String)
     * @see LiveLangageLocaleHandling
     */
    public static ImageIcon getFlag(Locale p_Locale) {
        Locale o_Locale = p_Locale;
        // A null locale means the actual locale.
        if (o_Locale == null) {
            o_Locale = getLocaleActual();
        }
        return getFlagFromLanguageKey(getLocaleKeyFromLocale(o_Locale));
    }

    /**
     * Access method to get the flag for the known language Locale.<br>
     * The flag is loaded as a <i>.gif</i> resource from the package of LiveLanguageFlagModel.
     * 
     * @param p_LanguageKey - The language's Locale key like "en" for English, if empty the actual locale's key is used.
     * @return The flag icon, may be <i>null</i>.
     * @see #getFlagFromLocale(Locale)
     * @see #getFlag(Locale)
     * @see LiveLangageLocaleHandling
     */
    public static ImageIcon getFlagFromLanguageKey(String p_LanguageKey) {
        String stringLanguageKey = p_LanguageKey;
        if (stringLanguageKey == null || stringLanguageKey.length() <= 0) {
            // A null or empty key means the key of the actual locale.
            stringLanguageKey = getLocaleKeyFromLocale(getLocaleActual());
        }
        // Class loader resource names use '/' as separator, independent of the platform.
        String stringFileName = LiveLangageLocaleHandling.getName_ReplacedPoint(LiveLanguageFlagModel.class.getPackage().getName()) + "/" + stringLanguageKey + ".gif";
        ImageIcon o_Image = null;
        try {
            // If no .gif resource exists for the key, the resulting exception is swallowed and
            // null is returned.
            o_Image = new ImageIcon(LiveLanguageFlagModel.class.getClassLoader().getResource(stringFileName));
        } catch (Exception e) {
            ;
        }
        return o_Image;
    }

    /**
     * Addes a new dialog or frame GUI to the language functionality. The dialog is added to the list of languagelisteners, that are triggered when the language changes.
     * Normally, on opening a new dialog you should call this from the dialogs constructor. Call removeLanguageListener() when the dialog is no longer used.
     * 
     * @param p_LanguageListener - The object of the dialog. It should implement LiveLanguageListener to receive language change events.
     * @param p_FileBaseName - Optional, you can sepecify a base name for the language filename without extention of locale. If <i>null</i> the default base name is used.
     */
    public static void addLanguageListener(Object p_LanguageListener, String p_FileBaseName) {
        if (p_LanguageListener == null) {
            return;
        }
        synchronized (s_SyncListeners) {
            // The map is a public, non-final field, so it is checked for null before use.
            if (s_LanguageListeners == null) {
                return;
            }
            // A listener registered twice keeps its first base name and is not loaded again.
            if (s_LanguageListeners.containsKey(p_LanguageListener)) {
                return;
            }
            s_LanguageListeners.put(p_LanguageListener, p_FileBaseName);
        }

        // The file is written before loading so it records the texts the dialog was built with.
        // Writing after loadLanguageStrings() would store the already translated strings instead.
        if (s_WriteLanguageFile) {
            writeLanguageStrings(p_LanguageListener);
        }
        loadLanguageStrings(p_LanguageListener);
    }

    /**
     * Addes a new dialog or frame GUI to the language functionality. The dialog is added to the list of languagelisteners, that are triggered when the language changes.
     * Normally, on opening a new dialog you should call this from the dialogs constructor. Call removeLanguageListener() when the dialog is no longer used.<br>
     * <br>
     * <b>Note:</b> Calling this method no language file is written and the default language filename basis is used.
     * 
     * @param p_LanguageListener - The object of the dialog. It should implement LiveLanguageListener to receive language change events.
     * @see #setDefaultLanguageFileBaseName(String)
     */
    public static void addLanguageListener_Interest(Object p_LanguageListener) {
        if (p_LanguageListener == null) {
            return;
        }
        synchronized (s_SyncListeners) {
            if (s_LanguageListeners == null) {
                return;
            }
            if (s_LanguageListeners.containsKey(p_LanguageListener)) {
                return;
            }
            // A null base name means the default base name applies whenever the file name is
            // resolved.
            s_LanguageListeners.put(p_LanguageListener, null);
        }
        loadLanguageStrings(p_LanguageListener);
    }

    /**
     * This method removes a listener from the language list.
     * 
     * @param p_LanguageListener - The listener in the list.
     */
    public static void removeLanguageListener(Object p_LanguageListener) {
        if (p_LanguageListener == null) {
            return;
        }
        synchronized (s_SyncListeners) {
            if (s_LanguageListeners == null) {
                return;
            }
            s_LanguageListeners.remove(p_LanguageListener);
        }
    }

    /**
     * This method reloads the language strings of every registered listener from the related language file.
     * If the Locale has changed, eventLanguageChanged() is fired to each listener implementing LiveLanguageListener. In this
     * method you should do some final post-work maintaining your listening dialog, so localizing e.g. currency, decimal point, time format
     * etc.
     * 
     * @param p_OldLocale - The previous actual Locale.
     * @param p_Locale - The new Locale, specified in selectLanguage().
     * @see #selectLanguage(Locale)
     */
    public static void eventLocaleChanged(Locale p_OldLocale, Locale p_Locale) {
        boolean boolFireEvent = false;
        ArrayList<Object> o_Listeners = null;
        synchronized (s_SyncListeners) {
            if (s_LanguageListeners == null) {
                return;
            }
            o_Listeners = new ArrayList<Object>(s_LanguageListeners.size());
            o_Listeners.addAll(s_LanguageListeners.keySet());
        }
        int intListener = 0;
        while (intListener < o_Listeners.size()) {
            Object o_LanguageListener = o_Listeners.get(intListener);
            // Loading runs outside the lock on a snapshot of the keys, so a listener may register
            // or remove listeners from its own callback without disturbing this loop. Every
            // listener is reloaded even when the locale is unchanged.
            loadLanguageStrings(o_LanguageListener);
            // The event fires only when the two locales differ. Both null counts as unchanged. An
            // old locale of null with a new non-null locale always fires, which is why a call from
            // setDefaultLanguageFileBaseName() reaches every LiveLanguageListener.
            if (p_OldLocale != null && p_OldLocale.equals(p_Locale) == false) {
                boolFireEvent = true;
            }
            if (p_Locale != null && p_Locale.equals(p_OldLocale) == false) {
                boolFireEvent = true;
            }
            if (boolFireEvent) {
                if (o_LanguageListener instanceof LiveLanguageListener) {
                    ((LiveLanguageListener) o_LanguageListener).eventLanguageChanged(p_OldLocale, p_Locale);
                }
            }
            intListener++;
        }
    }

    /**
     * Gives back the Locale from the locale key stored in the language file settings.
     * 
     * @param p_LocaleKey - The language's identifying prefix of language files, like <i>en</i> for English Language.
     * 
     * @return The found Locale.
     * @see #getLocaleKeyFromLocale(Locale)
     * @see LiveLanguage
     */
    public static Locale getLocaleFromLocaleKey(String p_LocaleKey) {
        return LiveLangageLocaleHandling.getLocaleFromLocaleKey(p_LocaleKey);
    }

    /**
     * This method translates the Locale object into a language locale key and writes it into a string.
     * 
     * @param p_LanguageLocale - The language's Locale, e.g. Locale.ENGLISH etc.
     * @return The locale key of Locale passed as argument
     * @see LiveLangageLocaleHandling
     */
    public static String getLocaleKeyFromLocale(Locale p_LanguageLocale) {
        return LiveLangageLocaleHandling.getLocaleKeyFromLocale(p_LanguageLocale);
    }

    /**
     * This method just checks, if the Locale parameter is a valid locale.
     * 
     * @param p_LanguageLocale - The languages Locale identifier.
     * @return <i>true</i>, if the Locale exists in the standards.
     * @see LiveLangageLocaleHandling#isLocaleValid(Locale)
     */
    public static boolean isLocaleValid(Locale p_LanguageLocale) {
        return LiveLangageLocaleHandling.isLocaleValid(p_LanguageLocale);
    }

    /**
     * This method just checks, if the passed locale key exists as language identifier.
     * 
     * @param p_LanguageKey - The language identifier.
     * @return <b>true</b>, if there is a language given for this key.
     * @see LiveLangageLocaleHandling#isLocaleKeyValid(String)
     */
    public static boolean isLocaleKeyValid(String p_LanguageKey) {
        return LiveLangageLocaleHandling.isLocaleKeyValid(p_LanguageKey);
    }

    /**
     * This method just checks, if the passed Locale exists as language identifier.
     * 
     * @param p_Locale - The language identifier.
     * @return <b>true</b>, if there is a language given for this key.
     * @see LiveLangageLocaleHandling#isLocaleAvailable(Locale)
     */
    public static boolean isLocaleAvailable(Locale p_Locale) {
        return LiveLangageLocaleHandling.isLocaleAvailable(p_Locale);
    }

    /**
     * This method just checks, if the passed locale key exists as language identifier.
     * 
     * @param p_LocaleKey - The language identifier.
     * @return <b>true</b>, if there is a language given for this key.
     * @see LiveLangageLocaleHandling#isLocaleKeyAvailable(String)
     */
    public static boolean isLocaleKeyAvailable(String p_LocaleKey) {
        return LiveLangageLocaleHandling.isLocaleKeyAvailable(p_LocaleKey);
    }

    /**
     * Access to the languages locale key.
     * 
     * @param p_Locale - The language defintion.
     * @return The languages locale key.
     * @see LiveLangageLocaleHandling#getLanguage(Locale)
     */
    public static String getLanguage(Locale p_Locale) {
        return LiveLangageLocaleHandling.getLanguage(p_Locale);
    }

    /**
     * Access to the language's display name.
     * 
     * @param p_Locale - The Locale.
     * @return The language name.
     * @see LiveLangageLocaleHandling#getDisplayLanguage(Locale)
     */
    public static String getDisplayLanguage(Locale p_Locale) {
        return LiveLangageLocaleHandling.getDisplayLanguage(p_Locale);
    }

    /**
     * Access to the countries locale key.
     * 
     * @param p_Locale - The language defintion.
     * @return The countries locale key.
     * @see LiveLangageLocaleHandling#getCountry(Locale)
     */
    public static String getCountry(Locale p_Locale) {
        return LiveLangageLocaleHandling.getCountry(p_Locale);
    }

    /**
     * Access to the countries display name.
     * 
     * @param p_Locale - The Locale.
     * @return The country name.
     * @see LiveLangageLocaleHandling#getDisplayCountry(Locale)
     */
    public static String getDisplayCountry(Locale p_Locale) {
        return LiveLangageLocaleHandling.getDisplayCountry(p_Locale);
    }

    public int getStandardMethodsCount() {
        return m_ArrayListStandardMethods.size();
    }

    public LiveLanguageListener.LiveLanguageStandardMethod getStandardMethod(int p_Index) {
        // An index out of range yields null rather than an exception.
        if (p_Index < 0 || p_Index >= m_ArrayListStandardMethods.size()) {
            return null;
        }
        return m_ArrayListStandardMethods.get(p_Index);
    }

    public void addStandardMethod(LiveLanguageListener.LiveLanguageStandardMethod p_StandardMethod) {
        if (p_StandardMethod == null) {
            return;
        }
        // Valid dataset?
        if (p_StandardMethod.isValid() == false) {
            return;
        }
        // Is it the same instance? What could be the case for an LiveLanguageMethod implemented as constant.
        if (m_ArrayListStandardMethods.contains(p_StandardMethod)) {
            return;
        }
        // Search for the same string content, means LiveLanguageMethod content.
        for (int intMethod = 0; intMethod < m_ArrayListStandardMethods.size(); intMethod++) {
            LiveLanguageListener.LiveLanguageStandardMethod o_StandardMethod = m_ArrayListStandardMethods.get(intMethod);
            if (o_StandardMethod.equals(p_StandardMethod)) {
                return;
            }
        }
        // Neither the instance nor an equal method exists yet, add it.
        m_ArrayListStandardMethods.add(p_StandardMethod);
    }

    /**
     * An index out of range yields null and leaves the list unchanged.
     */
    public LiveLanguageListener.LiveLanguageStandardMethod removeStandardMethod(int p_Index) {
        if (p_Index < 0 || p_Index >= m_ArrayListStandardMethods.size()) {
            return null;
        }
        return m_ArrayListStandardMethods.remove(p_Index);
    }

    public boolean removeStandardMethod(LiveLanguageListener.LiveLanguageStandardMethod p_StandardMethod) {
        if (p_StandardMethod == null) {
            return false;
        }
        boolean boolContains = false;
        // Is it the same instance?
        if (m_ArrayListStandardMethods.contains(p_StandardMethod)) {
            return m_ArrayListStandardMethods.remove(p_StandardMethod);
        }
        if (boolContains == false) {
            // Search for the same string content by equal().
            int intMethod = 0;
            for (intMethod = 0; intMethod < m_ArrayListStandardMethods.size(); intMethod++) {
                LiveLanguageListener.LiveLanguageStandardMethod o_StandardMethod = m_ArrayListStandardMethods.get(intMethod);
                // Only the first equal entry is removed.
                if (o_StandardMethod.equals(p_StandardMethod)) {
                    boolContains = true;
                    break;
                }
            }
            if (boolContains) {
                if (m_ArrayListStandardMethods.remove(intMethod) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Calling this method you get to the data of an existing properties file that contains all defined language properties.<br>
     * The file is searched in the default language folder, then in <i>lib/</i>, the working directory and <i>languages/</i>.
     * 
     * @param p_FileNameBasis
     *            - The basics of the languagefiles name, as result of the setDefaultLanguageFileBaseName() or a further specified name by addLanguageListener(). The complete
     *            filename includes the extention of the locale key, like <i>_en</i> for english, and <i>.lng</i>.
     * @param p_Locale
     *            - The locale of the language identifier in the filenames post fix, if <i>null</i> the default locale is used.
     * 
     * @return The resourcefile, maybe invalid but existing.
     */
    public static LiveLanguageResourceBundle getLanguageResourceBundle(String p_FileNameBasis, Locale p_Locale) {
        LiveLanguageResourceBundle o_LiveLanguageResourceBundle = new LiveLanguageResourceBundle();
        // An empty or null basis returns the bundle built by the no-arg constructor, without
        // touching the file system.
        if (p_FileNameBasis == null || p_FileNameBasis.length() <= 0) {
            return o_LiveLanguageResourceBundle;
        }
        Locale o_Locale = p_Locale;
        if (o_Locale == null) {
            o_Locale = s_DefaultLocale;
        }
        int intTryCount = 0;
        String stringFilePathName = "";
        if (s_DefaultLanguageFolder != null && s_DefaultLanguageFolder.length() > 0) {
            stringFilePathName = s_DefaultLanguageFolder + "/" + p_FileNameBasis;
        } else {
            stringFilePathName = p_FileNameBasis;
        }
        String stringLocaleKey = getLocaleKeyFromLocale(o_Locale);
        // A null key is treated like an empty one, so the file names below are still built.
        if (stringLocaleKey == null || stringLocaleKey.length() <= 0) {
            stringLocaleKey = "";
        }
        File o_File = null;
        // Each round tries three names in one folder: "basis_KEY.lng", then "basis_LANG.lng", then
        // "basis.lng". The folders tried are the default folder, then "lib/", then the working
        // directory, then "languages/". For basis "Project" and a German locale the second name in
        // the first round is "Languages/Project_de.lng". An empty key gives "Project_.lng" as the
        // first name.
        while (stringFilePathName != null && stringFilePathName.length() > 0) {
            o_File = new File(stringFilePathName + "_" + stringLocaleKey + ".lng");
            o_LiveLanguageResourceBundle = new LiveLanguageResourceBundle(o_File);
            if (o_LiveLanguageResourceBundle.isValid()) {
                return o_LiveLanguageResourceBundle;
            }
            o_File = new File(stringFilePathName + "_" + o_Locale.getLanguage() + ".lng");
            o_LiveLanguageResourceBundle = new LiveLanguageResourceBundle(o_File);
            if (o_LiveLanguageResourceBundle.isValid()) {
                return o_LiveLanguageResourceBundle;
            }
            o_File = new File(stringFilePathName + ".lng");
            o_LiveLanguageResourceBundle = new LiveLanguageResourceBundle(o_File);
            if (o_LiveLanguageResourceBundle.isValid()) {
                return o_LiveLanguageResourceBundle;
            }
            // After the fourth round the counter reaches 3. The path then becomes null and the
            // loop ends.
            switch (intTryCount) {
                case 0:
                    stringFilePathName = "lib/" + p_FileNameBasis;
                    break;
                case 1:
                    stringFilePathName = p_FileNameBasis;
                    break;
                case 2:
                    stringFilePathName = "languages/" + p_FileNameBasis;
                    break;
                default:
                    stringFilePathName = null;
                    break;
            }
            intTryCount++;
        }
        // When nothing is found, the last invalid bundle is returned, never null. Callers must
        // check isValid().
        return o_LiveLanguageResourceBundle;
    }

    /**
     * This method is responsible for finding the desired language string in the property file.<br>
     * At first it tries to use the passed parameters <i>p_ClassKey</i> and <i>p_TextKey</i> concatenating them with "/" into <br>
     * <b>p_ClassKey + '/' + p_TextKey</b> <br>
     * If this fails, it tries the <b>p_TextKey</b> alone.<br>
     * <b>optional arguments</b><br>
     * If passed, the string will be formatted according to the numbered format string <i>{0}</i> etc. as in MessageFormat.
     * 
     * @param p_ResourceBundle
     *            - The properties file to search. This must be a valid ResourceBundle already.
     * @param p_ClassKey
     *            - In LiveLanguage the simple classname of the listener class. Optional, if <i>null</i> only p_TextKey is searched.
     * @param p_TextKey
     *            - The key access to the searched text.
     * @param p_TextArguments
     *            - Optional. Values to put into the format items of the properties string as in MessageFormat.
     * @return The desired text or null, if nothing is found.
     * @see MessageFormat
     */
    public static String getResourceString(PropertyResourceBundle p_ResourceBundle, String p_ClassKey, String p_TextKey, Object p_TextArguments[]) {
        if (p_ResourceBundle == null) {
            return null;
        }
        if (p_TextKey == null) {
            return null;
        }
        String stringResource = null;
        String stringComposedKey = "";
        if (p_ClassKey != null) {
            stringComposedKey = p_ClassKey + "/" + p_TextKey;
        } else {
            stringComposedKey = p_TextKey;
        }
        try {
            // getString() throws for a missing key. The exception is treated the same as no text
            // found, and the bare key is tried next.
            stringResource = p_ResourceBundle.getString(stringComposedKey);
        } catch (Exception e) {
            stringResource = null;
        }
        if (stringResource == null) {
            try {
                // With the bare key, entries written without the class prefix can serve any
                // listener that uses the same file.
                stringResource = p_ResourceBundle.getString(p_TextKey);
            } catch (Exception e) {
                stringResource = null;
            }
        }
        if (stringResource == null) {
            return null;
        }
        // If you have like "This is the {0} test with {1} Objects" and whish to combine it with instances of
        // p_TheObject.toString() and 241, you may call e.g. with
        // stringResult = stringResult.concat(getResourceString(properties, objectName, "keyname", new String[]{p_TheObject,"241"}));
        if (p_TextArguments != null && p_TextArguments.length > 0) {
            MessageFormat o_MessageFormat = new MessageFormat("");
            // The locale is set before applyPattern() because the pattern's number and date
            // subformats are created with the locale in effect at that point. For example, "This
            // is {0} of {1}" with {"one", "2"} gives "This is one of 2".
            o_MessageFormat.setLocale(p_ResourceBundle.getLocale());
            o_MessageFormat.applyPattern(stringResource);
            return o_MessageFormat.format(p_TextArguments);
        } else {
            return stringResource;
        }
    }

    /**
     * This method is responsible for loading the language strings of the set locale from the filesystem into the listener and its declared fields.<br>
     * <br>
     * Language file <i>FILEBASENAME_LOCALEKEY.lng</i>, in the format:<br>
     * <i>CLASSNAME/FIELDNAME/PROPERTYKEY=The text in the desired language</i>
     * 
     * @param p_LanguageListener - The registered listener object.
     * @see LiveLanguageResourceBundle
     * @see #loadLanguageStrings(PropertyResourceBundle, Object, Field, Object)
     */
    public static void loadLanguageStrings(Object p_LanguageListener) {
        if (p_LanguageListener == null) {
            return;
        }
        // The orientation is taken from the actual locale once and then used for every field of
        // this listener.
        ComponentOrientation o_ComponentOrientation = LiveLangageLocaleHandling.getComponentOrientation(s_ActualLocale);
        String stringFileNameBasis = getLanguageFileBaseName(p_LanguageListener);
        LiveLanguageResourceBundle o_LiveLanguageResourceBundle = getLanguageResourceBundle(stringFileNameBasis, s_ActualLocale);
        // The bundle is closed on both the failure path and the success path.
        if (o_LiveLanguageResourceBundle.isValid() == false) {
            o_LiveLanguageResourceBundle.close();
            return;
        }
        if (o_LiveLanguageResourceBundle != null) {
            PropertyResourceBundle o_PropertyResourceBundle = o_LiveLanguageResourceBundle.getPropertyResourceBundle();
            // -- Refresh the language strings of the listener's object itself, its class name being the key in the property file
            loadLanguageStrings(o_PropertyResourceBundle, p_LanguageListener, null, p_LanguageListener);
            // -- Refresh the language strings of the listener's fields
            Field o_DeclaredFields[] = p_LanguageListener.getClass().getDeclaredFields();
            // Iterate all fields of the given object
            int intField = 0;
            while (intField < o_DeclaredFields.length) {
                Field o_Field = o_DeclaredFields[intField];
                try {
                    // The previous accessibility is kept so that it can be put back after the
                    // field has been read.
                    boolean boolFieldAccessible = o_Field.isAccessible();
                    if (boolFieldAccessible == false) {
                        o_Field.setAccessible(true);
                    }
                    Object o_FieldsObject = o_Field.get(p_LanguageListener);
                    // Orientation is only applied to components for which at least one string was
                    // found in the file.
                    if (loadLanguageStrings(o_PropertyResourceBundle, p_LanguageListener, o_Field, o_FieldsObject)) {
                        if (o_FieldsObject instanceof Component) {
                            if (o_ComponentOrientation != null) {
                                Component o_Component = (Component) o_FieldsObject;
                                o_Component.setComponentOrientation(o_ComponentOrientation);
                            }
                        }
                    }
                    if (boolFieldAccessible == false) {
                        o_Field.setAccessible(false);
                    }
                } catch (Exception e) {
                    ;
                }
                intField++;
            }
            o_LiveLanguageResourceBundle.close();
        }
    }

    /**
     * This method is responsible for loading the language strings of the set locale into one field of the listener.<br>
     * Strings annotated with LiveLanguageString are set directly, other objects get their texts by the standard setter methods.
     * 
     * @param p_PropertyResourceBundle - The resource bundled object of the properties already opened.
     * @param p_Object - The instance of the class that references the properties file.
     * @param p_Field - The field object acquired via getDeclaredFields() method, or <i>null</i> for the listener itself.
     * @param p_FieldObject - The value of the field acquired via field.get(p_Object)
     * @return {@code true}, if something in the listeners data was found, else {@code false}.
     * @see LiveLanguageResourceBundle
     * @see #loadLanguageStrings(Object)
     */
    public static boolean loadLanguageStrings(PropertyResourceBundle p_PropertyResourceBundle, Object p_Object, Field p_Field, Object p_FieldObject) {
        if (p_Object == null) {
            return false;
        }
        if (p_PropertyResourceBundle == null) {
            return false;
        }
        boolean boolFound = false;
        boolean boolUseStandardMethods = true;
        // A null field value goes on to the annotation branch, so a null annotated String is
        // loaded too; other null fields return below.
        String stringFieldName = null;
        if (p_Field != null) {
            stringFieldName = p_Field.getName();
        } else {
            stringFieldName = p_FieldObject.getClass().getSimpleName();
        }
        String stringListenerClass = p_Object.getClass().getSimpleName();
        if (p_Field != null) {
            if (p_Field.getType() == String.class) {
                Annotation o_FieldAnnotations[] = p_Field.getDeclaredAnnotations();
                if (o_FieldAnnotations.length > 0) {
                    // In case of a String Field save / load that string if a LiveLanguageString annotation is before its definition
                    for (int intAnnotation = 0; intAnnotation < o_FieldAnnotations.length; intAnnotation++) {
                        if (o_FieldAnnotations[intAnnotation] instanceof LiveLanguageString) {
                            // Key of the language string stored in the language file
                            String stringResource = "";
                            try {
                                stringResource = getResourceString(p_PropertyResourceBundle, stringListenerClass, stringFieldName, null);
                                if (stringResource != null) {
                                    if (stringResource.contentEquals("null")) {
                                        stringResource = null;
                                    }
                                    boolFound = true;
                                    // This makes the field accessible without restoring it here.
                                    // The caller restores the flag after this method returns.
                                    p_Field.setAccessible(true);
                                    p_Field.set(p_Object, stringResource);
                                }
                            } catch (Exception e) {
                                ;
                            }
                            // After the first LiveLanguageString annotation the method returns.
                            // Annotated String fields never go through the standard setter
                            // methods.
                            return boolFound;
                        }
                    }
                }
            }
        }
        if (p_FieldObject == null) {
            return false;
        }
        // Optional section for standard getter/setter of the String object
        if (boolUseStandardMethods) {
            // Keys of the language string stored in the language file
            for (int intMethod = 0; intMethod < m_ArrayListStandardMethods.size(); intMethod++) {
                LiveLanguageListener.LiveLanguageStandardMethod o_StandardMethod = m_ArrayListStandardMethods.get(intMethod);
                try {
                    String stringPropertyKey = o_StandardMethod.getPropertyKey();
                    if (o_StandardMethod.isIndexed() == false) {
                        // The key looked up is "field/property" under the class prefix, e.g.
                        // "MainWindow/okButton/text". getResourceString() falls back to
                        // "okButton/text" without the class prefix.
                        String stringResource = getResourceString(p_PropertyResourceBundle, stringListenerClass, stringFieldName + "/" + stringPropertyKey, null);
                        if (stringResource != null) {
                            // The literal text "null" stands for a null value. It is the form the
                            // writer produces when a getter returns null.
                            if (stringResource.equals("null")) {
                                stringResource = null;
                            }
                            o_StandardMethod.invokeSet(p_FieldObject, stringResource);
                            boolFound = true;
                        }
                    } else {
                        // The count comes from the live object. Only the indices it has right now
                        // are filled, and extra indexed entries in the file are ignored.
                        int intIndexCount = o_StandardMethod.invokeGetIndexCount(p_FieldObject);
                        for (int intIndex = 0; intIndex < intIndexCount; intIndex++) {
                            String stringResource = getResourceString(p_PropertyResourceBundle, stringListenerClass, stringFieldName + "/" + stringPropertyKey + "(" + intIndex + ")", null);
                            if (stringResource != null) {
                                if (stringResource.equals("null")) {
                                    stringResource = null;
                                }
                                o_StandardMethod.invokeSet(p_FieldObject, intIndex, stringResource);
                                boolFound = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    ;
                }
            }
        }
        return boolFound;
    }

    /**
     * This method loads a single language string of the listener from its language file.
     * 
     * @param p_LanguageListener - The class instance crying out for language informations.
     * @param p_TextKey - The desired text key in the language file.
     * @return The loaded string or <i>null</i> in case of failure
     * @see LiveLanguageResourceBundle
     */
    public static String loadLanguageString(Object p_LanguageListener, String p_TextKey) {
        if (p_LanguageListener == null) {
            return null;
        }
        boolean boolFound = false;
        String stringResource = null;
        String stringListenerClass = p_LanguageListener.getClass().getSimpleName();
        String stringFileBaseName = getLanguageFileBaseName(p_LanguageListener);
        // The text is looked up as "ClassName/key" first, then as "key" alone.
        LiveLanguageResourceBundle o_LiveLanguageResourceBundle = getLanguageResourceBundle(stringFileBaseName, s_ActualLocale);
        if (o_LiveLanguageResourceBundle.isValid() == false) {
            o_LiveLanguageResourceBundle.close();
            return null;
        }
        if (o_LiveLanguageResourceBundle != null) {
            PropertyResourceBundle o_PropertyResourceBundle = o_LiveLanguageResourceBundle.getPropertyResourceBundle();
            if (o_PropertyResourceBundle != null) {
                stringResource = getResourceString(o_PropertyResourceBundle, stringListenerClass, p_TextKey, null);
                boolFound = stringResource != null;
            }
            o_LiveLanguageResourceBundle.close();
        }
        if (boolFound == false) {
            return null;
        }
        return stringResource;
    }

    public static void writeLanguageStrings(Object p_LanguageListener) {
        if (p_LanguageListener == null) {
            return;
        }
        File o_File = null;
        FileOutputStream o_FileOutputStream = null;
        OutputStreamWriter o_OutputStreamWriter = null;
        boolean boolCreateNewFile = true;
        String stringName = p_LanguageListener.getClass().getName();
        if (s_WrittenClasses.containsKey(stringName)) {
            return;
        }
        String stringLanguageFolderName = getLanguageFolder();
        File o_LanguageFolder = null;
        if (stringLanguageFolderName.length() > 0) {
            o_LanguageFolder = new File(stringLanguageFolderName);
        }
        // A null locale gives the name without a locale suffix, e.g. "Languages/Project.lng" where
        // the separator is '/'. This is the third name that getLanguageResourceBundle() tries in
        // each folder.
        String stringFileName = getLanguageFileName(p_LanguageListener, null);
        o_File = new File(stringFileName);
        // A file already written for another class is appended to instead of recreated
        if (s_WrittenClasses.containsValue(stringFileName)) {
            boolCreateNewFile = false;
        } else {
            boolCreateNewFile = true;
        }
        if (boolCreateNewFile) {
            try {
                if (o_LanguageFolder != null && o_LanguageFolder.exists() == false) {
                    // mkdir() creates only the last folder level. If that fails, createNewFile()
                    // throws and the method returns without writing.
                    o_LanguageFolder.mkdir();
                }
                // A file left over from an earlier run is deleted, so the first write of this run
                // starts empty.
                if (o_File.exists()) {
                    o_File.delete();
                }
                o_File.createNewFile();
            } catch (Exception e) {
                return;
            }
        }
        // The class is recorded before the stream is opened, so if opening fails it is not tried
        // again during this run.
        s_WrittenClasses.put(stringName, stringFileName);
        try {
            // The file is always opened in append mode, which is what lets several classes collect
            // their sections in one shared file.
            o_FileOutputStream = new FileOutputStream(o_File, true);
            o_OutputStreamWriter = new OutputStreamWriter(o_FileOutputStream, DEFAULTCHARSET_FILE);
        } catch (Exception e) {
            // When opening fails, whichever stream was already created is closed before returning.
            if (o_OutputStreamWriter != null) {
                try {
                    o_OutputStreamWriter.close();
                } catch (Exception e2) {
                    // the worst thing, that could happen here is, not beeing able to close and therefore
                    // loose the chance to repair something
                }
            }
            if (o_FileOutputStream != null) {
                try {
                    o_FileOutputStream.close();
                } catch (Exception e2) {
                    // the worst thing, that could happen here is, not beeing able to close and therefore
                    // loose the chance to repair something
                }
            }
            return;
        }
        try {
            o_OutputStreamWriter.append("\n");
            // In properties syntax this header line parses as an entry with the key "---". None of
            // the lookups here ask for that key.
            o_OutputStreamWriter.append("--- " + p_LanguageListener.getClass().getSimpleName() + " ---\n");
        } catch (Exception e) {
            ;
        }
        // -- Write the standard getter/setter properties of the listener's object itself
        writeLanguageStrings(p_LanguageListener, null, p_LanguageListener, o_OutputStreamWriter);
        // -- Write the properties of all declared fields, including strings annotated with LiveLanguageString
        // Iterate all fields of the given object
        Field o_DeclaredFields[] = p_LanguageListener.getClass().getDeclaredFields();
        int intField = 0;
        while (intField < o_DeclaredFields.length) {
            Field o_Field = o_DeclaredFields[intField];
            try {
                boolean boolFieldAccessible = o_Field.isAccessible();
                if (boolFieldAccessible == false) {
                    o_Field.setAccessible(true);
                }
                Object o_FieldsObject = o_Field.get(p_LanguageListener);
                writeLanguageStrings(p_LanguageListener, o_Field, o_FieldsObject, o_OutputStreamWriter);
                if (boolFieldAccessible == false) {
                    o_Field.setAccessible(false);
                }
            } catch (Exception e) {
                ;
            }
            intField++;
        }
        // The writer is flushed before closing so that appended text buffered in the
        // OutputStreamWriter reaches the file.
        try {
            if (o_OutputStreamWriter != null) {
                o_OutputStreamWriter.flush();
                o_OutputStreamWriter.close();
            }
            if (o_FileOutputStream != null) {
                o_FileOutputStream.close();
            }
        } catch (Exception e2) {
            // the worst thing, that could happen here is, not beeing able to close and therefore
            // loose the chance to repair something
        }
        return;
    }

    public static void writeLanguageStrings(Object p_LiveLanguageListener, Field p_Field, Object p_FieldObject, OutputStreamWriter p_FileWriter) {
        if (p_LiveLanguageListener == null) {
            return;
        }
        // A null field value writes nothing, so unset components leave no keys in the file.
        if (p_FieldObject == null || p_FileWriter == null) {
            return;
        }
        boolean boolUseStandardMethods = true;
        String stringListenerClass = p_LiveLanguageListener.getClass().getSimpleName();
        String stringFieldName = null;
        if (p_Field != null) {
            stringFieldName = p_Field.getName();
        } else {
            // For the listener itself the "field" name is its simple class name, giving keys like
            // "MainWindow/MainWindow/title".
            stringFieldName = p_FieldObject.getClass().getSimpleName();
        }
        if (p_Field != null) {
            if (p_Field.getType() == String.class) {
                Annotation o_FieldAnnotations[] = p_Field.getDeclaredAnnotations();
                if (o_FieldAnnotations.length > 0) {
                    // In case of a String Field save that string if a LiveLanguageString annotation is before its definition
                    for (int intAnnotation = 0; intAnnotation < o_FieldAnnotations.length; intAnnotation++) {
                        if (o_FieldAnnotations[intAnnotation] instanceof LiveLanguageString) {
                            try {
                                String stringResource = (String) p_FieldObject;
                                p_FileWriter.append(stringListenerClass + "/" + stringFieldName + "=" + escapeLanguageString(stringResource) + "\n");
                            } catch (Exception e) {
                                ;
                            }
                        }
                    }
                }
            }
        }
        // Optional section for standard getter/setter
        if (p_FieldObject == null) {
            return;
        }
        if (boolUseStandardMethods) {
            // Standard getter/setter of the String object
            for (int intMethod = 0; intMethod < m_ArrayListStandardMethods.size(); intMethod++) {
                LiveLanguageListener.LiveLanguageStandardMethod o_StandardMethod = m_ArrayListStandardMethods.get(intMethod);
                try {
                    String stringPropertyKey = o_StandardMethod.getPropertyKey();
                    if (o_StandardMethod.isIndexed() == false) {
                        String stringResource = o_StandardMethod.invokeGet(p_FieldObject);
                        // A null getter result is written as the text "null". The loader turns
                        // that text back into null, so a null text survives a write and load
                        // cycle.
                        p_FileWriter.append(stringListenerClass + "/" + stringFieldName + "/" + stringPropertyKey + "=" + escapeLanguageString(stringResource) + "\n");
                    } else {
                        int intIndexCount = o_StandardMethod.invokeGetIndexCount(p_FieldObject);
                        for (int intIndex = 0; intIndex < intIndexCount; intIndex++) {
                            String stringResource = o_StandardMethod.invokeGet(p_FieldObject, intIndex);
                            // Indexed keys carry the index in brackets. For a field "tabs" with 3
                            // tabs this writes ".../tabs/titleAt(0)" through
                            // ".../tabs/titleAt(2)".
                            p_FileWriter.append(stringListenerClass + "/" + stringFieldName + "/" + stringPropertyKey + "(" + intIndex + ")" + "=" + escapeLanguageString(stringResource) + "\n");
                        }
                    }
                } catch (Exception e) {
                    ;
                }
            }
        }
    }

    /**
     * Escapes a text as the properties format reads it back: backslashes, line breaks, tabs and a
     * leading space. A null text stays null, which the caller writes as the text "null".
     */
    public static String escapeLanguageString(String p_Text) {
        if (p_Text == null) {
            return null;
        }
        String stringText = p_Text.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t").replace("\f", "\\f");
        if (stringText.startsWith(" ")) {
            stringText = "\\" + stringText;
        }
        return stringText;
    }

    /**
     * This method gives back a flag stored in an ImageIcon related to a Country.<br>
     * <br>
     * If the locale ID does not specify any country its flag can't be found, obviously. You must realize, that a request for flag of the language <i>French</i> probably leads to a conditional
     * result.<br>
     * This language alone is spoken in many countries like France, Belgium etc.
     * 
     * @param p_Locale - The Locale.
     * @return The country's flag in an ImageIcon object.
     * @see #getFlagFromLanguageKey(String)
     * @see #getFlag(Locale)
     */
    public static ImageIcon getFlagFromLocale(Locale p_Locale) {
        return LiveLanguageFlagModel.getFlagFromLocale(p_Locale);
    }

    /**
     * Creates a flag model object for further use in a combobox, listbox or dialog etc.
     * 
     * @param p_LanguageListener
     *            - You may pass <b>null</b>, then the model gets an empty list of Locales.<br>
     *            If you want to have just the languages the GUI object is localized for, enter the object reference here.<br>
     *            The languages here are got by the language file <filebasename>_installed.lng, placed in the default language files folder.
     * @return The model with the found language Locales.
     */
    public static LiveLanguageFlagModel getLanguagesFlagListModel(Object p_LanguageListener) {
        ArrayList<Locale> o_ArrayListLocales = new ArrayList<Locale>();
        if (p_LanguageListener != null) {
            // Try to get a list with the same elements as in the components languages files. You should prepare something
            // like HelloWorld_installed.lng file with content like
            // de_DE=<full name of country in iso>
            // en_US=<full name of country in iso>
            // fr_FR=<full name of country in iso>
            // The file must be in the default languagefiles folder
            String stringFileNameBasis = getLanguageFileBaseName(p_LanguageListener);
            // The ".lng" extension is appended by getLanguageResourceBundle
            LiveLanguageResourceBundle o_LanguageResourceBundle = getLanguageResourceBundle(stringFileNameBasis + "_installed", null);
            // getLanguageResourceBundle() never returns null, so this check always passes. An
            // invalid bundle is handled through getPropertyResourceBundle().
            if (o_LanguageResourceBundle != null) {
                PropertyResourceBundle o_PropertyResourceBundle = o_LanguageResourceBundle.getPropertyResourceBundle();
                if (o_PropertyResourceBundle != null) {
                    Enumeration<String> o_Keys = o_PropertyResourceBundle.getKeys();
                    while (o_Keys.hasMoreElements()) {
                        String stringKey = o_Keys.nextElement();
                        // Each key of the installed file, e.g. "de_DE", becomes one entry of the
                        // model. The order follows the bundle's key enumeration.
                        Locale o_Locale = getLocaleFromLocaleKey(stringKey);
                        o_ArrayListLocales.add(o_Locale);
                    }
                }
                o_LanguageResourceBundle.close();
            }
        }
        return new LiveLanguageFlagModel(o_ArrayListLocales);
    }

}
