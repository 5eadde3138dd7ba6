package FenviZa.LocalePackage;

import FenviZa.LiveLanguagePackage.LiveLanguage;
import FenviZa.LiveLanguagePackage.LiveLanguageResourceBundle;

import java.awt.ComponentOrientation;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.PropertyResourceBundle;

/**
 * Locale table loaded lazily from the iso.lng resource and cached in static lists; the lists stay
 * null until the first lookup loads them.
 */
public class LiveLangageLocaleHandling {

	protected static ArrayList<Locale>			m_ArrayListLocales;
	protected static ArrayList<LocaleResource>	m_ArrayListLocaleResources;

	//#########################################################################
	//#### Function for static resource filename generation ####
	//#########################################################################

	//*************************************************************************
	public static String getName_ReplacedPoint(String p_FileName) {
		String stringFileName;

		// Static resource path with slash separators
		stringFileName = p_FileName.replace(".", "/");
		// For example, "FenviZa.LocalePackage" becomes "FenviZa/LocalePackage" for
		// class-loader lookup.
		return stringFileName;

	} // public static String getName_ReplacedPoint(String p_FileName)



	//#########################################################################
	//############### Local functions for available locales handling ###############
	//#########################################################################

	//*************************************************************************
	private static ArrayList<Locale> loadAvailableLocalesPropertyResourceBundle(Object p_LanguageListener) 
	{
		// init local variables
		InputStream									o_InputStream;
		InputStreamReader							o_InputStreamReader;
		PropertyResourceBundle						o_PropertyResourceBundle;				
		LiveLanguageResourceBundle					o_LiveLanguageResourceBundle;
		ArrayList<Locale>							o_ArrayListLocales;
		Enumeration <String>						o_Keys;
		Locale										o_Locale;
		LocaleResource								o_LocaleResource;
		String										stringLanguage;
		String										stringCountry;

		String										stringKey;
		String[]									o_StringValues;
		String										stringFileName;

		// init local variables
		o_ArrayListLocales = new ArrayList<>();
		o_LiveLanguageResourceBundle = null;
		o_InputStream = null;
		o_InputStreamReader = null;

		// check if the reference to the locale list is
		// inizialized or if we need to create a new one
		if (p_LanguageListener == null)
		{
			// Only the internal load resets the static lists. A listener load builds just the
			// returned list and leaves the cache untouched.
			m_ArrayListLocales = new ArrayList<>();
			m_ArrayListLocaleResources = new ArrayList<>();
		}
		
		// check the source
		if (p_LanguageListener == null)
		{
			// internal static resource
			stringFileName = getName_ReplacedPoint(LiveLangageLocaleHandling.class.getPackage().getName()) + "/iso.lng";

			o_PropertyResourceBundle = null;
			try
			{
				// get the input stream reference to the properties resource bundle
				o_InputStream = LiveLangageLocaleHandling.class.getClassLoader().getResourceAsStream(stringFileName);
				// A missing resource makes the stream null. The reader then throws, and the catch
				// leaves the bundle null.
				o_InputStreamReader = new InputStreamReader(o_InputStream, LiveLanguage.DEFAULTCHARSET_FILE);
				// create the property resource bundle
				o_PropertyResourceBundle = new PropertyResourceBundle(o_InputStreamReader);
			}
			catch (Exception e) 
			{
				try {
					
					if (o_PropertyResourceBundle != null)					
						PropertyResourceBundle.clearCache();
					if (o_InputStreamReader != null)
						o_InputStreamReader.close();
					if (o_InputStream != null)
						o_InputStream.close();
				}
				catch (Exception eClose) { }
				o_PropertyResourceBundle = null;
			}
		}
		else
		{
			// Locale file path
			stringFileName = LiveLanguage.getDefaultLanguageFolder() + File.separator + LiveLanguage.getLanguageFileBaseName(p_LanguageListener) + "_installed.lng";
			
			// create the Resource BUndle
			o_LiveLanguageResourceBundle = new LiveLanguageResourceBundle(new File(stringFileName));
			// An invalid file yields an empty list rather than an error.
			if (!o_LiveLanguageResourceBundle.isValid())
				o_PropertyResourceBundle = null;
			else
				o_PropertyResourceBundle = o_LiveLanguageResourceBundle.getPropertyResourceBundle();
		}

		// With no bundle the result is empty. On the internal path the static lists stay empty but
		// non-null, so later lookups do not retry the load.
		if (o_PropertyResourceBundle == null) return o_ArrayListLocales;

		// get a enumeration of keys	
		o_Keys = o_PropertyResourceBundle.getKeys();
		while (o_Keys.hasMoreElements()) {
			stringKey = o_Keys.nextElement();
			if (stringKey == null) 
				continue;
			// Only keys of 2 to 5 characters count. "de" gives Locale("de") and "de_CH" gives
			// Locale("de","CH"). Lengths 3 and 4 keep only the first two characters, so "deu" also
			// gives Locale("de"). For length 5, the third character is skipped whatever it is.
			if (stringKey.length() > 5 || stringKey.length() < 2) 
				continue;

			if (stringKey.length() < 5)
				o_Locale = new Locale(stringKey.substring(0, 2));
			else
				o_Locale = new Locale(stringKey.substring(0, 2), 
						stringKey.substring(3, 5));
			
			// if we have not to return the array of the valid locales, we have to save the array to static member because
			// we will use this array in other functions of this class
			if (p_LanguageListener == null)
				m_ArrayListLocales.add(o_Locale);
			
			// save the locale key to the array list, if we will need to return it
			o_ArrayListLocales.add(o_Locale);

			// The limit of -1 keeps trailing empty parts, so "de_" splits into two parts and its
			// country is read from the full key.
			o_StringValues = stringKey.split("_", -1);
			if (o_StringValues.length < 1) 
				continue;

			// The language name comes from the key's first segment, so "de_CH" reads the value of
			// "de". The file must contain a language-only key for every language_country key, or
			// getString throws out of this method.
			stringLanguage = o_PropertyResourceBundle.getString(o_StringValues[0]);
			if (o_StringValues.length < 2)
				stringCountry = "";
			else
				stringCountry = o_PropertyResourceBundle.getString(stringKey);
			
			// if we have not to return the array of the valid locales,
			// we have to prepare the resources
			if (p_LanguageListener == null)
			{
				o_LocaleResource = new LocaleResource(stringKey, o_Locale, stringLanguage, stringCountry);
				m_ArrayListLocaleResources.add(o_LocaleResource);
			}
			
		} // while (o_Keys.hasMoreElements())

		// free memory
		try {
			
			if (o_PropertyResourceBundle != null)					
				PropertyResourceBundle.clearCache();
			if (o_LiveLanguageResourceBundle != null)
				o_LiveLanguageResourceBundle.close();
			if (o_InputStreamReader != null)
				o_InputStreamReader.close();
			if (o_InputStream != null)
				o_InputStream.close();
		}
		catch (Exception eClose) { }

		// return the array list of valid locales
		return o_ArrayListLocales;

	}



	//#########################################################################
	//############### Language and country display names handling ###############
	//#########################################################################

	//*************************************************************************
	public static ArrayList<Locale> getAvailableLocales()
	{
		// The first call triggers the load. After that the cached list is returned even if it is
		// empty.
		if (m_ArrayListLocales != null)
			return m_ArrayListLocales;
		
		// Load the locale array
		loadAvailableLocalesPropertyResourceBundle(null);
		
		return m_ArrayListLocales;
	}
	
	//*************************************************************************
	public static ArrayList<Locale> getDeclaredLocales(Object p_LanguageListener)
	{
		if (p_LanguageListener == null)
		{
			if (m_ArrayListLocales != null)
				return m_ArrayListLocales;
			
			// Load the locale array
			loadAvailableLocalesPropertyResourceBundle(null);
			
			return m_ArrayListLocales;			
		}
		
		// Listener lists are rebuilt on each call and produce no LocaleResource entries.
		return loadAvailableLocalesPropertyResourceBundle(p_LanguageListener);
		
	}
	
	//*************************************************************************
	public static LocaleResource getLocaleResourceString(Locale p_Locale) 
	{
		// init local variables
		LocaleResource								o_LocaleResource;		
		int											intLocale;
		
		// check the parameters
		if (p_Locale == null) return null;
		
		// Loads on first use so that lookups work without a prior getAvailableLocales call.
		if (m_ArrayListLocaleResources == null)
			loadAvailableLocalesPropertyResourceBundle(null);
		
		// find the language
		for (intLocale = 0; intLocale < m_ArrayListLocaleResources.size(); intLocale++)
		{
			o_LocaleResource = m_ArrayListLocaleResources.get(intLocale);
			// The first match wins. Keys such as "de" and "deu" both map to Locale("de"), so which
			// entry is found depends on the bundle's key enumeration order.
			if (o_LocaleResource.m_Locale.equals(p_Locale)) return o_LocaleResource;
		}
			
		// no language was found
		return null;

	}

	//*************************************************************************
	public static LocaleResource getLocaleResource(String p_LocaleKey) 
	{
		// init local variables
		LocaleResource								o_LocaleResource;		
		int											intLocale;
		
		// check the parameters
		if (p_LocaleKey == null) return null;
		
		if (m_ArrayListLocaleResources == null)
			loadAvailableLocalesPropertyResourceBundle(null);
		
		// find the language
		for (intLocale = 0; intLocale < m_ArrayListLocaleResources.size(); intLocale++)
		{
			o_LocaleResource = m_ArrayListLocaleResources.get(intLocale);
			// Matches the exact key text from the file, not an equivalent locale.
			if (o_LocaleResource.m_LocaleKey.equals(p_LocaleKey)) return o_LocaleResource;
		}
			
		// no language was found
		return null;

	}

	//*************************************************************************
	public static String getLocaleKeyFromLocale(Locale p_Locale)
	{
		if (p_Locale == null) return "";
		
		// Locales absent from iso.lng give "". Otherwise toString yields the "de_CH" form that
		// getLocaleFromLocaleKey parses back.
		if (!isLocaleValid(p_Locale)) return "";
		
		return p_Locale.toString();
	}
	
	//*************************************************************************
	public static Locale getLocaleFromLocaleKey(String p_LocaleKey)
	{
		// init local variables
		Locale							o_Locale;
		
		// check the parameters
		if (p_LocaleKey == null) return null;
		
		// Only keys present in the loaded table are parsed, using the same 2/5-character rule as
		// the loader.
		if (!isLocaleKeyAvailable(p_LocaleKey)) return null;
		
		if (p_LocaleKey.length() < 5)
			o_Locale = new Locale(p_LocaleKey.substring(0, 2));
		else
			o_Locale = new Locale(p_LocaleKey.substring(0, 2), 
					p_LocaleKey.substring(3, 5));
		
		return o_Locale;
		
	}
	
	//*************************************************************************
	public static String getCountry(Locale p_Locale) 
	{
		// check the parameters
		if (p_Locale == null) return "";
		
		// Unlike getCountryName, this has no JVM fallback: unknown locales give "".
		if (!isLocaleValid(p_Locale)) return "";
		
		return p_Locale.getCountry();
	}

	//*************************************************************************
	public static String getDisplayCountry(Locale p_Locale) 
	{
		return getCountryName(p_Locale);
	}
	
	//*************************************************************************
	public static String getCountryName(Locale p_Locale) 
	{
		// init local variables
		LocaleResource								o_LocaleResource;
		
		// check the parameters
		if (p_Locale == null) return "";
		
		// Locales not in the table fall back to the JVM display name in the default locale.
		o_LocaleResource = getLocaleResourceString(p_Locale);
		if (o_LocaleResource == null)
		{
			try {

				return p_Locale.getDisplayCountry();
				
			}
			catch (Exception e) { return ""; }
		}
		else
		{
			// Empty for entries loaded from a language-only key.
			return o_LocaleResource.m_DisplayCountry;
		}
		
	}
	
	//*************************************************************************
	public static String getLanguage(Locale p_Locale) 
	{
		// check the parameters
		if (p_Locale == null) return "";
		
		if (!isLocaleValid(p_Locale)) return "";
		
		return p_Locale.getLanguage();
	}

	//*************************************************************************
	public static String getDisplayLanguage(Locale p_Locale) 
	{
		return getLanguageName(p_Locale);
	}

	//*************************************************************************
	public static String getLanguageName(Locale p_Locale) 
	{
		// init local variables
		LocaleResource								o_LocaleResource;
		
		// check the parameters
		if (p_Locale == null) return "";
		
		// Same fallback rule as getCountryName.
		o_LocaleResource = getLocaleResourceString(p_Locale);
		if (o_LocaleResource == null)
		{
			try {

				return p_Locale.getDisplayLanguage();
				
			}
			catch (Exception e) { return ""; }
		}
		else
		{
			return o_LocaleResource.m_DisplayLanguage;
		}
		
	}
	
	
	//*************************************************************************
	public static boolean isLocaleAvailable(Locale p_Locale)
	{
		// init local variables
		LocaleResource							o_LocaleResource;
		
		// check the parameters
		if (p_Locale == null) return false;
		
		o_LocaleResource = getLocaleResourceString(p_Locale);
		if (o_LocaleResource == null) return false;
		else
			return true;
		
	}
	
	//*************************************************************************
	public static boolean isLocaleKeyAvailable(String p_LocaleKey)
	{
		// init local variables
		LocaleResource							o_LocaleResource;
		
		// check the parameters
		if (p_LocaleKey == null) return false;
		
		o_LocaleResource = getLocaleResource(p_LocaleKey);
		if (o_LocaleResource == null) return false;
		else
			return true;
		
	}
	
	//*************************************************************************
	public static boolean isLocaleValid(Locale p_Locale)
	{
		// init local variables
		LocaleResource							o_LocaleResource;
		
		// check the parameters
		if (p_Locale == null) return false;
		
		// Same test as isLocaleAvailable: the locale must appear in the loaded table.
		o_LocaleResource = getLocaleResourceString(p_Locale);
		if (o_LocaleResource == null) return false;
		else
			return true;
		
	}

	//*************************************************************************
	public static boolean isLocaleKeyValid(String p_LocaleKey)
	{
		// check the parameter
		if (getLocaleFromLocaleKey(p_LocaleKey) == null) return false;
		
		return true;
		
	}

	//*************************************************************************
	public static ComponentOrientation getComponentOrientation(Locale p_Locale)
	{
		// init local variables
		String										lang;
		ComponentOrientation						o_ComponentOrientation;

		// check the parameters
		if (p_Locale == null) return null;
		
		// Both Hebrew codes are checked because a Locale may report either "iw" or "he" depending
		// on the JVM.
		lang = p_Locale.getLanguage();
		
		// right-to-left languages
		if( "iw".equals(lang) || "he".equals(lang) ||
				"ar".equals(lang) || "fa".equals(lang) ||
				"ur".equals(lang) )
			o_ComponentOrientation = ComponentOrientation.RIGHT_TO_LEFT;
		else
			o_ComponentOrientation = ComponentOrientation.LEFT_TO_RIGHT;
		
		return o_ComponentOrientation;

	}


	//*************************************************************************
	public static ArrayList<LocaleResource> getJavaLocaleResources() {
		// init local variables
		Locale[]									o_Locales;
		Locale										o_Locale;
		ArrayList<LocaleResource>					o_ArrayListLocaleResources;
		LocaleResource								o_LocaleResource;
		
		// init local variables
		int intLanguage;
		
		o_Locales = Locale.getAvailableLocales();
		o_ArrayListLocaleResources = new ArrayList<>();
		// Built from the JVM's locales, not from iso.lng. Keys are Locale.toString() values, and
		// names are in the default locale.
		for (intLanguage = 0; intLanguage < o_Locales.length; intLanguage++) {
			o_Locale = o_Locales[intLanguage];
			o_LocaleResource = new LocaleResource(o_Locale.toString(), o_Locale, o_Locale.getDisplayLanguage(), o_Locale.getDisplayCountry());
			o_ArrayListLocaleResources.add(o_LocaleResource);
		}

		return o_ArrayListLocaleResources;
		
	}

	//*************************************************************************
	public static String getJavaLocaleList() {
		// init local variables
		Locale[]									o_Locales;
		Locale										o_Locale;
		String										stringLanguageList;
		int											intLanguage;

		o_Locales = Locale.getAvailableLocales();
		stringLanguageList = "";
		for (intLanguage = 0; intLanguage < o_Locales.length; intLanguage++) {
			o_Locale = o_Locales[intLanguage];
			// Each line has the form key=language=country. There is no newline after the last
			// entry, and an empty locale array gives "".
			stringLanguageList += o_Locale.toString() + "=";
			stringLanguageList += o_Locale.getDisplayLanguage() + "=";
			stringLanguageList += o_Locale.getDisplayCountry();
			if (intLanguage < o_Locales.length - 1)
				stringLanguageList += "\n";
		}

		return stringLanguageList;
		
	}



	//#########################################################################
	//############### Class LocaleResource ###############
	//#########################################################################
    
    //*************************************************************************
    public static class LocaleResource {

		/**
		 * For entries from iso.lng, this is the raw resource key. For JVM entries, it is
		 * Locale.toString().
		 */
		public String		m_LocaleKey;		// Key of the locale in the resource file
		public Locale		m_Locale;			// The java.util.Locale of the resource
		
		public String		m_DisplayLanguage;
		public String		m_DisplayCountry;
		
		// Constructor of the LocaleResource class
		public LocaleResource(String p_LocaleKey, Locale p_Locale, String p_Language, String p_Country) {
			m_LocaleKey = p_LocaleKey;
			m_Locale = p_Locale;
			m_DisplayLanguage= p_Language;
			m_DisplayCountry = p_Country;
		}
		
    } // public static class LocaleResource

}
