package FenviZa.LiveLanguagePackage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a String field of a language listener whose text is loaded from and written to the language file,
 * with the key <i>CLASSNAME/FIELDNAME</i>.
 * 
 * @see LiveLanguage#loadLanguageStrings(Object)
 * @see LiveLanguage#writeLanguageStrings(Object)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LiveLanguageString {
}
