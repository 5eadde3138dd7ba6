/*
 * A help window that shows HTML help pages in a read-only editor pane and keeps a list of visited
 * URLs that the back and next buttons walk through. A help flag selects tutorial, context or about
 * mode, and setHelpFlag, focus changes and showing the window all call refresh, which picks the
 * page for that mode. setFileBase turns a page name into a file under the help folder for the
 * current language and hands its URL to setURL. setURL displays the page and, for a new page,
 * drops any forward entries before appending it. refreshButtons then enables back and next from
 * the list index and size.
 */
package FenviZa.HelpPackage;

import FenviZa.LiveLanguagePackage.LiveLanguage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.text.html.HTMLEditorKit;

public class LiveLanguageFrame_Help extends javax.swing.JFrame	
	implements javax.swing.event.HyperlinkListener, java.awt.event.WindowFocusListener
{
	/**
	 * Used twice in each path, as the top folder and as the prefix of the language subfolder name,
	 * and it is not final, so changing it moves both.
	 */
	public	static String					HELPFILE_PATH		= "Help";
	/**
	 * setHelpFlag accepts any value from 0 to FLAG_ABOUT, but refresh has no case for 1 or 2, so
	 * those values only clear the changed mark and load nothing.
	 */
	public	static final int				FLAG_TUTORIAL		= 0;
	public static final int					FLAG_CONTEXT		= 3;
	public static final int					FLAG_ABOUT			= 4;

	/**
	 * -1 means no mode has been chosen yet; refresh has an empty case for it.
	 */
	private int								m_HelpFlag;
	/**
	 * Tutorial and about pages load only while this is true, so repeated refreshes, such as the
	 * one on every componentShown, leave alone a page the user has navigated to.
	 */
	private boolean							m_HelpFlagChanged;

	/**
	 * Visited pages in order; m_URLIndex is the entry on screen and stays -1 until the first page
	 * is added.
	 */
	private ArrayList<URL>					m_Urls;
	private int								m_URLIndex;

	/**
	 * m_NewFocusObject is the latest focus reported by setActualFocus; m_ActualFocusObject is the
	 * one the context page was last chosen for.
	 */
	private Object							m_ActualFocusObject;
	private Object							m_NewFocusObject;


	public LiveLanguageFrame_Help()
	{
		// Members come first because refresh and refreshButtons read them, and the components must
		// exist before refresh can load a page.
		this.initMembers();
		this.initComponents();
		this.initComponentsFurther();

		this.refresh();
		// With an empty list and index -1 both buttons start disabled.
		this.refreshButtons();
	}


	private void initMembers()
	{
		m_ActualFocusObject = null;
		m_NewFocusObject = null;

		m_HelpFlag = -1;
		m_HelpFlagChanged = true;

		m_Urls = new ArrayList<URL>();
		m_URLIndex = -1;
	}


	@SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
  private void initComponents()
  {

    jPanel_Content = new JPanel();
    jButton_Back = new JButton();
    jButton_Next = new JButton();
    jScrollPane1 = new JScrollPane();
    jEditorPane_Help = new JEditorPane();
    jButton_About = new JButton();

    setTitle("Help");
    setBackground(new Color(51, 51, 51));
    setPreferredSize(new Dimension(600, 400));
    addComponentListener(new ComponentAdapter() {
      public void componentShown(ComponentEvent evt) {
        formComponentShown(evt);
      }
    });
    getContentPane().setLayout(new GridBagLayout());

    jPanel_Content.setBackground(new Color(0, 0, 0));
    jPanel_Content.setLayout(new GridBagLayout());

    jButton_Back.setIcon(new ImageIcon(getClass().getResource("/FenviZa/HelpPackage/Icon_Document_Back_32.png")));
    jButton_Back.setToolTipText("");
    jButton_Back.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    jButton_Back.setBorderPainted(false);
    jButton_Back.setContentAreaFilled(false);
    jButton_Back.setMargin(new Insets(-1, -1, -1, -1));
    jButton_Back.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton_BackActionPerformed(evt);
      }
    });
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel_Content.add(jButton_Back, gridBagConstraints);

    jButton_Next.setIcon(new ImageIcon(getClass().getResource("/FenviZa/HelpPackage/Icon_Document_Next_32.png")));
    jButton_Next.setToolTipText("");
    jButton_Next.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    jButton_Next.setBorderPainted(false);
    jButton_Next.setContentAreaFilled(false);
    jButton_Next.setMargin(new Insets(-1, -1, -1, -1));
    jButton_Next.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton_NextActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel_Content.add(jButton_Next, gridBagConstraints);

    jEditorPane_Help.setBackground(new Color(204, 204, 204));
    jScrollPane1.setViewportView(jEditorPane_Help);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    jPanel_Content.add(jScrollPane1, gridBagConstraints);

    jButton_About.setIcon(new ImageIcon(getClass().getResource("/FenviZa/HelpPackage/Icon_Document.png")));
    jButton_About.setToolTipText("");
    jButton_About.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    jButton_About.setBorderPainted(false);
    jButton_About.setContentAreaFilled(false);
    jButton_About.setMargin(new Insets(-1, -1, -1, -1));
    jButton_About.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton_AboutActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel_Content.add(jButton_About, gridBagConstraints);

    // The panel is the only child of the content pane, so its cell coordinates do not matter; fill
    // BOTH with weights of 1 stretches it over the whole window.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    getContentPane().add(jPanel_Content, gridBagConstraints);

    pack();
  }// </editor-fold>//GEN-END:initComponents


	/**
	 * Runs on each show: context mode checks the focus again, while tutorial and about reload only
	 * after a flag change.
	 */
	private void formComponentShown(ComponentEvent evt)//GEN-FIRST:event_formComponentShown
	{//GEN-HEADEREND:event_formComponentShown
		this.refresh();
	}//GEN-LAST:event_formComponentShown


	/**
	 * Example: list A, B, C with index 2; the index drops to 1 and B loads. setURL returns early
	 * because the entry at the new index equals B, so the buttons are refreshed here instead.
	 */
	private void jButton_BackActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_BackActionPerformed
	{//GEN-HEADEREND:event_jButton_BackActionPerformed
		if (m_URLIndex > 0)
		{
			if (m_URLIndex < m_Urls.size())
			{
				m_URLIndex -= 1;
				URL o_Url = m_Urls.get(m_URLIndex);
				this.setURL(o_Url, false);
			}
		}

		this.refreshButtons();
	}//GEN-LAST:event_jButton_BackActionPerformed


	private void jButton_NextActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_NextActionPerformed
	{//GEN-HEADEREND:event_jButton_NextActionPerformed
		// With an empty list the bound is -1, so the index of -1 fails this test and nothing
		// moves.
		if (m_URLIndex < (m_Urls.size() - 1))
		{
			if (m_URLIndex >= 0)
			{
				m_URLIndex += 1;
				URL o_Url = m_Urls.get(m_URLIndex);
				this.setURL(o_Url, false);
			}
		}

		this.refreshButtons();
	}//GEN-LAST:event_jButton_NextActionPerformed


	private void jButton_AboutActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_AboutActionPerformed
	{//GEN-HEADEREND:event_jButton_AboutActionPerformed
		// Loaded as a new entry, so any forward history after the current page is discarded.
		this.setFileBase("_About");
	}//GEN-LAST:event_jButton_AboutActionPerformed


	private void initComponentsFurther()
	{
		ImageIcon o_ImageIcon = new ImageIcon(
			getClass().getResource("/FenviZa/HelpPackage/IconHelp.png"));
		this.setIconImage(o_ImageIcon.getImage());

		HTMLEditorKit o_HTMLEditorKit = new HTMLEditorKit();
		jEditorPane_Help.setEditorKit(o_HTMLEditorKit);
		jEditorPane_Help.setContentType("text/html");
		jEditorPane_Help.addHyperlinkListener(this);
	}


	/**
	 * A hidden window only stores the object; formComponentShown picks it up when the window
	 * appears.
	 */
	public void setActualFocus(Object p_FocusObject)
	{
		m_NewFocusObject = p_FocusObject;

    if (this.isVisible()) this.refresh();
	}


	public void setHelpFlag(int p_HelpFlag)
	{
		if (p_HelpFlag < 0) return;
		if (p_HelpFlag > LiveLanguageFrame_Help.FLAG_ABOUT) return;
		// Choosing the mode already set does nothing, so a page the user browsed to is not
		// reloaded.
		if (m_HelpFlag == p_HelpFlag) return;

		m_HelpFlag = p_HelpFlag;
		m_HelpFlagChanged = true;

		this.refresh();
	}


	private void refresh()
	{
		switch (m_HelpFlag)
		{
			// The returns below skip clearing m_HelpFlagChanged, but it is already false whenever
			// they run.
			case LiveLanguageFrame_Help.FLAG_TUTORIAL:
			{
				if (!m_HelpFlagChanged) return;

				this.setFileBase("_Tutorial");
			}
			break;

			case LiveLanguageFrame_Help.FLAG_CONTEXT:
			{
				// Context mode is checked on every refresh, whatever the changed mark says.
				this.refreshContext();
			}
			break;

			case LiveLanguageFrame_Help.FLAG_ABOUT:
			{
				if (!m_HelpFlagChanged) return;

				this.setFileBase("_About");
			}
			break;

			case -1:
			{
			}
			break;

		}

		m_HelpFlagChanged = false;
	}


	private void refreshContext()
	{
		// The same non-null object again does nothing; a null focus seen again falls through and
		// reloads the context page.
		if (m_ActualFocusObject == m_NewFocusObject)
		{
			if (m_NewFocusObject != null) return;
		}

		// Focus moving to the help window itself keeps the page it already shows.
		if (m_NewFocusObject instanceof LiveLanguageFrame_Help)	return;

		String stringFileBaseName = null;

		// Only a null focus selects a page; any other object is recorded but loads nothing.
		if (m_NewFocusObject == null)
		{
			stringFileBaseName = "HelpContext";
		}

		m_ActualFocusObject = m_NewFocusObject;

		if (stringFileBaseName == null) return;

		this.setFileBase(stringFileBaseName);
	}


	private void refreshButtons()
	{
		// Example: one page, index 0, disables both buttons; three pages at index 1 enables both.
		if (m_URLIndex > 0)
		{
			jButton_Back.setEnabled(true);
		}
		else
		{
			jButton_Back.setEnabled(false);
		}

		if (m_URLIndex < (m_Urls.size() -1))
		{
			jButton_Next.setEnabled(true);
		}
		else
		{
			jButton_Next.setEnabled(false);
		}
	}


	public void setFileBase(String p_FileBase)
	{
		// Example for a language string de and the default folder: Help/Help_de/Name.html first,
		// then Help/Help/Name.html; the second path is not checked before loading.
		String stringLanguage = LiveLanguage.getLanguage(LiveLanguage.getLocaleActual());

		File o_File = new File(
			LiveLanguageFrame_Help.HELPFILE_PATH + "/" + 
			LiveLanguageFrame_Help.HELPFILE_PATH + "_" + 
			stringLanguage + "/" +
			p_FileBase + ".html");
		if (!o_File.exists())
		{
			o_File = new File(
				LiveLanguageFrame_Help.HELPFILE_PATH + "/" +
				LiveLanguageFrame_Help.HELPFILE_PATH + "/" +				
				p_FileBase + ".html");
		}

		// A failed file-to-URL conversion is ignored and the current page stays.
		try
		{
			java.net.URL o_URL = o_File.toURI().toURL();
			this.setURL(o_URL, true);
		}
		catch (Exception urlException)
		{
		}
	}


	public void setURL(URL p_Url, boolean p_New)
	{
		if (p_Url == null)
		{
			// A null URL shows the about page, looked up in the help folders like any page.
			this.setFileBase("_About");
			return;
		}

		try
		{
			jEditorPane_Help.setEditable(false);
			// The page is loaded before the list changes, so a load that throws leaves the history
			// and index as they were.
			jEditorPane_Help.setPage(p_Url);
// >>> Speichern, wenn nicht gleich dem LETZTEN
			if (m_Urls.size() > 0)
			{
				// The same URL as the current entry is not stored twice. Returning here also skips
				// refreshButtons.
				if (m_Urls.get(m_URLIndex).equals(p_Url))
				{
					return;
				}
// >>> Bis zum UrlIndex löschen, wg. neuem Zweig
				if (p_New)
				{
					// Example: list A, B, C at index 0 and a new page D; C and B are removed, D is
					// appended, giving A, D at index 1.
					for (int intUrl = m_Urls.size()-1; intUrl > m_URLIndex; intUrl -= 1)
						m_Urls.remove(intUrl);
				}																
			}
			// Back and next pass false, so they only display an entry that is already in the list.
			if (p_New)
			{
				m_Urls.add(p_Url);
				m_URLIndex = m_Urls.size() - 1;
			}
		}
		catch(Exception p_Exception)
		{
		}

		this.refreshButtons();
	}


	public void hyperlinkUpdate(HyperlinkEvent e)
	{
		// Only clicks act on links; entering or leaving a link does nothing.
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
      this.setURL(e.getURL(), true);
		}
	}


// >>> Updates the help context for the window that gained focus
	public void windowGainedFocus(WindowEvent e)
	{
		// The focus update runs later on the event thread, after the current focus event has been
		// handled.
		Runnable o_Runnable = new Runnable()
		{
			public void run() 
			{
				LiveLanguageFrame_Help.this.setActualFocus(e.getSource());
			}
		};

		EventQueue.invokeLater(o_Runnable);
	}


	public void windowLostFocus(WindowEvent e)
	{
	}


// >>> Updates the help context for the activated internal frame
	public void frameActivated(InternalFrameEvent e)
	{
		// Same deferred update as windowGainedFocus, with the internal frame as the focus object.
		Runnable o_Runnable = new Runnable()
		{
			public void run() 
			{
				LiveLanguageFrame_Help.this.setActualFocus(e.getSource());
			}
		};

		EventQueue.invokeLater(o_Runnable);
	}


// <editor-fold defaultstate="collapsed" desc=" Generated Fields ">//GEN-BEGIN:variables
  private JButton jButton_About;
  private JButton jButton_Back;
  private JButton jButton_Next;
  private JEditorPane jEditorPane_Help;
  private JPanel jPanel_Content;
  private JScrollPane jScrollPane1;
  // End of variables declaration//GEN-END:variables

}
