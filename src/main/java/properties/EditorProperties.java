package properties;

import gui.Application;
import gui.Window;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;

import javax.swing.UIManager;

import neutrino.multitext.MultiTextComponent;
import neutrino.multitext.TextInfo;
import neutrino.text.TextEditor;

/**
 * Stores preferences set by user. Such properties are taken from <code>Application</code> instance prior to
 * program exit. The serialization of <code>EditorProperties</code> object is performed in
 * <code>PropertiesManager</code>
 */
public class EditorProperties
        implements Serializable {

    /**
     * In this object program settings kept that are set by a user from <code>Preferences->Settings</code> menu.
     */
    private Settings m_settings = new Settings();

    /**
     * Files opened in <code>MultiTextComponent</code> of <code>Application</code> prior to program exit.
     * Such files are restored in <code>Application</code>'s <code>MultiTextComponent</code> on start up.
     * Each file is represented by TextInfo that contains information about its text specifications such as
     * background, foreground, font, line wrap, wrap style word, etc. 
     */
    private ArrayList<TextInfo> m_currentFiles = null;

    /**
     * File loaded in <code>Application</code>'s text editor prior to program exit.
     */
    private File m_currentFile = null;

    /**
     * Current directory of the text editor prior to program exit.
     */
    private File m_currentDirectory = null;

    /**
     * Text component font in effect prior to program exit.
     */
    private Font m_font = null;

    /**
     * Text foreground color in effect prior to program exit.
     */
    private Color m_foreground = Color.BLACK;

    /**
     * Text background color in effect prior to program exit.
     */
    private Color m_background = Color.WHITE;

    /**
     * Encoding of a file saving.
     */
    private String m_encoding = Charset.defaultCharset().name();

    /**
     * The tab size in effect prior to program exit.
     */
    private int m_tabSize = 4;

    /**
     * The margin of a text component prior to program exit.
     */
    private int m_margin = 10;

    /**
     * True, if the any line of text is wrapped instead of extending past the boundary of window.
     * False, if lines are not wrapped.
     */
    private boolean m_lineWrap = false;

    /**
     * True, if word wrapping is used in order to keep all text visible. If <code>true</code> and
     * <code>lineWrap</code> is <code>false</code>, lines may extend outside of the viewport.
     */
    private boolean m_wrapStyleWord = true;

    /**
     * Window's required auto indent mode to set on start up.
     *
     * @see gui.Application
     */
    private boolean m_isLineStartAsPrevious = true;

    /**
     * The bounds of window prior to program exit.
     */
    private Rectangle m_bounds = new Rectangle(0, 0, Window.DEFAULT_WINDOW_WIDTH, Window.DEFAULT_WINDOW_HEIGHT);

    /**
     * The LookAndFeel of application prior to program exit.
     */
    private String m_lookAndFeelClassName = UIManager.getCrossPlatformLookAndFeelClassName();

    /**
     * Tool bar visibility prior to program exit.
     */
    private boolean m_isToolBarVisible = true;

    /**
     * Whether backups are kept by the text editor.
     */
    private boolean m_isPersistBackups = true;

    /*********************************************************************
     ************************** <METHODS> ********************************
     *********************************************************************/

    /**
     * Gather up attributes of <code>Application</code> object.
     */
    public void buildProperties(Application application) {
        TextEditor textComponentModel = application.getTextEditor();
        // The settings are stored as the application returns them and are serialized with this
        // object.
        m_settings = application.getSettings();
        // Files are recorded only while persisting is on. When it is off, the list is cleared and
        // a fresh object keeps m_currentFile null, so nothing is restored on start up.
        if (application.getSettings().isPersistCurrentFiles()) {
            m_currentFiles = application.getMultiDocumentComponent().getCurrentFiles();
            // If no file is loaded in the active editor, m_currentFile stays null and no tab is
            // activated on restore.
            if (textComponentModel.isFileLoaded()) {
                m_currentFile = textComponentModel.getFile();
            }
        } else {
            m_currentFiles = null;
        }
        m_currentDirectory = application.getTextEditor().getCurrentDirectory();
        m_font = application.getMultiDocumentComponent().getFont();
        m_foreground = application.getMultiDocumentComponent().getForeground();
        m_background = application.getMultiDocumentComponent().getBackground();
        // The encoding is kept as a charset name and looked up again with Charset.forName when
        // restored.
        m_encoding = textComponentModel.getEncoding().name();
        m_tabSize = application.getMultiDocumentComponent().getTabSize();
        // Only the left inset is kept. On restore, setMargin receives this single value.
        m_margin = application.getTextEditor().getTextComponent().getMargin().left;
        m_lineWrap = application.getMultiDocumentComponent().getLineWrap();
        m_wrapStyleWord = application.getMultiDocumentComponent().getWrapStyleWord();
        m_isLineStartAsPrevious = application.getMultiDocumentComponent().isAutoIndentMode();
        m_bounds = application.getBounds();
        m_lookAndFeelClassName = application.getLookAndFeelClassName();
        m_isToolBarVisible = application.isToolBarVisible();
        m_isPersistBackups = textComponentModel.getBackupManager().isEnabled();
    }

    /**
     * Apply the stored attributes to the <code>Application</code> and open files.
     */
    public void establishProperties(String[] filenames, Application application) {
        MultiTextComponent multiTextComponent = application.getMultiDocumentComponent();
        // Settings must be applied first, because the restore branch below reads
        // isPersistCurrentFiles and isSaveCaretPosition from the application.
        application.setSettings(m_settings);

        // Backups and encoding are set before any file is opened below.
        multiTextComponent.setPersistBackups(m_isPersistBackups);
        multiTextComponent.setEncoding(Charset.forName(m_encoding));

        // open files that has previously been loaded
        if (m_currentFiles != null && application.getSettings().isPersistCurrentFiles()) {
            application.getMultiDocumentComponent().openFiles(m_currentFiles,
                                                              application.getSettings().isSaveCaretPosition());
            // switch to the file loaded at the time the application has been closed
            if (m_currentFile != null) {
                // The last active file is activated before the command-line files are opened.
                application.getMultiDocumentComponent().activateTab(m_currentFile);
            }
        }

        // load files specified in command arguments
        if (filenames != null && filenames.length > 0) {
            // A null or empty argument array opens nothing.
            application.getMultiDocumentComponent().openFiles(filenames);
        }

        // update attributes
        multiTextComponent.setCurrentDirectory(m_currentDirectory);
        multiTextComponent.setForeground(m_foreground);
        multiTextComponent.setBackground(m_background);
        // A null font, the default, leaves the component's font unchanged.
        if (m_font != null) {
            multiTextComponent.setFont(m_font);
        }
        multiTextComponent.setTabSize(m_tabSize);
        multiTextComponent.setMargin(m_margin);
        multiTextComponent.setLineWrap(m_lineWrap);
        multiTextComponent.setWrapStyleWord(m_wrapStyleWord);
        multiTextComponent.setAutoIndentMode(m_isLineStartAsPrevious);
        // Size and location are handled independently. With size saving off, the default size is
        // used, but a saved location may still apply.
        if (m_settings.isSaveWindowSize()) {
            application.setSize(m_bounds.width, m_bounds.height);
        } else {
            application.setSize(application.getDefaultSize());
        }
        // A value other than 1, 2 or 3 leaves the window location unchanged.
        if (m_settings.getTypeOfWindowLocation() == Settings.SAVE_WINDOW_LOCATION) {
            application.setLocation(m_bounds.x, m_bounds.y);
        } else if (m_settings.getTypeOfWindowLocation() == Settings.CENTER_WINDOW_ON_SCREEN) {
            application.centerWindowOnScreen();
        } else if (m_settings.getTypeOfWindowLocation() == Settings.RANDOMIZE_WINDOW_LOCATION) {
            application.randomizeWindowLocation();
        }
        application.setLookAndFeel(m_lookAndFeelClassName);
        application.setToolBarVisible(m_isToolBarVisible);
    }
}
