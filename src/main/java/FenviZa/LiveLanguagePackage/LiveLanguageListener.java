package FenviZa.LiveLanguagePackage;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Objects;

/**
 * A dialog or frame registered with LiveLanguage implements this interface to learn when the language has changed.
 * 
 * @see LiveLanguage#addLanguageListener(Object, String)
 * @see LiveLanguage#selectLanguage(Locale)
 */
public interface LiveLanguageListener {

    /**
     * Called after the language strings of the listener were reloaded for a new locale.
     * 
     * @param p_OldLanguage - The previous locale, may be <i>null</i>.
     * @param p_SelectedLanguage - The new actual locale.
     */
    public void eventLanguageChanged(Locale p_OldLanguage, Locale p_SelectedLanguage);

    /**
     * A text property that LiveLanguage loads and writes on the listener and its fields, given by the names of its
     * public getter and setter, e.g. <i>text</i> by <i>getText</i> and <i>setText</i>.<br>
     * An indexed property, e.g. <i>titleAt</i> of a JTabbedPane, has getter and setter with an int index first and a
     * getter of the index count.
     */
    public static class LiveLanguageStandardMethod {
        private String m_PropertyKey;
        private String m_GetterName;
        private String m_SetterName;
        private boolean m_Indexed;
        private String m_IndexCountGetterName;

        public LiveLanguageStandardMethod(String p_PropertyKey, String p_GetterName, String p_SetterName, boolean p_Indexed, String p_IndexCountGetterName) {
            m_PropertyKey = p_PropertyKey;
            m_GetterName = p_GetterName;
            m_SetterName = p_SetterName;
            m_Indexed = p_Indexed;
            m_IndexCountGetterName = p_IndexCountGetterName;
        }

        public String getPropertyKey() {
            return m_PropertyKey;
        }

        public boolean isIndexed() {
            return m_Indexed;
        }

        /**
         * @return {@code true}, if the key and the method names are given, for an indexed property the index count
         *         getter too.
         */
        public boolean isValid() {
            if (isEmpty(m_PropertyKey) || isEmpty(m_GetterName) || isEmpty(m_SetterName)) {
                return false;
            }
            return m_Indexed == false || isEmpty(m_IndexCountGetterName) == false;
        }

        private static boolean isEmpty(String p_String) {
            return p_String == null || p_String.length() <= 0;
        }

        /**
         * Methods are equal by their content.
         */
        public boolean equals(Object p_Object) {
            if (p_Object instanceof LiveLanguageStandardMethod == false) {
                return false;
            }
            LiveLanguageStandardMethod o_StandardMethod = (LiveLanguageStandardMethod) p_Object;
            return Objects.equals(m_PropertyKey, o_StandardMethod.m_PropertyKey) && Objects.equals(m_GetterName, o_StandardMethod.m_GetterName)
                    && Objects.equals(m_SetterName, o_StandardMethod.m_SetterName) && m_Indexed == o_StandardMethod.m_Indexed
                    && Objects.equals(m_IndexCountGetterName, o_StandardMethod.m_IndexCountGetterName);
        }

        public int hashCode() {
            return Objects.hash(m_PropertyKey, m_GetterName, m_SetterName, m_Indexed, m_IndexCountGetterName);
        }

        /**
         * The getters and setters throw, if the object has no such public method, so the caller skips the property.
         */
        public String invokeGet(Object p_Object) throws Exception {
            return (String) invoke(p_Object, m_GetterName, new Class<?>[] {}, new Object[] {});
        }

        public String invokeGet(Object p_Object, int p_Index) throws Exception {
            return (String) invoke(p_Object, m_GetterName, new Class<?>[] { int.class }, new Object[] { p_Index });
        }

        public void invokeSet(Object p_Object, String p_Text) throws Exception {
            invoke(p_Object, m_SetterName, new Class<?>[] { String.class }, new Object[] { p_Text });
        }

        public void invokeSet(Object p_Object, int p_Index, String p_Text) throws Exception {
            invoke(p_Object, m_SetterName, new Class<?>[] { int.class, String.class }, new Object[] { p_Index, p_Text });
        }

        public int invokeGetIndexCount(Object p_Object) throws Exception {
            return (Integer) invoke(p_Object, m_IndexCountGetterName, new Class<?>[] {}, new Object[] {});
        }

        private static Object invoke(Object p_Object, String p_MethodName, Class<?> p_ParameterTypes[], Object p_Arguments[]) throws Exception {
            Method o_Method = p_Object.getClass().getMethod(p_MethodName, p_ParameterTypes);
            return o_Method.invoke(p_Object, p_Arguments);
        }
    }
}
