/*
 * Backs a Swing table for editing .lng language files side by side: column 0 holds keys, column 1
 * the default file's values, and each further column one locale's values. setLanguageFile derives
 * a file-name basis and a locale from the chosen file and finds the default file. createModel then
 * reads that file line by line, and addLanguage and openLanguage append locale columns. The column
 * lists for names, locales and changed flags stay equal in length, as do the rows and their old
 * keys, which name each row's text in the files until saveColumn0 renames them. Saves rewrite
 * whole files and keep basis_installed.lng listing the saved locales.
 */
package FenviZa.EditPackage;

import FenviZa.LiveLanguagePackage.LiveLanguage;
import FenviZa.LiveLanguagePackage.LiveLanguageResourceBundle;
import FenviZa.LocalePackage.LiveLangageLocaleHandling;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.PropertyResourceBundle;

import javax.swing.table.AbstractTableModel;

/**
 * Edits live only in memory until a save method runs, and every save writes a whole file anew
 * rather than changing single lines in it.
 */
public class LiveLanguageEditTableModel
extends AbstractTableModel
{
  /**
   * Headers of the two fixed columns, key and default text; its length, 2, serves throughout as
   * the count of columns that carry no locale and cannot be removed.
   */
  protected String []        m_ColumnDefaultNames = {"","Default"};
  /**
   * One locale per column, null for the two fixed columns; indexOf on this list maps a locale to
   * its column.
   */
  protected ArrayList<Locale> m_ColumnLocales;
  protected ArrayList<String> m_ColumnNames;
  /**
   * Unsaved-edit flag per column. The flag of column 0 stands for the key set: cell edits in
   * column 0 set it, as do adding, deleting and moving rows, and saveColumn0 acts on it.
   */
  protected ArrayList<Boolean> m_ColumnChanged;
  /**
   * Table cells: one list per row with one string per column, in the form the text takes in the
   * file.
   */
  protected ArrayList<ArrayList<String>> m_RowData;
  /**
   * For each row, the key under which its text is stored in the files on disk, parallel to
   * m_RowData. openLanguage and saveColumn0 look text up by it, so a key renamed in column 0 still
   * finds its text until saveColumn0 writes the new name.
   */
  protected ArrayList<String> m_ArrayListOldPropertyKeys;

  /**
   * Default file found by setLanguageFile in one of three places, or null when none exists.
   */
  protected File m_LanguageDefaultFile;
  /**
   * File name without locale suffix and .lng extension; every file path is built from it, for
   * example basis_de_AT.lng.
   */
  protected String m_LanguageFileNameBasis; 
  /**
   * Set from the chosen file, then moved to the default file's directory when one is found.
   */
  protected File m_LanguageParentDirectory;
  /**
   * Path form of m_LanguageParentDirectory; when null, every path is built relative to the working
   * directory.
   */
  protected String m_LanguageParentDirectoryPath;
  
  /**
   * Starts with only the two fixed columns, null locales and clear flags, so the three column
   * lists begin at equal length; no file is loaded until setLanguageFile.
   */
  public LiveLanguageEditTableModel()
  {
    super();
    m_ColumnLocales = new ArrayList<Locale>();
    m_ColumnLocales.add(null);
    m_ColumnLocales.add(null);

    m_ColumnChanged = new ArrayList<Boolean>();
    m_ColumnChanged.add(Boolean.FALSE);
    m_ColumnChanged.add(Boolean.FALSE);
    
    m_ColumnNames = new ArrayList<String>();
    for (int intColumn = 0; intColumn < m_ColumnDefaultNames.length; intColumn++)
      m_ColumnNames.add(m_ColumnDefaultNames[intColumn]);
    
    m_RowData = new ArrayList<ArrayList<String>>();
    
    m_ArrayListOldPropertyKeys = new ArrayList<String>();
  }

  @Override
  public String getColumnName(int p_ColumnIndex)
  {
    // Any index outside the columns gives an empty header.
    if ((p_ColumnIndex >= 0) && (p_ColumnIndex < m_ColumnNames.size()))
      return m_ColumnNames.get(p_ColumnIndex);
    return "";
  }

  @Override
  public int getRowCount()
  {
    return m_RowData.size();
  }

  @Override
  public int getColumnCount()
  {
    return m_ColumnNames.size();
  }

  @Override
  public Object getValueAt(int p_RowIndex, int p_ColumnIndex)
  {
    ArrayList<String> o_ArrayListRow;
    String            stringObject;
    
    // Out-of-range indices give null instead of throwing.
    if ((p_RowIndex < 0) || (p_RowIndex >= m_RowData.size()))
      return null;
    if ((p_ColumnIndex < 0) || (p_ColumnIndex >= m_ColumnNames.size()))
      return null;
    
    o_ArrayListRow = m_RowData.get(p_RowIndex);
    stringObject = o_ArrayListRow.get(p_ColumnIndex);
    return stringObject;
  }

  /**
   *  return always true, all cells are editable
   *  
   */
  @Override
  public boolean isCellEditable(int p_RowIndex, int p_ColumnIndex)
  {
    // Column 0 is editable as well; an edit there changes a key and marks the key set as changed
    // through setValueAt.
    return true;
  }

  @Override
  public void setValueAt(Object p_Value, int p_RowIndex, int p_ColumnIndex)
  {
    String            stringOldValue;
    String            stringNewValue;
    
    stringOldValue = (String)getValueAt(p_RowIndex, p_ColumnIndex);
    stringNewValue = (String)p_Value;
    
    // Only a value that differs from the stored one sets the column's flag; the cell is still
    // written and the update fired when it is the same.
    if (stringOldValue.equals(stringNewValue) == false)
      m_ColumnChanged.set(p_ColumnIndex, Boolean.TRUE);
    
    // The value is stored as its string form, so every cell keeps a String.
    m_RowData.get(p_RowIndex).set(p_ColumnIndex, p_Value.toString());
    fireTableCellUpdated(p_RowIndex, p_ColumnIndex);
  }
  
  /**
   * Empties the rows and their old keys, then removes the locale columns, leaving the two fixed
   * columns. Rows go first, so the language columns need no removal from each row. The flags of
   * the fixed columns are reset only when language columns were removed.
   */
  protected void clearModel()
  {
    int intRows;
    int intCols;
    
    intRows = m_RowData.size();
    intCols = m_ColumnNames.size();
    
    if (m_RowData.size() > 0)
    {
      m_RowData.clear();
      m_ArrayListOldPropertyKeys.clear();
      fireTableRowsDeleted(0, intRows-1);
    }
    if (intCols > m_ColumnDefaultNames.length)
    {
      // Removing from the last column down keeps the remaining indices stable; removing upward
      // would shift entries under the loop.
      for (int intColumn = (intCols-1); intColumn >= m_ColumnDefaultNames.length; intColumn--)
      {
        m_ColumnNames.remove(intColumn);
        m_ColumnLocales.remove(intColumn);
        m_ColumnChanged.remove(intColumn);
      }
      for (int intColumn = 0; intColumn < m_ColumnDefaultNames.length; intColumn++)
      {
        m_ColumnChanged.set(intColumn, Boolean.FALSE);
      }
      // The column count changed, so the table rebuilds its columns.
      fireTableStructureChanged();
    }
    
    return;    
  }
  
  /**
   * Inserts a row of empty cells, one per column, with an empty old key, since no file holds text
   * for it yet.
   */
  public void addRow(int p_Line, boolean p_Before)
  {
    int                      intLine;
    ArrayList<String> o_ArrayListRow;
    
    o_ArrayListRow = new ArrayList<String>();
    for (int intCol = 0; intCol < m_ColumnNames.size(); intCol++)
      o_ArrayListRow.add("");
    
    // A row inside the table is the anchor: before puts the new row at p_Line, after at p_Line+1.
    // Any other p_Line means a table edge: before gives 0, after the end. Example: with 5 rows,
    // addRow(2,false) inserts at 3 and addRow(-1,false) at 5.
    if ((p_Line >= 0) && (p_Line < m_RowData.size()))
    {
      if (p_Before == true)
        intLine = p_Line;
      else
        intLine = p_Line + 1;
    }
    else
    {
      if (p_Before == true)
        intLine = 0;
      else
        intLine = m_RowData.size();    
    }
    // A new row changes the key set, which saveColumn0 writes into every file.
    m_ColumnChanged.set(0, Boolean.TRUE);
    
    m_RowData.add(intLine, o_ArrayListRow);
    m_ArrayListOldPropertyKeys.add(intLine, "");
    
    fireTableRowsInserted(intLine, intLine);
    
    return;
  }

  public void deleteRow(int p_Line)
  {    
    if ((p_Line < 0) || (p_Line >= m_RowData.size()))
      return;

    // Dropping a row removes its key from every file at the next saveColumn0, so the key set is
    // marked changed.
    m_ColumnChanged.set(0, Boolean.TRUE);
    
    // Row and old key are removed together to keep the two lists parallel.
    m_RowData.remove(p_Line);
    m_ArrayListOldPropertyKeys.remove(p_Line);
    
    fireTableRowsDeleted(p_Line, p_Line);

    return;
  }

  public void moveRowUp(int p_SelectedRow)
  {
    ArrayList<String> o_ArrayListRow;
    String                   stringOldPropertyKey;
    
    if (p_SelectedRow < 0)
      return;
    if (p_SelectedRow >= m_RowData.size())
      return;
    if (p_SelectedRow == 0) // row is already top row
      return;

    // Files are written in row order, so a move changes the key set's order and marks it changed.
    m_ColumnChanged.set(0, Boolean.TRUE);
    
    // The row and its old key move together, so the moved row still finds its text in the files.
    // Removing and reinserting one place up, with a delete and an insert event, swaps it with the
    // row above: rows A,B,C with B selected become B,A,C.
    o_ArrayListRow      = m_RowData.get(p_SelectedRow);
    stringOldPropertyKey  = m_ArrayListOldPropertyKeys.get(p_SelectedRow);
    m_RowData.remove(p_SelectedRow);
    m_ArrayListOldPropertyKeys.remove(p_SelectedRow);
    
    fireTableRowsDeleted(p_SelectedRow, p_SelectedRow);
    
    m_RowData.add(p_SelectedRow-1, o_ArrayListRow);
    m_ArrayListOldPropertyKeys.add(p_SelectedRow-1, stringOldPropertyKey);
    fireTableRowsInserted(p_SelectedRow-1, p_SelectedRow-1);

    return;
  }

  public void moveRowDown(int p_SelectedRow)
  {
    ArrayList<String> o_ArrayListRow;
    String                   stringOldPropertyKey;
    
    if (p_SelectedRow < 0)
      return;
    if (p_SelectedRow >= m_RowData.size())
      return;
    if (p_SelectedRow == (m_RowData.size()-1)) // row is already last row
      return;

    m_ColumnChanged.set(0, Boolean.TRUE);
    
    o_ArrayListRow      = m_RowData.get(p_SelectedRow);
    stringOldPropertyKey  = m_ArrayListOldPropertyKeys.get(p_SelectedRow);
    m_RowData.remove(p_SelectedRow);
    m_ArrayListOldPropertyKeys.remove(p_SelectedRow);
    
    fireTableRowsDeleted(p_SelectedRow, p_SelectedRow);
    
    // After the removal, reinserting at p_SelectedRow+1 puts the row below its former neighbour:
    // rows A,B,C with B selected become A,C,B.
    m_RowData.add(p_SelectedRow+1, o_ArrayListRow);
    m_ArrayListOldPropertyKeys.add(p_SelectedRow+1, stringOldPropertyKey);
    fireTableRowsInserted(p_SelectedRow+1, p_SelectedRow+1);

    return;
  }

  /**
   *  if user selects a new language file, all parameters are set
   *  the default language is searched, if found open it.
   *  
   */
  public boolean setLanguageFile(File    p_File)
  {
    String   stringFileName;
    String   stringLocaleKey;
    String   []  o_FileParts;
    String   []  o_LanguageParts;
    int      intLength;
    
    if (p_File == null)
      return false;

    stringFileName = p_File.getName();
    // Five characters is the shortest name with at least one character before .lng; only the part
    // after the last dot is checked as the extension.
    if ((stringFileName == null) || (stringFileName.length() < 5))
      return false;
    
    o_FileParts = stringFileName.split("\\.", -1);
    if (o_FileParts[o_FileParts.length-1].equals("lng") == false)
      return false;

    // Removes the four characters of .lng, then splits the rest at underscores to look for a
    // locale suffix.
    stringFileName = stringFileName.substring(0,stringFileName.length()-4);
    o_LanguageParts = stringFileName.split("_", -1);

    stringLocaleKey = "";
    intLength = o_LanguageParts.length;
    if (intLength >= 2)
    {
      // first guess, last 2 parts are a locale key like "en_US"
      stringLocaleKey = o_LanguageParts[intLength-2]+"_"+o_LanguageParts[intLength-1];
    }
    // Example: app_de_AT.lng gives the parts app, de, AT; if de_AT is a valid key the basis
    // becomes app. For app_de.lng, if app_de is not accepted, de is tried instead. When neither
    // guess is valid, the key stays empty and the whole stem is the basis.
    if (LiveLangageLocaleHandling.isLocaleKeyValid(stringLocaleKey) == true)
      stringFileName = stringFileName.substring(0,stringFileName.length()-(stringLocaleKey.length()+1));
    else
    {
      // 2nd guess, last part is a language code like "de"
      stringLocaleKey = o_LanguageParts[intLength-1];
      if (LiveLangageLocaleHandling.isLocaleKeyValid(stringLocaleKey) == true)
        stringFileName = stringFileName.substring(0,stringFileName.length()-(stringLocaleKey.length()+1));
      else
        stringLocaleKey = "";
    }
    
    // The path keeps its earlier value when the file has no parent, so it is null only while no
    // call has set it.
    m_LanguageParentDirectory = p_File.getParentFile();
    if (m_LanguageParentDirectory != null)
      m_LanguageParentDirectoryPath = m_LanguageParentDirectory.getPath();
    m_LanguageFileNameBasis = stringFileName;
    // The default file is sought in the directory itself, then in its lib and languages
    // subfolders; with no path, in the same three places relative to the working directory.
    // Example: for /x/app_de.lng the candidates are /x/app.lng, /x/lib/app.lng and
    // /x/languages/app.lng.
    if (m_LanguageParentDirectoryPath == null)
      stringFileName = m_LanguageFileNameBasis+".lng";
    else
      stringFileName = m_LanguageParentDirectoryPath+"/"+m_LanguageFileNameBasis+".lng";
    m_LanguageDefaultFile = new File(stringFileName);
    if (m_LanguageDefaultFile.exists() == false)
    {
      if (m_LanguageParentDirectoryPath == null)
        stringFileName = "lib/"+m_LanguageFileNameBasis+".lng";
      else
        stringFileName = m_LanguageParentDirectoryPath+"/lib/"+m_LanguageFileNameBasis+".lng";
      m_LanguageDefaultFile = new File(stringFileName);
      if (m_LanguageDefaultFile.exists() == false)
      {
        if (m_LanguageParentDirectoryPath == null)
          stringFileName = "languages/"+m_LanguageFileNameBasis+".lng";
        else
          stringFileName = m_LanguageParentDirectoryPath+"/languages/"+m_LanguageFileNameBasis+".lng";
        m_LanguageDefaultFile = new File(stringFileName);
        // With none of the three present, createModel reads basis_<locale>.lng in place of the
        // default file.
        if (m_LanguageDefaultFile.exists() == false)
          m_LanguageDefaultFile = null;
      }
    }
    // When the default file lies in a subfolder, the directory moves there, so locale files,
    // basis_installed.lng and every save are found next to the default file.
    if (m_LanguageDefaultFile != null)
    {
      m_LanguageParentDirectory = m_LanguageDefaultFile.getParentFile();
      if (m_LanguageParentDirectory != null)
        m_LanguageParentDirectoryPath = m_LanguageParentDirectory.getPath();
    }
    
    Locale o_Locale;
    
    // The model is rebuilt for the locale found in the name, and the result of that rebuild is
    // returned.
    o_Locale = LiveLangageLocaleHandling.getLocaleFromLocaleKey(stringLocaleKey);
    return createModel(o_Locale);
  }
  
  /**
   * Create a new model and set first entry in columns 0/1/2
   */
  private boolean createModel(Locale p_Locale)
  {
    File                                       o_File;
    FileInputStream                            o_FileInputStream;
    InputStreamReader                          o_InputStreamReader;
    BufferedReader                             o_BufferedReader;
    String                                     stringLine;
    String                                     stringCol;
    String                                     []stringResourceParts;
    ArrayList<String>                 o_ArrayListRow;
    boolean                                    boolReadFailed;

    // Clearing first also drops earlier language columns, so each new row holds exactly the two
    // fixed cells until openLanguage appends to it.
    clearModel();

    // open default language
    
    o_FileInputStream   = null;
    o_InputStreamReader = null;
    o_BufferedReader    = null;

    // Without a default file, the chosen locale's own file supplies keys and default texts.
    if (m_LanguageDefaultFile != null)
      o_File = m_LanguageDefaultFile;
    else
    {
      if (m_LanguageParentDirectoryPath == null)
        o_File = new File(m_LanguageFileNameBasis+"_"+p_Locale.toString()+".lng");
      else
        o_File = new File(m_LanguageParentDirectoryPath+"/"+m_LanguageFileNameBasis+"_"+p_Locale.toString()+".lng");
    }
    // A file that cannot be opened leaves the model empty and returns false.
    try
    {
      o_FileInputStream   = new FileInputStream(o_File);
      o_InputStreamReader = new InputStreamReader(o_FileInputStream, LiveLanguage.DEFAULTCHARSET_FILE);
      o_BufferedReader    = new BufferedReader(o_InputStreamReader);
      stringLine          = "";
    }
    catch (Exception e)
    {
      try
      {
        if (o_BufferedReader != null)
          o_BufferedReader.close();
        if (o_InputStreamReader != null)
          o_InputStreamReader.close();
        if (o_FileInputStream != null)
          o_FileInputStream.close();
      }
      catch (Exception eClose)
      {          
      }
      return false;
    }

    boolReadFailed = false;
    // Lines are read raw, not through a properties parser, so every line becomes a row, blank and
    // comment lines too, and column 1 keeps the text exactly as the file holds it.
    while (stringLine != null)
    {
      try
      {
        stringLine = o_BufferedReader.readLine();
      }
      catch (IOException e)
      {
        boolReadFailed = true;
        stringLine = null;
        break;
      }
      
      if (stringLine == null)
        break;
      
      stringResourceParts = stringLine.split("=", -1);
      if (stringResourceParts.length > 2)
      {
        // it's a wrong string, '=' is containd in the resource
      }
      // Each line is split at '=' and the part before the first '=' becomes column 0. Example:
      // title=Hello gives title and Hello; a line with no '=' gives the whole line and an empty
      // value.
      stringCol = "";
      o_ArrayListRow = new ArrayList<String>();
      for (int intPart = 0; intPart < 2; intPart++)
      {
        if (intPart >= stringResourceParts.length)
          stringCol = "";
        else if ((intPart == 1) && (stringResourceParts.length > 2))
        {
          for (int intStringCol = 1; intStringCol < stringResourceParts.length; intStringCol++)
          {
            if (intStringCol > 1)
              stringCol = stringCol+"=";
            stringCol = stringCol+stringResourceParts[intStringCol];
          }
        }         
        else
          stringCol = stringResourceParts[intPart];
        o_ArrayListRow.add(stringCol);
      }
      m_RowData.add(o_ArrayListRow);
      // The key as read is also the row's old key, so later lookups in the files use it.
      m_ArrayListOldPropertyKeys.add(stringResourceParts[0]);
      fireTableRowsInserted(m_RowData.size()-1, m_RowData.size()-1);
    }

    try
    {
      if (o_BufferedReader != null)
        o_BufferedReader.close();
      if (o_InputStreamReader != null)
        o_InputStreamReader.close();
      if (o_FileInputStream != null)
        o_FileInputStream.close();
    }
    catch (Exception eClose)
    {          
    }

    // A file read only in part loads nothing, or a later key save would drop the unread keys from
    // every file.
    if (boolReadFailed == true)
    {
      clearModel();
      return false;
    }

    // Only a complete read gets here. The result of adding the locale column is not checked, so
    // the load counts as done even when no column is added.
    addLanguage(p_Locale);

    return true;
  }
  
  /**
   * addLanguage tries to add a new language. e.g. "en"
   * 
   * if added is de_AT, de will be added first, if locale is already exists
   * nothing will be done
   * if current locale is ja (no country) no other will be added second time
   */
  public boolean addLanguage(Locale p_Locale)
  {
    Locale      o_Locale;
    
    if (p_Locale == null)
      return false;

    // The language-only locale is built from the first two characters of the locale's name and
    // opened first, and its result is ignored. Example: de_AT opens de, then de_AT; ja is shorter
    // than five characters and opens alone.
    if (p_Locale.toString().length() >= 5)
    {
      o_Locale = new Locale(p_Locale.toString().substring(0,2));
      openLanguage(o_Locale);
    }
    return openLanguage(p_Locale);    
  }

  /**
   * Appends a column for p_Locale, filled by old key from basis_<locale>.lng. If that file is
   * missing or unreadable, the values come from the default file, so a new language starts as a
   * copy of the default texts. A key the file lacks gives "". Returns false for null or for a
   * locale that is already open. Values are escaped again, so they keep the file's form, as column
   * 1 does.
   */
  private boolean openLanguage(Locale p_Locale)
  {
    File                                       o_File;
    String                                     stringPropertyKey;
    FileInputStream                            o_FileInputStreamDefault;
    InputStreamReader                          o_InputStreamReaderDefault;
    PropertyResourceBundle                     o_PropertyResourceBundleDefault;
    FileInputStream                            o_FileInputStreamLocale;
    InputStreamReader                          o_InputStreamReaderLocale;
    PropertyResourceBundle                     o_PropertyResourceBundleLocale;
    String                                     stringResource;
    
    if (p_Locale == null)
      return false;

    // The fixed columns hold null and null returned above, so only a locale column can match here.
    if (m_ColumnLocales.contains(p_Locale) == true)
      return false;
    
    // open default language
    
    o_FileInputStreamDefault        = null;
    o_InputStreamReaderDefault      = null;
    o_PropertyResourceBundleDefault = null;
    // With no default file the stream cannot be made, and the caught exception leaves the default
    // bundle null; missing locale values then become empty.
    try
    {
      o_FileInputStreamDefault        = new FileInputStream(m_LanguageDefaultFile);
      o_InputStreamReaderDefault      = new InputStreamReader(o_FileInputStreamDefault, LiveLanguage.DEFAULTCHARSET_FILE);
      o_PropertyResourceBundleDefault = new PropertyResourceBundle(o_InputStreamReaderDefault);
    }
    catch (Exception e)
    {
      try
      {
        if (o_InputStreamReaderDefault != null)
          o_InputStreamReaderDefault.close();
        if (o_FileInputStreamDefault != null)
          o_FileInputStreamDefault.close();
      }
      catch (Exception eClose)
      {          
      }
      o_PropertyResourceBundleDefault = null;
    }
    
    // open locale   
    if (m_LanguageParentDirectoryPath == null)
      o_File = new File(m_LanguageFileNameBasis+"_"+p_Locale.toString()+".lng");
    else
      o_File = new File(m_LanguageParentDirectoryPath+"/"+m_LanguageFileNameBasis+"_"+p_Locale.toString()+".lng");

    o_FileInputStreamLocale        = null;
    o_InputStreamReaderLocale      = null;
    o_PropertyResourceBundleLocale = null;
    // A missing locale file is not an error; its column is still added, filled from the default
    // texts.
    if (o_File.exists() == true)
    {
      try
      {
        o_FileInputStreamLocale        = new FileInputStream(o_File);
        o_InputStreamReaderLocale      = new InputStreamReader(o_FileInputStreamLocale, LiveLanguage.DEFAULTCHARSET_FILE);
        o_PropertyResourceBundleLocale = new PropertyResourceBundle(o_InputStreamReaderLocale);
      }
      catch (Exception e)
      {
        try
        {
          if (o_InputStreamReaderLocale != null)
            o_InputStreamReaderLocale.close();
          if (o_FileInputStreamLocale != null)
            o_FileInputStreamLocale.close();
        }
        catch (Exception eClose)
        {          
        }
        o_PropertyResourceBundleLocale = null;
      }
    }
    
    // Column data goes into all three lists, and below each row gets one appended cell, so every
    // row stays as wide as the column count.
    m_ColumnLocales.add(p_Locale);
    m_ColumnNames.add(LiveLangageLocaleHandling.getDisplayLanguage(p_Locale)+" "+LiveLangageLocaleHandling.getDisplayCountry(p_Locale));
    m_ColumnChanged.add(Boolean.FALSE);
    for (int intRow = 0; intRow < m_RowData.size(); intRow++)
    {
      // The lookup uses the old key, the name the files still hold, not the possibly renamed key
      // in column 0.
      stringPropertyKey = m_ArrayListOldPropertyKeys.get(intRow);
      if (o_PropertyResourceBundleLocale == null)
      {
        if (o_PropertyResourceBundleDefault == null)
          stringResource = "";
        else
        {
          try
          {
            stringResource = LiveLanguage.escapeLanguageString(o_PropertyResourceBundleDefault.getString(stringPropertyKey));
            if (stringResource == null)
              stringResource = "";
          }
          catch (Exception e)
          {
            stringResource = "";                
          }
        }              
      }
      else
      {
        // A key missing from the locale file throws and leaves an empty cell; the default file is
        // used only when the whole locale file is absent or unreadable.
        try
        {
          stringResource = LiveLanguage.escapeLanguageString(o_PropertyResourceBundleLocale.getString(stringPropertyKey));
        }
        catch (Exception e)
        {
          stringResource = "";                
        }              
      }
      if (stringResource == null)
        stringResource = "";
      m_RowData.get(intRow).add(stringResource);
    }
    try
    {
      if (o_FileInputStreamDefault != null)
        o_FileInputStreamDefault.close();
      if (o_FileInputStreamLocale != null)
        o_FileInputStreamLocale.close();
    }
    catch (Exception e)
    {                          
    }

    // The column count changed, so the table is told to rebuild its columns.
    fireTableStructureChanged();
    return true;
  }

  public int getColumnIndex(Locale p_Locale)
  {
    // Gives -1 for a locale without a column; null matches column 0, since both fixed slots hold
    // null.
    return m_ColumnLocales.indexOf(p_Locale);
  }
  
  /**
   * getLocaleFromIndex returns the locale of the language column
   **/
  public Locale getLocaleFromIndex(int p_Index)
  {
    // Columns 0 and 1 carry no locale, so they give null like an out-of-range index.
    if (p_Index < m_ColumnDefaultNames.length)
      return null;
    if (p_Index >= m_ColumnLocales.size())
      return null;
    return m_ColumnLocales.get(p_Index);
  }

  /**
   * return if any language has changed
   **/
  public boolean getHasChanged()
  {
    boolean boolChanged;
    
    boolChanged = false;
    // Includes column 0, so a pending key rename or row move counts as a change.
    for (int intColumn = 0; intColumn < m_ColumnChanged.size(); intColumn++)
    {
      if (m_ColumnChanged.get(intColumn) == true)
      {
        boolChanged = true;
        break;
      }        
    }
    return boolChanged;
  }

  /**
   * return if given column language has changed
   **/
  public boolean getHasChanged(int p_ColumnIndex)
  {
    if (p_ColumnIndex < 0)
      return false;
    // m_ColumnLocales has one entry per column, so this bound is the column count.
    if (p_ColumnIndex >= m_ColumnLocales.size())
      return false;
    return m_ColumnChanged.get(p_ColumnIndex);
  }

  /**
   * return if given locale language has changed
   **/
  public boolean getHasChanged(Locale p_Locale)
  {
    int intLocaleIndex;
    
    // Null is rejected first, as indexOf would otherwise match the fixed column 0.
    if (p_Locale == null)
      return false;
    
    intLocaleIndex = m_ColumnLocales.indexOf(p_Locale);
    if (intLocaleIndex < 0)
      return false;
    
    return m_ColumnChanged.get(intLocaleIndex);
  }
  
  /**
   * removeLanguage removes a locale column from the model. File is not deleted
   * changed flag is ignored
   **/
  public boolean removeLanguage(Locale p_Locale)
  {
    int         intLocaleIndex;
    ArrayList<String> o_ArrayListRow;
    
    // Rejecting null also protects the two fixed columns, whose locale slots are null, so only
    // locale columns can be removed.
    if (p_Locale == null)
      return false;

    intLocaleIndex = m_ColumnLocales.indexOf(p_Locale);
    if (intLocaleIndex < 0)
      return false;
    
    // The cell at the column's index goes from every row before the column lists shrink, keeping
    // each row as wide as the table.
    for (int intRow = 0; intRow < m_RowData.size(); intRow++)
    {
      o_ArrayListRow = m_RowData.get(intRow);
      o_ArrayListRow.remove(intLocaleIndex);
    }
    m_ColumnNames.remove(intLocaleIndex);
    m_ColumnLocales.remove(intLocaleIndex);
    m_ColumnChanged.remove(intLocaleIndex);
    
    fireTableStructureChanged();
    
    return true;
  }
  
  public void saveLanguages()
  {
    // Column 0 goes first because saveColumn0 reads each file by the old keys; a column file
    // written earlier with the new keys would miss those lookups and get its texts blanked.
    if (m_ColumnChanged.get(0) == true)
      saveColumn0();
    
    // Starts at 1, the default file, and covers every locale column; unchanged columns are left
    // alone.
    for (int intColumn = 1; intColumn < m_ColumnNames.size(); intColumn++)
    {
      if (m_ColumnChanged.get(intColumn) == true)
        saveLanguageColumn(intColumn);
    }
    
    return;
  }
  
  /**
   * saveLanguageColumn saves the data into the lng file of the locale
   * also save column 0 if changed
   * only the language with the given locale is saved, no changed
   * resources are excluded
   **/
  public void saveLanguageColumn(Locale p_Locale)
  {
    int                       intColumnIndex;
    
    // A locale without a column gives -1, and nothing is written.
    intColumnIndex = m_ColumnLocales.indexOf(p_Locale);
    if (intColumnIndex < 0)
      return;
    
    saveLanguageColumn(intColumnIndex);
    
    return;
  }
  
  /**
   * saveLanguageColumn saves the data into the lng file of the locale
   * also save column 0 if changed
   * only the language with the given locale is saved, no changed
   * resources are excluded
   **/
  public void saveLanguageColumn(int p_Column)
  {
    File                                      o_File;
    String                                    stringFileName;
    boolean                                   boolCreated;
    FileOutputStream                          o_OutputStream;
    OutputStreamWriter                        o_OutputStreamWriter;
    BufferedWriter                            o_BufferedWriter;
    String                                    stringResource;
    ArrayList<String>                         o_ArrayListRow;
    Locale                                    o_Locale;
    ArrayList<String>                         o_ArrayListOldKey;
    String                                    stringInstalledLanguages;
    PropertyResourceBundle                    o_PropertyResourceBundle;
    LiveLanguageResourceBundle                o_LanguageResourceBundle;
    Enumeration<String>                       o_Keys;
    String                                    stringKey;
    boolean                                   boolFound;
    boolean                                   boolWritten;

    if (p_Column < 0)
      return;
    if (p_Column >= m_ColumnNames.size())
      return;
    
    // Keys are renamed in every file before this column is written, for the reason given in
    // saveLanguages.
    if (m_ColumnChanged.get(0) == true)
      saveColumn0();
    
    o_Locale = null;
    // Column 1 writes the default file basis.lng, and a locale column writes basis_<locale>.lng,
    // both in the directory set by setLanguageFile.
    switch (p_Column)
    {
    case 1:
      if (m_LanguageParentDirectoryPath == null)
        stringFileName = m_LanguageFileNameBasis+".lng";
      else
        stringFileName = m_LanguageParentDirectoryPath+"/"+m_LanguageFileNameBasis+".lng";
      o_File = new File(stringFileName);
      break;
    default:
      o_Locale = m_ColumnLocales.get(p_Column);
      if (m_LanguageParentDirectoryPath == null)
        stringFileName = m_LanguageFileNameBasis+"_"+o_Locale.toString()+".lng";
      else
        stringFileName = m_LanguageParentDirectoryPath+"/"+m_LanguageFileNameBasis+"_"+o_Locale.toString()+".lng";
      o_File = new File(stringFileName);
    }
    
    /*
     * create file a new and empty lng file
     */
    if (o_File.exists() == true)
      o_File.delete();
    
    // If the file cannot be created anew, the column stays marked changed and nothing more is
    // written.
    try
    {
      boolCreated = o_File.createNewFile();
    }
    catch(Exception e)
    {
      return;
    }
    if (boolCreated == false)
      return;

    o_OutputStream       = null;
    o_OutputStreamWriter = null;
    o_BufferedWriter     = null;

    try
    {
      o_OutputStream       = new FileOutputStream(o_File);
      o_OutputStreamWriter = new OutputStreamWriter(o_OutputStream, LiveLanguage.DEFAULTCHARSET_FILE);
      o_BufferedWriter     = new BufferedWriter(o_OutputStreamWriter);
    }
    catch (Exception e)
    {
      try
      {
        if (o_BufferedWriter != null)
          o_BufferedWriter.close();
      }
      catch (Exception eClose)
      {          
      }
      return;                  
    }

    boolWritten = true;
    // Each row is written as its current key, '=', and the cell text as held, so the file keeps
    // the form the cells carry; a failed line does not stop the rest.
    for (int intRow = 0; intRow < m_RowData.size(); intRow++)
    {
      o_ArrayListRow = m_RowData.get(intRow);
      stringResource = o_ArrayListRow.get(0);
      stringResource += "=";
      stringResource += o_ArrayListRow.get(p_Column);
      stringResource += "\n";
      try
      {
        o_BufferedWriter.write(stringResource);
      }
      catch (Exception e)
      {
        boolWritten = false;
      }
    }
    try
    {
      if (o_BufferedWriter != null)
      {
        o_BufferedWriter.flush();
        o_BufferedWriter.close();
      }
      if (o_OutputStreamWriter != null)
        o_OutputStreamWriter.close();
      if (o_OutputStream != null)
        o_OutputStream.close();
    }
    catch (Exception e)
    {                          
      boolWritten = false;
    }

    // A failed write, such as on a full disk, leaves the column marked changed, so its edits are
    // not taken for saved.
    if (boolWritten == false)
      return;

    m_ColumnChanged.set(p_Column, Boolean.FALSE);    
    
    // Only locale columns are entered in the installed list; the default file, column 1, is found
    // through the basis alone.
    if (p_Column < m_ColumnDefaultNames.length)
      return;
    
    // The installed list is read as a properties bundle, so each key is one locale name; if it
    // cannot be read, the list starts empty and ends up holding only this locale.
    o_ArrayListOldKey = new ArrayList<String>();
    if (m_LanguageParentDirectoryPath == null)
      stringInstalledLanguages = m_LanguageFileNameBasis+"_installed.lng";
    else
      stringInstalledLanguages = m_LanguageParentDirectoryPath+"/"+m_LanguageFileNameBasis+"_installed.lng";
    o_File = new File(stringInstalledLanguages);
    o_LanguageResourceBundle = new LiveLanguageResourceBundle(o_File);
    if (o_LanguageResourceBundle.isValid() == true)
    {
      o_PropertyResourceBundle = o_LanguageResourceBundle.getPropertyResourceBundle();
      o_Keys = o_PropertyResourceBundle.getKeys();
      while (o_Keys.hasMoreElements() == true)
      {
        stringKey = o_Keys.nextElement();
        o_ArrayListOldKey.add(stringKey);
      }
    }
    o_LanguageResourceBundle.close();

    // A locale already listed is not added twice. Example: with de listed, saving fr writes de and
    // fr, while saving de writes de alone.
    boolFound = false;
    for (int intOldKey = 0; intOldKey < o_ArrayListOldKey.size(); intOldKey++)
    {
      if (o_Locale.toString().equals(o_ArrayListOldKey.get(intOldKey)) == true)
      {
        boolFound = true;
        break;
      }
    }
    if (boolFound == false)
      o_ArrayListOldKey.add(o_Locale.toString());

    // The list is written anew in the order of the bundle's key enumeration, one locale per line,
    // which a properties parser reads as a key with an empty value.
    o_File.delete();

    o_OutputStream       = null;
    o_OutputStreamWriter = null;
    o_BufferedWriter     = null;

    try
    {
      o_File.createNewFile();
      o_OutputStream       = new FileOutputStream(o_File);
      o_OutputStreamWriter = new OutputStreamWriter(o_OutputStream, LiveLanguage.DEFAULTCHARSET_FILE);
      o_BufferedWriter     = new BufferedWriter(o_OutputStreamWriter);
    }
    catch (Exception e)
    {
      try
      {
        if (o_BufferedWriter != null)
        {
          o_BufferedWriter.flush();
          o_BufferedWriter.close();          
        }
        if (o_OutputStreamWriter != null)
          o_OutputStreamWriter.close();
        if (o_OutputStream != null)
          o_OutputStream.close();
      }
      catch (Exception eClose)
      {          
      }
      return;                  
    }

    // A failed write of the list marks the column changed again, so the save is offered again.
    for (int intKey = 0; intKey < o_ArrayListOldKey.size(); intKey++)
    {
      try
      {
        o_BufferedWriter.write(o_ArrayListOldKey.get(intKey)+"\n");
      }
      catch (Exception e)
      {
        m_ColumnChanged.set(p_Column, Boolean.TRUE);
      }
    }
    try
    {
      if (o_BufferedWriter != null)
      {
        o_BufferedWriter.flush();
        o_BufferedWriter.close();          
      }
      if (o_OutputStreamWriter != null)
        o_OutputStreamWriter.close();
      if (o_OutputStream != null)
        o_OutputStream.close();
    }
    catch (Exception eClose)
    {          
      m_ColumnChanged.set(p_Column, Boolean.TRUE);
    }

    return;
  }
  
  /**
   * deleteLanguage deletes the language column of the locale, see deleteLanguageColumn
   **/
  public void deleteLanguage(Locale p_Locale)
  {
    deleteLanguageColumn(p_Locale);
  }
  
  /**
   * deleteLanguageColumn deletes the language column and its file, removes the entry in the _installed.lng
   * 
   */
  public void deleteLanguageColumn(Locale p_Locale)
  {
    int       intColumnIndex;
    
    // An unknown locale stops here; null maps to column 0, which the int overload refuses.
    intColumnIndex = m_ColumnLocales.indexOf(p_Locale);
    if (intColumnIndex < 0)
      return;
    
    deleteLanguageColumn(intColumnIndex);
    
    return;
  }

  /**
   * deleteLanguageColumn deletes the language column and its file, removes the entry in the _installed.lng
   * 
   */
  public void deleteLanguageColumn(int p_Column)
  {
    BufferedWriter                            o_BufferedWriter;
    Locale                                    o_Locale;
    String                                    stringFileName;
    File                                      o_File;
    ArrayList<String>                         o_ArrayListOldKey;
    String                                    stringInstalledLanguages;
    LiveLanguageResourceBundle                o_LanguageResourceBundle;
    PropertyResourceBundle                    o_PropertyResourceBundle;
    Enumeration<String>                       o_Keys;
    String                                    stringKey;
    boolean                                   boolFound;
    
    // Only locale columns can be deleted; the key and default columns are refused.
    if (p_Column < m_ColumnDefaultNames.length)
      return;
    if (p_Column >= m_ColumnLocales.size())
      return;

    o_BufferedWriter     = null;

    // The locale is read before removeLanguage shifts the column lists, since the file name and
    // the installed-list entry are both built from it.
    o_Locale = m_ColumnLocales.get(p_Column);
    if (m_LanguageParentDirectoryPath == null)
      stringFileName = m_LanguageFileNameBasis+"_"+o_Locale.toString()+".lng";
    else
      stringFileName = m_LanguageParentDirectoryPath+"/"+m_LanguageFileNameBasis+"_"+o_Locale.toString()+".lng";
    o_File = new File(stringFileName);

    // The column leaves the model even if the file below cannot be deleted, and its changed flag
    // is dropped with it.
    removeLanguage(o_Locale);
    if (o_File.exists() == true)
    {
      try
      {
        o_File.delete();
      }
      catch (Exception e)
      {                          
      }     
    }

    // The installed list is read again and rewritten without this locale; if it cannot be read, it
    // is rewritten empty.
    o_ArrayListOldKey = new ArrayList<String>();
    if (m_LanguageParentDirectoryPath == null)
      stringInstalledLanguages = m_LanguageFileNameBasis+"_installed.lng";
    else
      stringInstalledLanguages = m_LanguageParentDirectoryPath+"/"+m_LanguageFileNameBasis+"_installed.lng";
    o_File = new File(stringInstalledLanguages);
    o_LanguageResourceBundle = new LiveLanguageResourceBundle(o_File);
    if (o_LanguageResourceBundle.isValid() == true)
    {
      o_PropertyResourceBundle = o_LanguageResourceBundle.getPropertyResourceBundle();
      o_Keys = o_PropertyResourceBundle.getKeys();
      while (o_Keys.hasMoreElements() == true)
      {
        stringKey = o_Keys.nextElement();
        o_ArrayListOldKey.add(stringKey);
      }
    }
    o_LanguageResourceBundle.close();

    boolFound = false;
    for (int intOldKey = 0; intOldKey < o_ArrayListOldKey.size(); intOldKey++)
    {
      if (o_Locale.toString().equals(o_ArrayListOldKey.get(intOldKey)) == true)
      {
        boolFound = true;
        break;
      }
    }
    // ArrayList.remove(Object) drops the first equal entry, and a bundle's keys are unique, so
    // that is the only one.
    if (boolFound == true)
      o_ArrayListOldKey.remove(o_Locale.toString());

    o_File.delete();

    FileOutputStream                          o_OutputStream;
    OutputStreamWriter                        o_OutputStreamWriter;

    o_OutputStream       = null;
    o_OutputStreamWriter = null;
    o_BufferedWriter     = null;

    try
    {
      o_File.createNewFile();
      o_OutputStream       = new FileOutputStream(o_File);
      o_OutputStreamWriter = new OutputStreamWriter(o_OutputStream, LiveLanguage.DEFAULTCHARSET_FILE);
      o_BufferedWriter     = new BufferedWriter(o_OutputStreamWriter);
    }
    catch (Exception e)
    {
      try
      {
        if (o_BufferedWriter != null)
        {
          o_BufferedWriter.flush();
          o_BufferedWriter.close();          
        }
        if (o_OutputStreamWriter != null)
          o_OutputStreamWriter.close();
        if (o_OutputStream != null)
          o_OutputStream.close();
      }
      catch (Exception eClose)
      {          
      }
      return;                  
    }

    // Errors on single lines are ignored; there is no flag to keep, since the column is already
    // gone.
    for (int intKey = 0; intKey < o_ArrayListOldKey.size(); intKey++)
    {
      try
      {
        o_BufferedWriter.write(o_ArrayListOldKey.get(intKey)+"\n");
      }
      catch (Exception e)
      {
      }
    }
    try
    {
      if (o_BufferedWriter != null)
      {
        o_BufferedWriter.flush();
        o_BufferedWriter.close();          
      }
      if (o_OutputStreamWriter != null)
        o_OutputStreamWriter.close();
      if (o_OutputStream != null)
        o_OutputStream.close();
    }
    catch (Exception eClose)
    {          
    }

    return;
  }
  
  public void saveColumn0()
  {
    ArrayList<String>                         o_ArrayListResources;
    ArrayList<String>                         o_ArrayListInstalledKey;
    PropertyResourceBundle                    o_PropertyResourceBundleInstalled;
    String                                    stringLocaleKey;
    LiveLanguageResourceBundle                o_LiveLanguageResourceBundle;
    PropertyResourceBundle                    o_PropertyResourceBundle;
    String                                    stringResource;
    File                                      o_File;
    FileOutputStream                          o_OutputStream;
    OutputStreamWriter                        o_OutputStreamWriter;
    BufferedWriter                            o_BufferedWriter;
    Enumeration<String>                       o_Keys;
    String                                    stringFileName;
    String                                    stringPropertyKey;
    LiveLanguageResourceBundle                o_LanguageResourceBundleInstalled;

    // Does nothing while the key set is unchanged, so calling it ahead of every column save costs
    // no file work.
    if (m_ColumnChanged.get(0) == false)
      return;
    
    o_ArrayListResources = new ArrayList<String>();
    o_ArrayListInstalledKey = new ArrayList<String>();
    o_OutputStream       = null;
    o_OutputStreamWriter = null;
    o_BufferedWriter     = null;

    // The flag is cleared before the files are written, so a file that fails to open below is
    // skipped and not retried. A file that fails while it is written sets the flag again.
    m_ColumnChanged.set(0, Boolean.FALSE);
    
    // The empty entry stands for the default file: it gets no underscore, so the loop below builds
    // basis.lng from it and basis_<locale>.lng from each listed locale. Example: a list holding de
    // gives basis.lng and basis_de.lng.
    o_ArrayListInstalledKey.add("");
    if (m_LanguageParentDirectoryPath == null)
      stringFileName = m_LanguageFileNameBasis+"_installed.lng";
    else
      stringFileName = m_LanguageParentDirectoryPath+"/"+m_LanguageFileNameBasis+"_installed.lng";
    o_File = new File(stringFileName);
    o_LanguageResourceBundleInstalled = new LiveLanguageResourceBundle(o_File);
    if (o_LanguageResourceBundleInstalled.isValid() == true)
    {
      o_PropertyResourceBundleInstalled = o_LanguageResourceBundleInstalled.getPropertyResourceBundle();
      o_Keys = o_PropertyResourceBundleInstalled.getKeys();
      while (o_Keys.hasMoreElements() == true)
      {
        stringLocaleKey = o_Keys.nextElement();
        o_ArrayListInstalledKey.add(stringLocaleKey);
      }    
      o_LanguageResourceBundleInstalled.close();
    }

    for (int intLanguageKey = 0; intLanguageKey < o_ArrayListInstalledKey.size(); intLanguageKey++)
    {
      stringLocaleKey = o_ArrayListInstalledKey.get(intLanguageKey);
      if (stringLocaleKey.length() > 0)
        stringLocaleKey = "_"+stringLocaleKey;
      if (m_LanguageParentDirectoryPath == null)
        stringFileName = m_LanguageFileNameBasis+stringLocaleKey+".lng";
      else
        stringFileName = m_LanguageParentDirectoryPath+"/"+m_LanguageFileNameBasis+stringLocaleKey+".lng";
      o_File = new File(stringFileName);
      o_LiveLanguageResourceBundle = new LiveLanguageResourceBundle(o_File);
      // A file that is missing or unreadable is skipped and left as it is.
      if (o_LiveLanguageResourceBundle.isValid() == true)
      {
        o_ArrayListResources.clear();
        o_PropertyResourceBundle = o_LiveLanguageResourceBundle.getPropertyResourceBundle();
        // Values come from the file, not the model, so this rewrite only renames and reorders
        // keys. Edited cells in a language column are written later by saveLanguageColumn. The
        // bundle unescapes the values, so they are escaped again before they are written.
        for (int intProperty = 0; intProperty < m_RowData.size(); intProperty++)
        {
          // Rows deleted since the last save have no entry here, so their keys drop out of the
          // file.
          stringPropertyKey = m_ArrayListOldPropertyKeys.get(intProperty);
          try
          {
            stringResource = LiveLanguage.escapeLanguageString(o_PropertyResourceBundle.getString(stringPropertyKey));
          }
          catch (Exception eResource)
          {
            stringResource = "";
          }
          if (stringResource == null)
            stringResource = "";
          o_ArrayListResources.add(stringResource);
        }
        o_LiveLanguageResourceBundle.close();
        
        /*
         * create file a new and empty lng file
         */
        if (o_File.exists() == true)
          o_File.delete();

        o_OutputStream       = null;
        o_OutputStreamWriter = null;
        o_BufferedWriter     = null;

        try
        {
          o_File.createNewFile();
          o_OutputStream       = new FileOutputStream(o_File);
          o_OutputStreamWriter = new OutputStreamWriter(o_OutputStream, LiveLanguage.DEFAULTCHARSET_FILE);
          o_BufferedWriter     = new BufferedWriter(o_OutputStreamWriter);
        }
        catch (Exception e)
        {
          try
          {
            if (o_BufferedWriter != null)
            {
              o_BufferedWriter.flush();
              o_BufferedWriter.close();          
            }
            if (o_OutputStreamWriter != null)
              o_OutputStreamWriter.close();
            if (o_OutputStream != null)
              o_OutputStream.close();
          }
          catch (Exception eClose)
          {          
          }
          continue;                  
        }

        // Keys come from the current column 0 and values by position from the list above, so a row
        // renamed from title to heading, whose file held title=Hello, is written as heading=Hello.
        for (int intProperty = 0; intProperty < m_RowData.size(); intProperty++)
        {
          try
          {
            o_BufferedWriter.write(m_RowData.get(intProperty).get(0)+"="+o_ArrayListResources.get(intProperty)+"\n");
          }
          catch (Exception eWrite)
          {
            m_ColumnChanged.set(0, Boolean.TRUE);
          }
        }
        try
        {
          if (o_BufferedWriter != null)
          {
            o_BufferedWriter.flush();
            o_BufferedWriter.close();
          }
          if (o_OutputStreamWriter != null)
            o_OutputStreamWriter.close();
          if (o_OutputStream != null)
            o_OutputStream.close();
        }
        catch (Exception eClose)
        {          
          m_ColumnChanged.set(0, Boolean.TRUE);
        }
      }
    }
    
    // The old keys become the current keys only after every file is rewritten, since each file
    // above is still read by the old names; later lookups in openLanguage and saveColumn0 then use
    // the new ones.
    m_ArrayListOldPropertyKeys.clear();
    for (int intProperty = 0; intProperty < m_RowData.size(); intProperty++)
      m_ArrayListOldPropertyKeys.add(m_RowData.get(intProperty).get(0));
    
    o_LanguageResourceBundleInstalled.close();
    
    return;
  }
  
  public File getLanguageDefaultFile()
  {
    // Null when setLanguageFile found no default file.
    return m_LanguageDefaultFile;
  }
  
  public File getLanguageParentDirectory()
  {
    // Directory of the default file when one was found, otherwise that of the chosen file, which
    // may be null.
    return m_LanguageParentDirectory;
  }
  
  public String getLanguageFileNameBasis()
  {
    return m_LanguageFileNameBasis;
  }
  
}
