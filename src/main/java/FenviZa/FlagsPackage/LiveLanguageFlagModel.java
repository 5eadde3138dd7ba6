package FenviZa.FlagsPackage;

import FenviZa.LiveLanguagePackage.LiveLanguage;
import FenviZa.LocalePackage.LiveLangageLocaleHandling;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

/**
 * The model of language Locales for a combobox or a list, one LanguageFlagItem per Locale, drawn with its flag by the
 * LiveImageTextListCellRenderer.<br>
 * The flags are the <i>.gif</i> resources of this package, named by the locale key, e.g. <i>de_CH.gif</i>.
 * 
 * @see LiveLanguage#getLanguagesFlagListModel(Object)
 */
public class LiveLanguageFlagModel extends DefaultComboBoxModel<LiveLanguageFlagModel.LanguageFlagItem> {

    /**
     * @param p_ArrayListLocales - The Locales in the order of the model. A <i>null</i> Locale gives an item without
     *            language.
     */
    public LiveLanguageFlagModel(ArrayList<Locale> p_ArrayListLocales) {
        for (int intLocale = 0; intLocale < p_ArrayListLocales.size(); intLocale++) {
            addElement(new LanguageFlagItem(p_ArrayListLocales.get(intLocale)));
        }
    }

    /**
     * The flag is found by the whole locale key, so a Locale of a language alone gives the flag stored for the
     * language key.
     * 
     * @param p_Locale - The Locale.
     * @return The flag, <i>null</i> if the Locale is not in the locale table or has no flag.
     */
    public static ImageIcon getFlagFromLocale(Locale p_Locale) {
        String stringLocaleKey = LiveLangageLocaleHandling.getLocaleKeyFromLocale(p_Locale);
        if (stringLocaleKey.length() <= 0) {
            return null;
        }
        return LiveLanguage.getFlagFromLanguageKey(stringLocaleKey);
    }

    /**
     * One Locale of the model, shown as its language and country name.
     */
    public static class LanguageFlagItem {
        private Locale m_Locale;
        private ImageIcon m_Flag;

        public LanguageFlagItem(Locale p_Locale) {
            m_Locale = p_Locale;
            m_Flag = getFlagFromLocale(p_Locale);
        }

        public Locale getLocale() {
            return m_Locale;
        }

        public String getDisplayLanguage() {
            return LiveLangageLocaleHandling.getDisplayLanguage(m_Locale);
        }

        public ImageIcon getFlag() {
            return m_Flag;
        }

        public String toString() {
            return (getDisplayLanguage() + " " + LiveLangageLocaleHandling.getDisplayCountry(m_Locale)).trim();
        }
    }

    /**
     * Draws an item of the model as its flag and its text.
     */
    public static class LiveImageTextListCellRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(JList<?> p_List, Object p_Value, int p_Index, boolean p_IsSelected, boolean p_CellHasFocus) {
            super.getListCellRendererComponent(p_List, p_Value, p_Index, p_IsSelected, p_CellHasFocus);
            if (p_Value instanceof LanguageFlagItem) {
                setIcon(((LanguageFlagItem) p_Value).getFlag());
            }
            return this;
        }
    }
}
