package belradex;

import java.awt.AWTEvent;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The frame owns every widget as a field, so displayData and the handlers below can write to them
 * directly. Fields marked static are reachable through the class name, as eventsSound does with
 * MainWindow.globalAdapterVector.
 */
public class MainWindow extends JFrame 
{

    /**
     * A single resources instance is created when the class loads. The rest of this class fetches
     * its text through the static siiPropertiesResources.getString and getObject calls, not
     * through this field.
     */
    public static siiPropertiesResources res = new siiPropertiesResources();

    static String siiGUI_major = "100";
    static String siiGUI_minor = "12";
    /**
     * Nine column titles shared by both identify tables: a label column followed by eight data
     * columns, +0 to +7. Each of the 32 rows set up below therefore holds eight values, 256 per
     * table.
     */
    String[] IdentifyData_Tbl_Header = 
        {"Data", "+0", "+1", "+2", "+3", "+4", "+5", "+6", "+7"};
    JMenuBar MenuBar = new JMenuBar();
    JMenu menuFile = new JMenu();
    JMenu menuConfig = new JMenu();
    JMenu menuHelp = new JMenu();
    JMenuItem menuitemFileExit = new JMenuItem();
    JMenuItem menuitemConfigConfig = new JMenuItem();
    JMenuItem menuitemConfigSave = new JMenuItem();
    JMenuItem menuitemConfigCopy = new JMenuItem();
    JMenuItem menuitemConfigEmail = new JMenuItem();
    JMenuItem menuitemHelpHelp = new JMenuItem();
    JMenuItem menuitemHelpAbout = new JMenuItem();
    ImageIcon imageSave;
    ImageIcon imageCopy;
    ImageIcon imageEmail;
    ImageIcon imageConfig;
    ImageIcon imageHelp;
    ImageIcon imageAbout;
    JToolBar ToolBar = new JToolBar();
    JButton toolbarSave = new JButton();
    JButton toolbarCopy = new JButton();
    JButton toolbarEmail = new JButton();
    JButton toolbarConfig = new JButton();
    JButton toolbarHelp = new JButton();
    JButton toolbarAbout = new JButton();
    /**
     * These two spacers are created in jbInit as 8-pixel horizontal struts that split the toolbar
     * buttons into three groups.
     */
    Component space1;
    Component space2;
    /**
     * Holds the frame's content pane once jbInit has cast it. The status bar, main panel and
     * toolbar are placed on it with absolute bounds.
     */
    JPanel panelContent;
    /**
     * Status bar along the bottom of the content pane. jbInit sets it to a single space so it
     * keeps its height while it has no text.
     */
    JLabel labelStatusBar = new JLabel();
    JPanel panelMain = new JPanel();
    JScrollPane spTree = new JScrollPane();
    /**
     * The tree is static and is built in the constructor from globalAdapterVector. The device and
     * set handlers read its last selected node to find out which adapter, channel, device or set
     * to act on.
     */
    static SilJTree siitreeTree;
    JPanel panelTabArea = new JPanel();
    /**
     * The card names registered with this layout in jbInit, such as "panelCOMP" and "panelSET",
     * are the exact strings that changePanels passes to show. Renaming a card on one side only
     * would leave the page unreachable.
     */
    CardLayout cardLayout1 = new CardLayout();
    // Components page
    JPanel panelCOMP = new JPanel();
    JTabbedPane tpCompTabArea = new JTabbedPane();
    JPanel Comp_panelComputer = new JPanel();
    JPanel Comp_panelImage = new JPanel();
    JPanel Comp_panelSysInfo = new JPanel();
    JLabel Comp_labelSysVersion = new JLabel();
    JLabel Comp_labelSysVersionNum = new JLabel();
    /**
     * Static, so code outside this instance can fill the system version fields through the class
     * name.
     */
    static JTextField Comp_tfSysVersion = new JTextField();
    static JTextField Comp_tfSysVersionNum = new JTextField();
    JPanel Comp_panelCompInfo = new JPanel();
    JLabel Comp_labelCompName = new JLabel();
    static JTextField Comp_tfCompName = new JTextField();
    JPanel Comp_panelInfo = new JPanel();
    JPanel Comp_panelInformation = new JPanel();
    JLabel Comp_labelInfoMajorLabel = new JLabel();
    JLabel Comp_labelInfoMinorLabel = new JLabel();
    JLabel Comp_labelInfoMajor = new JLabel();
    JLabel Comp_labelInfoMinor = new JLabel();
    JPanel Comp_panelEvents = new JPanel();
    JPanel Comp_panelEventArea = new JPanel();
    JScrollPane Comp_spEventPane = new JScrollPane();
    /**
     * Read-only text area on the Events tab. eventsLogFile replaces its whole text with the log
     * file's contents on every timer tick.
     */
    JTextArea Comp_taEventList = new JTextArea();
    // Adapter page
    JPanel panelCARD = new JPanel();
    JTabbedPane tpCardTabArea = new JTabbedPane();
    JPanel Card_panelAdapter = new JPanel();
    JPanel Card_panelChipInfo = new JPanel();
    JLabel Card_labelChipType = new JLabel();
    JLabel Card_labelChipRevision = new JLabel();
    JTextField Card_tfChipType = new JTextField();
    JTextField Card_tfChipRevision = new JTextField();
    JPanel Card_panelDriverInfo = new JPanel();
    JLabel Card_labelDriverType = new JLabel();
    JLabel Card_labelStatus = new JLabel();
    JLabel Card_labelMajor = new JLabel();
    JLabel Card_labelMinor = new JLabel();
    JTextField Card_tfDriverType = new JTextField();
    JTextField Card_tfStatus = new JTextField();
    JTextField Card_tfMajor = new JTextField();
    JTextField Card_tfMinor = new JTextField();
    JPanel Card_panelPciInfo = new JPanel();
    JLabel Card_labelPciIrqNum = new JLabel();
    JLabel Card_labelPciBusNum = new JLabel();
    JLabel Card_labelPciDevNum = new JLabel();
    JTextField Card_tfPciIrqNum = new JTextField();
    JTextField Card_tfPciBusNum = new JTextField();
    JTextField Card_tfPciDevNum = new JTextField();
    // Channel page
    JPanel panelCHAN = new JPanel();
    JTabbedPane tpChanTabArea = new JTabbedPane();
    JPanel Chan_panelChannel = new JPanel();
    JPanel Chan_panelAddress = new JPanel();
    JLabel Chan_labelIdeBase = new JLabel();
    JLabel Chan_labelAltBase = new JLabel();
    JTextField Chan_tfIdeBase = new JTextField();
    JTextField Chan_tfAltBase = new JTextField();
    JPanel Chan_panelDma = new JPanel();
    JLabel Chan_labelDmaBase = new JLabel();
    JTextField Chan_tfDmaBase = new JTextField();
    JPanel Chan_panelHotSwapDevice = new JPanel();
    JTextPane Chan_tpInfo = new JTextPane();
    JButton Chan_btnRefresh = new JButton();
    // Device page
    JPanel panelDEVICE = new JPanel();
    JTabbedPane tpDeviceTabArea = new JTabbedPane();
    JPanel Device_panelDevice = new JPanel();
    JPanel Device_panelDiskInfo = new JPanel();
    JLabel Device_labelSerialNum = new JLabel();
    JLabel Device_labelFirmwareRevision = new JLabel();
    JLabel Device_labelATA = new JLabel();
    JLabel Device_labelFlags = new JLabel();
    JLabel Device_labelXferMode = new JLabel();
    JLabel Device_labelMaxIntXferSize = new JLabel();
    JLabel Device_labelLookAhead = new JLabel();
    JLabel Device_labelWriteCache = new JLabel();
    JLabel Device_labelCapacity = new JLabel();
    JTextField Device_tfModelNum = new JTextField();
    JTextField Device_tfSerialNum = new JTextField();
    JTextField Device_tfFirmwareRevision = new JTextField();
    JTextField Device_tfATA = new JTextField();
    JTextField Device_tfMediaType = new JTextField();
    JTextField Device_tfXferMode = new JTextField();
    JTextField Device_tfMaxIntXferSize = new JTextField();
    JTextField Device_tfLookAhead = new JTextField();
    JTextField Device_tfWriteCache = new JTextField();
    JTextField Device_tfCapacity = new JTextField();
    JPanel Device_panelSmartConfig = new JPanel();
    JPanel Device_panelSmartInfo = new JPanel();
    JLabel Device_labelSmartSupport = new JLabel();
    JLabel Device_labelSmartEnabled = new JLabel();
    JLabel Device_labelSmartStatus = new JLabel();
    JTextField Device_tfSmartSupport = new JTextField();
    JTextField Device_tfSmartEnabled = new JTextField();
    JTextField Device_tfSmartStatus = new JTextField();
    JPanel Device_panelSmartXferMode = new JPanel();
    JLabel Device_labelSmartMode = new JLabel();
    JLabel Device_labelSmartChangeMode = new JLabel();
    JTextField Device_tfSmartMode = new JTextField();
    /**
     * Transfer mode choices. Its first entry stands for a separate case in
     * Device_btnSmartChangeMode, and picking any entry enables the change button.
     */
    JComboBox Device_cbSmartChangeMode = new JComboBox();
    JButton Device_btnSmartChangeMode = new JButton();
    // WriteCache
    JPanel Device_panelWriteCache = new JPanel();
    /**
     * Groups the two write cache radio buttons so that only one of them can be selected at a time.
     */
    ButtonGroup buttonGroup1 = new ButtonGroup();
    JRadioButton Device_rbWriteCacheEnabled = new JRadioButton();
    JRadioButton Device_rbWriteCacheDisabled = new JRadioButton();
    JButton Device_btnSmartWriteCacheApply = new JButton();
    /**
     * Backing array for the device identify table: 32 rows by 9 columns, one column per header
     * entry. A JTable built from a two-dimensional array reads that array directly, so a cell
     * written here shows up at the table's next repaint.
     */
    Object DeviceIdentify_tbl1_Data[][] = new Object[32][9];
    JPanel Device_panelIdentify = new JPanel();
    JScrollPane Device_spIdentifyData = new JScrollPane();
    /**
     * Built during field initialisation, so it depends on the header array and the data array
     * above being declared first in the class.
     */
    JTable Device_tableIdentifyData = 
        new JTable (DeviceIdentify_tbl1_Data, IdentifyData_Tbl_Header);

    /**
     * One etched border is shared by every titled border created in jbInit, so the panel frames
     * all look the same.
     */
    Border etchedBorder;
    TitledBorder titledBorder4;
    TitledBorder titledBorder5;
    TitledBorder titledBorder6;
    TitledBorder titledBorder7;
    TitledBorder titledBorder10;
    TitledBorder titledBorder12;
    TitledBorder titledBorder14;
    TitledBorder titledBorder15;
    TitledBorder titledBorder16;
    TitledBorder titledBorder17;
    TitledBorder titledBorder18;
    TitledBorder titledBorder19;
    TitledBorder titledBorder20;
    TitledBorder titledBorder21;
    TitledBorder titledBorder22;
    TitledBorder titledBorder23;
    TitledBorder titledBorder24;
    TitledBorder titledBorder25;
    TitledBorder titledBorder26;
    TitledBorder titledBorder27;
    
    // RaidSets Page
    JPanel panelRAIDSETS = new JPanel();
    JTabbedPane tpRaidSetsTabArea = new JTabbedPane();
    JPanel RaidSets_panelSetControl = new JPanel();
    JPanel RaidSets_panelRioVersion = new JPanel();
    JLabel RaidSets_labelMajor = new JLabel();
    JLabel RaidSets_labelMinor = new JLabel();
    JTextField RaidSets_tfMajor = new JTextField();
    JTextField RaidSets_tfMinor = new JTextField();
    JPanel RaidSets_panelArrayConflicts = new JPanel();
    JLabel RaidSets_labelConflicts = new JLabel();
    JTextField RaidSets_tfConflicts = new JTextField();
    // Sets Page
    JPanel panelSET = new JPanel();
    /**
     * Static, so code outside this instance can reach the set page's tab pane through the class
     * name, for example to read or restore the selected tab.
     */
    static JTabbedPane tpSetTabArea = new JTabbedPane();
    JPanel Set_panelSetInfo = new JPanel();
    JPanel Set_panelSet = new JPanel();
    JLabel Set_labelArrayType = new JLabel();
    JLabel Set_labelArrayState = new JLabel();
    JLabel Set_labelNumMembers = new JLabel();
    JLabel Set_labelArrayLoc = new JLabel();
    JLabel Set_labelMeta = new JLabel();
    JLabel Set_labelCapacity = new JLabel();
    JLabel Set_labelStripeSize = new JLabel();
    JTextField Set_tfName = new JTextField();
    JTextField Set_tfArrayType = new JTextField();
    JTextField Set_tfArrayState = new JTextField();
    JTextField Set_tfNumMembers = new JTextField();
    JTextField Set_tfArrayLoc = new JTextField();
    JTextField Set_tfMeta = new JTextField();
    JTextField Set_tfCapacity = new JTextField();
    JTextField Set_tfStripeSize = new JTextField();
    JPanel Set_panelMembers = new JPanel();
    JPanel Set_panelMembersInfo = new JPanel();
    JTextPane Set_tpMembersInfo = new JTextPane();
    JLabel Set_labelMembersListLabel = new JLabel();
    JScrollPane Set_spMembers = new JScrollPane();
    JList Set_listMembersList = new JList();
    JButton Set_btnMembersRemove = new JButton();
    JPanel Set_panelSmartConfig = new JPanel();
    JPanel Set_panelSmartInfo = new JPanel();
    JLabel Set_labelSmartSupport = new JLabel();
    JLabel Set_labelSmartEnabled = new JLabel();
    JLabel Set_labelSmartStatus = new JLabel();
    JTextField Set_tfSmartSupport = new JTextField();
    JTextField Set_tfSmartEnabled = new JTextField();
    JTextField Set_tfSmartStatus = new JTextField();
    JPanel Set_panelSmartHotSpare = new JPanel();
    JTextPane Set_tpSmartInfo = new JTextPane();
    ButtonGroup buttonGroup2 = new ButtonGroup();
    JRadioButton Set_rbSmartEnabled = new JRadioButton();
    JRadioButton Set_rbSmartDisabled = new JRadioButton();
    JButton Set_btnSmartApply = new JButton();
    /**
     * Backing array for the set identify table, with the same 32 by 9 shape and direct array reads
     * as the device table.
     */
    Object SetIdentify_tbl1_Data[][] = new Object[32][9];
    JPanel Set_panelIdentifyData = new JPanel();
    JScrollPane Set_spIdentifyData = new JScrollPane();
    JTable Set_tableIdentifyData = 
        new JTable (SetIdentify_tbl1_Data, IdentifyData_Tbl_Header);

    /**
     * Holds one adapterClass per adapter, in the order DataPump.initialize returned them. Adapter
     * indexes decoded from tree node IDs index straight into this vector, so its order must match
     * the tree built from it.
     */
    static Vector globalAdapterVector;
    /**
     * The configuration instance is created when the class loads. This class reads the
     * configuration values through siiConfiguration's static fields, such as Log_file and
     * Smtp_server.
     */
    static siiConfiguration globalConfiguration = new siiConfiguration();
    /**
     * The default locale is captured once when the class loads, so a later change of the default
     * is not reflected here.
     */
    static Locale globalLocale = Locale.getDefault();
    static siiLog globalLog;

    // timers
    Timer siiTimer = new Timer(5000, new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            // refresh the logged events
            eventsLogFile();
        }
    });
    /**
     * This timer is started and stopped only by changePanels and runs only while a set panel is
     * shown. Swing timers fire on the event dispatch thread. Its handler, SetRedrawListener, redraws
     * the set shown and keeps the tab the user chose; MainApp adds it.
     */
    Timer siiTimer2 = new Timer(3000, null);

    /**
     * The order of these steps matters. The vector has to exist before the tree is built from it,
     * and the configuration is loaded before jbInit. eventsLogFile opens the file named by
     * siiConfiguration.Log_file, so it runs only after the load.
     */
    public MainWindow() 
    {
        // Enables window events on the frame itself, so processWindowEvent receives the closing
        // event even though no WindowListener is added.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try 
        {
            // Create and initialise adapter data vector
            globalAdapterVector = DataPump.initialize();
            // create our JTree gui tree
            siitreeTree = new SilJTree(globalAdapterVector);

            // try to load user config information
            siiConfiguration.siiConfiguration_Load();
            // create gui
            jbInit();
            // start timer
            siiTimer.start();

            // log first message to initialize log file
            siiLog.appendLogString(siiPropertiesResources.getString("log_started"));

            // set first display to be our computer stats
            displayData.COMP(this);

            // display logfile entries
            eventsLogFile();

        } catch (Exception e) {
            // Any failure while loading or building is only printed. The constructor still returns
            // normally, so the window can come up with only part of its widgets built.
            e.printStackTrace();
        }
    }

    // Component initialization
    private void jbInit() throws Exception
    {
        setFont(new Font("Dialog", 0, 10));
        // 548 by 362 leaves room for the content pane's fixed layout: a 27-pixel toolbar, the main
        // panel from y 27 to 301, and the status bar from y 299 to 318.
        setSize(new Dimension(548, 362));
        setTitle(siiPropertiesResources.getString("Title"));
        setJMenuBar(MenuBar);
        // The etched border uses a white highlight and a grey (142,142,142) shadow. Every titled
        // border below reuses it.
        etchedBorder = BorderFactory.createEtchedBorder(Color.white,
            new Color(142, 142, 142));
        titledBorder4 = new TitledBorder(etchedBorder,
                                         siiPropertiesResources.getString("pCompComp_Border1"));
        titledBorder5 = new TitledBorder(etchedBorder,
                                         siiPropertiesResources.getString("pCompComp_Border2"));
        titledBorder6 = new TitledBorder(etchedBorder,
                                         siiPropertiesResources.getString("pCompInfo_Border1"));
        titledBorder7 = new TitledBorder(etchedBorder,
                                         siiPropertiesResources.getString("pCompEvents_Border1"));
        titledBorder10 = new TitledBorder(etchedBorder,
                                          siiPropertiesResources.getString("pCard_Border1"));
        titledBorder12 = new TitledBorder(etchedBorder,
                                      siiPropertiesResources.getString("pCard_Border3"));
        titledBorder14 = new TitledBorder(etchedBorder,
                                      siiPropertiesResources.getString("pChan_Border1"));
        titledBorder15 = new TitledBorder(etchedBorder,
                                      siiPropertiesResources.getString("pChan_Border2"));
        titledBorder16 = new TitledBorder(etchedBorder,
                                      siiPropertiesResources.getString("pChan_Border3"));
        titledBorder17 = new TitledBorder(etchedBorder,
                                      siiPropertiesResources.getString("pChan_Border4"));
        titledBorder18 = new TitledBorder(etchedBorder,
                                      siiPropertiesResources.getString("pDeviceSmart_Border1"));
        titledBorder19 = new TitledBorder(etchedBorder,
                                      siiPropertiesResources.getString("pDeviceSmart_Border2"));
        titledBorder24 = new TitledBorder(etchedBorder,
                                      siiPropertiesResources.getString("pSetMembers_Border1"));
        titledBorder25 = new TitledBorder(etchedBorder,
                                      siiPropertiesResources.getString("pSetSmart_Border2"));
        titledBorder26 = new TitledBorder(etchedBorder,
                                      siiPropertiesResources.getString("pDeviceDevice_Border1"));
        titledBorder27 = new TitledBorder(etchedBorder,
                                      siiPropertiesResources.getString("pCard_Border2"));
        titledBorder20 = new TitledBorder(etchedBorder,
                                      siiPropertiesResources.getString("brdDeviceWriteCache"));
        titledBorder21 = new TitledBorder(etchedBorder,
                                      siiPropertiesResources.getString("pSetinfoSet_Border1"));
        titledBorder22 = new TitledBorder(etchedBorder,
                                      siiPropertiesResources.getString("pSetinfoSet_Border2"));
        // A title of a single space keeps the set panel's frame; Set_tfName sits in that frame's
        // top row.
        titledBorder23 = new TitledBorder(etchedBorder,
                                      " ");

        // Each icon path is the configured toolImagePath followed by a file name, so the path
        // value has to end with a separator.
        imageSave = new ImageIcon(siiPropertiesResources.getString("toolImagePath")+"disk.gif");
        imageCopy = new ImageIcon(siiPropertiesResources.getString("toolImagePath")+"copy.gif");
        imageEmail = new ImageIcon(siiPropertiesResources.getString("toolImagePath")+"email.gif");
        imageConfig = new ImageIcon(siiPropertiesResources.getString("toolImagePath")+"config.gif");
        imageHelp = new ImageIcon(siiPropertiesResources.getString("toolImagePath")+"help.gif");
        imageAbout = new ImageIcon(siiPropertiesResources.getString("toolImagePath")+"about.gif");
        
        toolbarSave.setIcon(imageSave);
        // The save tooltip is fetched with getObject, while every other tooltip uses getString.
        toolbarSave.setToolTipText(siiPropertiesResources.getObject("tooltip_save"));
        toolbarSave.addActionListener(new MainWindow_toolbarSave_actionAdapter(this));
        toolbarCopy.setIcon(imageCopy);
        toolbarCopy.setToolTipText(siiPropertiesResources.getString("tooltip_copy"));
        toolbarCopy.addActionListener(new MainWindow_toolbarCopy_actionAdapter(this));
        toolbarEmail.setIcon(imageEmail);
        toolbarEmail.setToolTipText(siiPropertiesResources.getString("tooltip_email"));
        toolbarEmail.addActionListener(new MainWindow_toolbarEmail_actionAdapter(this));
        toolbarConfig.setIcon(imageConfig);
        toolbarConfig.setToolTipText(siiPropertiesResources.getString("tooltip_config"));
        // Only this button gets an action command; its adapter still opens the configuration
        // dialog through toolbarConfig_actionPerformed.
        toolbarConfig.setActionCommand("config_panel");
        toolbarConfig.addActionListener(new MainWindow_toolbarConfig_actionAdapter(this));
        toolbarHelp.setIcon(imageHelp);
        toolbarHelp.setToolTipText(siiPropertiesResources.getString("tooltip_help"));
        // The JavaHelp handler is built from MainApp.mainHB as it stands when jbInit runs, so the
        // help broker has to be set up before the window is constructed.
        toolbarHelp.addActionListener(new CSH.DisplayHelpFromSource(MainApp.mainHB));
        toolbarAbout.setIcon(imageAbout);
        toolbarAbout.setToolTipText(siiPropertiesResources.getString("tooltip_about"));
        toolbarAbout.addActionListener(new MainWindow_toolbarAbout_actionAdapter(this));
        
        // 8-pixel struts that split the toolbar into three groups: configuration; save, copy and
        // email; and help and about.
        space1 = Box.createHorizontalStrut(8);
        space2 = Box.createHorizontalStrut(8);
        // The content pane uses no layout manager, so each child needs explicit bounds. This
        // toolbar covers the top 27 pixels of the 542-pixel-wide pane.
        ToolBar.setBounds(new Rectangle(0, 0, 542, 27));
        ToolBar.add(toolbarConfig);
        ToolBar.add(space1);
        ToolBar.add(toolbarSave);
        ToolBar.add(toolbarCopy);
        ToolBar.add(toolbarEmail);
        ToolBar.add(space2);
        ToolBar.add(toolbarHelp);
        ToolBar.add(toolbarAbout);

        //File
        menuitemFileExit.setText(siiPropertiesResources.getString("Menu_FileExit"));
        // Each menu item gets its own adapter class, and the Config and Help items below call the
        // matching toolbar handler, so a menu item and its toolbar button always do the same
        // thing.
        menuitemFileExit.addActionListener(new MainWindow_menuitemFileExit_actionAdapter(this));
        menuFile.setText(siiPropertiesResources.getString("Menu_File"));
        menuFile.add(menuitemFileExit);
        //Config
        menuitemConfigConfig.setText(siiPropertiesResources.getString("Menu_ConfigConfig"));
        menuitemConfigConfig.addActionListener(new MainWindow_menuitemConfigConfig_actionAdapter(this));
        menuitemConfigSave.setText(siiPropertiesResources.getString("Menu_ConfigSave"));
        menuitemConfigSave.addActionListener(new MainWindow_menuitemConfigSave_actionAdapter(this));
        menuitemConfigCopy.setText(siiPropertiesResources.getString("Menu_ConfigCopy"));
        menuitemConfigCopy.addActionListener(new MainWindow_menuitemConfigCopy_actionAdapter(this));
        menuitemConfigEmail.setText(siiPropertiesResources.getString("Menu_ConfigEmail"));
        menuitemConfigEmail.addActionListener(new MainWindow_menuitemConfigEmail_actionAdapter(this));
        
        menuConfig.setText(siiPropertiesResources.getString("Menu_Config"));
        menuConfig.add(menuitemConfigConfig);
        menuConfig.addSeparator();
        menuConfig.add(menuitemConfigSave);
        menuConfig.add(menuitemConfigCopy);
        menuConfig.add(menuitemConfigEmail);
        // Help
        menuitemHelpHelp.setText(siiPropertiesResources.getString("Menu_HelpHelp"));
        // Uses the same help handler as the toolbar help button, with the same broker.
        menuitemHelpHelp.addActionListener(new CSH.DisplayHelpFromSource(MainApp.mainHB));
        menuitemHelpAbout.setText(siiPropertiesResources.getString("Menu_HelpAbout"));
        menuitemHelpAbout.addActionListener(new MainWindow_menuitemHelpAbout_actionAdapter(this));
        menuHelp.setText(siiPropertiesResources.getString("Menu_Help"));
        menuHelp.add(menuitemHelpHelp);
        menuHelp.add(menuitemHelpAbout);
        MenuBar.add(menuFile);
        MenuBar.add(menuConfig);
        MenuBar.add(menuHelp);
        
        labelStatusBar.setBorder(BorderFactory.createEtchedBorder());
        labelStatusBar.setText(" ");
        // The status bar starts at y 299, overlapping the bottom two pixels of the main panel,
        // which ends at y 301.
        labelStatusBar.setBounds(new Rectangle(0, 299, 542, 19));
        // A JFrame's default content pane is a JPanel, which is what allows this cast.
        panelContent = (JPanel) getContentPane();

        // place layout in main panel
        panelMain.setLayout(null);
        panelMain.setBorder(BorderFactory.createEtchedBorder());
        panelMain.setBounds(new Rectangle(0, 27, 542, 274));
        panelMain.add(spTree, null);
        panelMain.add(panelTabArea, null);
        // set layout for main panel
        panelContent.setLayout(null);
        panelContent.add(labelStatusBar, null);
        panelContent.add(panelMain, null);
        panelContent.add(ToolBar, null);
        // We add a GUIAction so every selection in the tree switches the
        // displayed panel
        
        siitreeTree.gui = new GUIAction();
        
        // The tree pane runs from x 7 to x 161, where the card area begins, so the two sit side by
        // side without a gap.
        spTree.setBounds(new Rectangle(7, 7, 154, 259));
        spTree.getViewport().add(siitreeTree, null);
        
        // The card area runs from x 161 to x 535 within the 542-pixel main panel and stacks the
        // six page panels so that only one shows at a time.
        panelTabArea.setLayout(cardLayout1);
        panelTabArea.setBounds(new Rectangle(161, 5, 374, 262));
        panelTabArea.setBorder(BorderFactory.createEtchedBorder(UIManager.getColor("CheckBox.background"),
                UIManager.getColor("CheckBox.background")));
        panelTabArea.setFont(new Font("Dialog", 0, 10));
        panelTabArea.setBackground(SystemColor.text);
        
        // Card names registered here must match the strings used in changePanels. The first card
        // added, panelCOMP, is the one shown at startup.
        panelTabArea.add(panelCOMP, "panelCOMP");
        panelTabArea.add(panelCARD, "panelCARD");
        panelTabArea.add(panelCHAN, "panelCHAN");
        panelTabArea.add(panelDEVICE, "panelDEVICE");
        panelTabArea.add(panelRAIDSETS, "panelRAIDSETS");
        panelTabArea.add(panelSET, "panelSET");
        
        // Components Page
        panelCOMP.setLayout(null);
        panelCOMP.setBackground(Color.lightGray);
        panelCOMP.setBorder(BorderFactory.createEtchedBorder());
        panelCOMP.add(tpCompTabArea, null);
        
        tpCompTabArea.setBounds(new Rectangle(7, 2, 356, 248));
        tpCompTabArea.setFont(new Font("SansSerif", 1, 11));
        
        // The tabs appear in the order they are added: Computer, Information, then Events.
        tpCompTabArea.add(Comp_panelComputer, siiPropertiesResources.getString("Comp_Tab"));
        tpCompTabArea.add(Comp_panelInfo, siiPropertiesResources.getString("pCompInfo_Tab"));
        tpCompTabArea.add(Comp_panelEvents,
            siiPropertiesResources.getString("pCompEvents_Tab"));

        Comp_panelImage.setLayout(null);
        Comp_panelImage.setBounds(new Rectangle(8, 7, 92, 210));
        Comp_panelImage.setBorder(BorderFactory.createEtchedBorder());
        
        Comp_labelSysVersion.setBounds(new Rectangle(11, 18, 69, 21));
        Comp_labelSysVersion.setText(siiPropertiesResources.getString("pCompComp_sysver_label"));
        Comp_labelSysVersionNum.setBounds(new Rectangle(8, 58, 126, 21));
        Comp_labelSysVersionNum.setText(siiPropertiesResources.getString("pCompComp_sysvernum_label"));
        Comp_tfSysVersion.setBounds(new Rectangle(19, 38, 209, 19));
        // The computer fields are display-only. displayData fills them, and the user cannot type
        // into them.
        Comp_tfSysVersion.setEditable(false);
        Comp_tfSysVersionNum.setBounds(new Rectangle(20, 77, 209, 19));
        Comp_tfSysVersionNum.setEditable(false);
        Comp_panelSysInfo.setLayout(null);
        Comp_panelSysInfo.setBounds(new Rectangle(102, 0, 244, 108));
        // This titled border and the others are created in jbInit before any panel uses them, so
        // these setBorder calls never get a null border.
        Comp_panelSysInfo.setBorder(titledBorder4);
        Comp_panelSysInfo.setFont(new Font("Monospaced", 0, 10));
        Comp_panelSysInfo.add(Comp_labelSysVersion, null);
        Comp_panelSysInfo.add(Comp_labelSysVersionNum, null);
        Comp_panelSysInfo.add(Comp_tfSysVersion, null);
        Comp_panelSysInfo.add(Comp_tfSysVersionNum, null);
        
        Comp_labelCompName.setBounds(new Rectangle(10, 12, 69, 21));
        Comp_labelCompName.setText(siiPropertiesResources.getString("pCompComp_syscompname_label"));
        Comp_tfCompName.setBounds(new Rectangle(22, 29, 209, 19));
        Comp_tfCompName.setEditable(false);
        Comp_panelCompInfo.setLayout(null);
        Comp_panelCompInfo.setBorder(titledBorder5);
        Comp_panelCompInfo.setBounds(new Rectangle(102, 108, 244, 110));
        Comp_panelCompInfo.setFont(new Font("Monospaced", 0, 10));
        Comp_panelCompInfo.add(Comp_labelCompName, null);
        Comp_panelCompInfo.add(Comp_tfCompName, null);
        
        Comp_panelComputer.setLayout(null);
        Comp_panelComputer.setFont(new Font("Dialog", 0, 10));
        Comp_panelComputer.add(Comp_panelImage, null);
        Comp_panelComputer.add(Comp_panelSysInfo, null);
        Comp_panelComputer.add(Comp_panelCompInfo, null);
        
        // The Major and Minor information labels start as "?" until displayData puts in real
        // values.
        Comp_labelInfoMajorLabel.setBounds(new Rectangle(15, 25, 111, 21));
        Comp_labelInfoMajorLabel.setFont(new Font("SansSerif", 1, 11));
        Comp_labelInfoMajorLabel.setForeground(Color.black);
        Comp_labelInfoMajorLabel.setText(siiPropertiesResources.getString("pCompInfo_Major_label"));
        Comp_labelInfoMinorLabel.setBounds(new Rectangle(15, 50, 111, 21));
        Comp_labelInfoMinorLabel.setFont(new Font("SansSerif", 1, 11));
        Comp_labelInfoMinorLabel.setForeground(Color.black);
        Comp_labelInfoMinorLabel.setText(siiPropertiesResources.getString("pCompInfo_Minor_label"));
        Comp_labelInfoMajor.setBounds(new Rectangle(126, 25, 25, 21));
        Comp_labelInfoMajor.setText("?");
        Comp_labelInfoMinor.setBounds(new Rectangle(126, 50, 25, 21));
        Comp_labelInfoMinor.setText("?");
        Comp_panelInformation.setLayout(null);
        Comp_panelInformation.setBounds(new Rectangle(6, 0, 340, 94));
        Comp_panelInformation.setBorder(titledBorder6);
        Comp_panelInformation.add(Comp_labelInfoMajorLabel, null);
        Comp_panelInformation.add(Comp_labelInfoMinorLabel, null);
        Comp_panelInformation.add(Comp_labelInfoMajor, null);
        Comp_panelInformation.add(Comp_labelInfoMinor, null);
        Comp_panelInfo.setLayout(null);
        Comp_panelInfo.setFont(new Font("Dialog", 0, 10));
        Comp_panelInfo.add(Comp_panelInformation, null);
        
        // The event list has no border of its own; the titled border of its enclosing panel frames
        // it.
        Comp_taEventList.setBorder(null);
        Comp_taEventList.setFont(new Font("Monospaced", 0, 10));
        Comp_taEventList.setEditable(false);
        Comp_spEventPane.setBounds(new Rectangle(9, 14, 322, 198));
        // Putting the text area in a scroll pane's viewport lets a long log scroll inside the
        // fixed 322 by 198 area.
        Comp_spEventPane.getViewport().add(Comp_taEventList, null);
        Comp_panelEventArea.setLayout(null);
        Comp_panelEventArea.setBounds(new Rectangle(6, 0, 340, 220));
        Comp_panelEventArea.setBorder(titledBorder7);
        Comp_panelEventArea.add(Comp_spEventPane, null);
        Comp_panelEvents.setLayout(null);
        Comp_panelEvents.setFont(new Font("Dialog", 0, 10));
        Comp_panelEvents.add(Comp_panelEventArea, null);
        
        // Adapter Page (card)
        Card_labelChipType.setBounds(new Rectangle(28, 16, 52, 17));
        Card_labelChipType.setFont(new Font("SansSerif", 1, 10));
        Card_labelChipType.setForeground(Color.black);
        Card_labelChipType.setText(siiPropertiesResources.getString("pCardCard_ChipType_label"));
        Card_labelChipRevision.setBounds(new Rectangle(28, 34, 52, 17));
        Card_labelChipRevision.setFont(new Font("SansSerif", 1, 10));
        Card_labelChipRevision.setForeground(Color.black);
        Card_labelChipRevision.setText(siiPropertiesResources.getString("pCardCard_ChipRevision_label"));
        Card_tfChipType.setBounds(new Rectangle(112, 16, 134, 17));
        Card_tfChipType.setFont(new Font("Dialog", 0, 10));
        Card_tfChipType.setEditable(false);
        // "?" marks a value displayData has not filled in yet.
        Card_tfChipType.setText("?");
        Card_tfChipRevision.setBounds(new Rectangle(112, 34, 134, 17));
        Card_tfChipRevision.setFont(new Font("Dialog", 0, 10));
        Card_tfChipRevision.setEditable(false);
        Card_tfChipRevision.setText("?");
        Card_panelChipInfo.setLayout(null);
        Card_panelChipInfo.setBounds(new Rectangle(6, 0, 340, 58));
        Card_panelChipInfo.setBorder(titledBorder10);
        Card_panelChipInfo.setFont(new Font("SansSerif", 0, 11));
        Card_panelChipInfo.add(Card_labelChipType, null);
        Card_panelChipInfo.add(Card_labelChipRevision, null);
        Card_panelChipInfo.add(Card_tfChipType, null);
        Card_panelChipInfo.add(Card_tfChipRevision, null);
        Card_labelDriverType.setBounds(new Rectangle(27, 15, 52, 17));
        Card_labelDriverType.setFont(new Font("SansSerif", 1, 10));
        Card_labelDriverType.setForeground(Color.black);
        Card_labelDriverType.setText(siiPropertiesResources.getString("pCardCard_DriverType_label"));
        Card_labelStatus.setBounds(new Rectangle(27, 33, 52, 17));
        Card_labelStatus.setFont(new Font("SansSerif", 1, 10));
        Card_labelStatus.setForeground(Color.black);
        Card_labelStatus.setText(siiPropertiesResources.getString("pCardCard_Status_label"));
        Card_labelMajor.setBounds(new Rectangle(27, 51, 84, 17));
        Card_labelMajor.setFont(new Font("SansSerif", 1, 10));
        Card_labelMajor.setForeground(Color.black);
        Card_labelMajor.setText(siiPropertiesResources.getString("pCardCard_Major_label"));
        Card_labelMinor.setBounds(new Rectangle(27, 69, 84, 17));
        Card_labelMinor.setFont(new Font("SansSerif", 1, 10));
        Card_labelMinor.setForeground(Color.black);
        Card_labelMinor.setText(siiPropertiesResources.getString("pCardCard_Minor_label"));
        Card_tfDriverType.setBounds(new Rectangle(112, 15, 134, 17));
        Card_tfDriverType.setFont(new Font("Dialog", 0, 10));
        Card_tfDriverType.setEditable(false);
        Card_tfDriverType.setText("?");
        Card_tfStatus.setBounds(new Rectangle(112, 33, 134, 17));
        Card_tfStatus.setFont(new Font("Dialog", 0, 10));
        Card_tfStatus.setEditable(false);
        Card_tfStatus.setText("?");
        Card_tfMajor.setBounds(new Rectangle(112, 51, 134, 17));
        Card_tfMajor.setFont(new Font("Dialog", 0, 10));
        Card_tfMajor.setEditable(false);
        Card_tfMajor.setText("?");
        Card_tfMinor.setBounds(new Rectangle(112, 69, 134, 17));
        Card_tfMinor.setFont(new Font("Dialog", 0, 10));
        Card_tfMinor.setEditable(false);
        Card_tfMinor.setText("?");
        Card_panelDriverInfo.setLayout(null);
        // Starts at y 56, two pixels above the chip panel's bottom edge at y 58, so the two frames
        // overlap slightly.
        Card_panelDriverInfo.setBounds(new Rectangle(6, 56, 340, 93));
        Card_panelDriverInfo.setBorder(titledBorder27);
        Card_panelDriverInfo.setFont(new Font("SansSerif", 0, 11));
        Card_panelDriverInfo.add(Card_labelDriverType, null);
        Card_panelDriverInfo.add(Card_labelStatus, null);
        Card_panelDriverInfo.add(Card_labelMajor, null);
        Card_panelDriverInfo.add(Card_labelMinor, null);
        Card_panelDriverInfo.add(Card_tfDriverType, null);
        Card_panelDriverInfo.add(Card_tfStatus, null);
        Card_panelDriverInfo.add(Card_tfMajor, null);
        Card_panelDriverInfo.add(Card_tfMinor, null);
        Card_labelPciIrqNum.setBounds(new Rectangle(28, 13, 84, 17));
        Card_labelPciIrqNum.setFont(new Font("SansSerif", 1, 10));
        Card_labelPciIrqNum.setForeground(Color.black);
        Card_labelPciIrqNum.setText(siiPropertiesResources.getString("pCardCard_IrqNumber_label"));
        Card_labelPciBusNum.setBounds(new Rectangle(28, 30, 84, 17));
        Card_labelPciBusNum.setFont(new Font("SansSerif", 1, 10));
        Card_labelPciBusNum.setForeground(Color.black);
        Card_labelPciBusNum.setText(siiPropertiesResources.getString("pCardCard_PciBusNum_label"));
        Card_labelPciDevNum.setBounds(new Rectangle(28, 49, 84, 17));
        Card_labelPciDevNum.setFont(new Font("SansSerif", 1, 10));
        Card_labelPciDevNum.setForeground(Color.black);
        Card_labelPciDevNum.setText(siiPropertiesResources.getString("pCardCard_PciDevNum_label"));
        Card_tfPciIrqNum.setBounds(new Rectangle(113, 13, 134, 17));
        Card_tfPciIrqNum.setEditable(false);
        Card_tfPciIrqNum.setFont(new Font("Dialog", 0, 10));
        Card_tfPciIrqNum.setText("?");
        Card_tfPciBusNum.setBounds(new Rectangle(113, 31, 134, 17));
        Card_tfPciBusNum.setFont(new Font("Dialog", 0, 10));
        Card_tfPciBusNum.setEditable(false);
        Card_tfPciBusNum.setText("?");
        Card_tfPciDevNum.setBounds(new Rectangle(113, 49, 134, 17));
        Card_tfPciDevNum.setFont(new Font("Dialog", 0, 10));
        Card_tfPciDevNum.setEditable(false);
        Card_tfPciDevNum.setText("?");
        Card_panelPciInfo.setLayout(null);
        // Starts at y 147, two pixels above the driver panel's bottom edge at y 149.
        Card_panelPciInfo.setBounds(new Rectangle(6, 147, 340, 73));
        Card_panelPciInfo.setBorder(titledBorder12);
        Card_panelPciInfo.setFont(new Font("SansSerif", 0, 11));
        Card_panelPciInfo.add(Card_labelPciIrqNum, null);
        Card_panelPciInfo.add(Card_labelPciBusNum, null);
        Card_panelPciInfo.add(Card_labelPciDevNum, null);
        Card_panelPciInfo.add(Card_tfPciIrqNum, null);
        Card_panelPciInfo.add(Card_tfPciBusNum, null);
        Card_panelPciInfo.add(Card_tfPciDevNum, null);
        Card_panelAdapter.setLayout(null);
        Card_panelAdapter.setFont(new Font("Dialog", 0, 10));
        Card_panelAdapter.add(Card_panelChipInfo, null);
        Card_panelAdapter.add(Card_panelDriverInfo, null);
        Card_panelAdapter.add(Card_panelPciInfo, null);
        tpCardTabArea.setFont(new Font("SansSerif", 1, 11));
        tpCardTabArea.setBounds(new Rectangle(7, 2, 356, 248));
        tpCardTabArea.add(Card_panelAdapter, siiPropertiesResources.getString("pCard_Tab"));
        panelCARD.setLayout(null);
        panelCARD.setBorder(BorderFactory.createEtchedBorder());
        panelCARD.setBackground(Color.lightGray);
        panelCARD.add(tpCardTabArea, null);
        // Channel Page Begin
        // Address
        Chan_labelIdeBase.setBounds(new Rectangle(30, 19, 52, 17));
        Chan_labelIdeBase.setFont(new Font("Dialog", 1, 10));
        Chan_labelIdeBase.setForeground(Color.darkGray);
        Chan_labelIdeBase.setText(siiPropertiesResources.getString("pChanChan_IdeBase_label"));
        Chan_labelAltBase.setBounds(new Rectangle(29, 40, 52, 17));
        Chan_labelAltBase.setFont(new Font("Dialog", 1, 10));
        Chan_labelAltBase.setForeground(Color.darkGray);
        Chan_labelAltBase.setText(siiPropertiesResources.getString("pChanChan_AltBase_label"));
        Chan_tfIdeBase.setBounds(new Rectangle(114, 19, 134, 17));
        Chan_tfIdeBase.setFont(new Font("Dialog", 0, 10));
        Chan_tfIdeBase.setEditable(false);
        Chan_tfIdeBase.setText("?");
        Chan_tfAltBase.setBounds(new Rectangle(113, 40, 134, 17));
        Chan_tfAltBase.setFont(new Font("Dialog", 0, 10));
        Chan_tfAltBase.setEditable(false);
        Chan_tfAltBase.setText("?");
        Chan_panelAddress.setLayout(null);
        Chan_panelAddress.setBounds(new Rectangle(6, 0, 340, 66));
        Chan_panelAddress.setBorder(titledBorder14);
        Chan_panelAddress.setFont(new Font("Dialog", 0, 10));
        Chan_panelAddress.add(Chan_tfAltBase, null);
        Chan_panelAddress.add(Chan_labelAltBase, null);
        Chan_panelAddress.add(Chan_tfIdeBase, null);
        Chan_panelAddress.add(Chan_labelIdeBase, null);
        // DMA
        Chan_labelDmaBase.setBounds(new Rectangle(26, 23, 65, 17));
        Chan_labelDmaBase.setFont(new Font("Dialog", 1, 10));
        Chan_labelDmaBase.setForeground(Color.darkGray);
        Chan_labelDmaBase.setText(siiPropertiesResources.getString("pChanChan_DmaBase_label"));
        Chan_tfDmaBase.setBounds(new Rectangle(110, 23, 134, 17));
        Chan_tfDmaBase.setFont(new Font("Dialog", 0, 10));
        Chan_tfDmaBase.setEditable(false);
        Chan_tfDmaBase.setText("?");
        Chan_panelDma.setLayout(null);
        Chan_panelDma.setBounds(new Rectangle(7, 72, 340, 51));
        Chan_panelDma.setBorder(titledBorder15);
        Chan_panelDma.setFont(new Font("Dialog", 0, 10));
        Chan_panelDma.add(Chan_labelDmaBase, null);
        Chan_panelDma.add(Chan_tfDmaBase, null);
        // HotSwap Device
        Chan_tpInfo.setBounds(new Rectangle(8, 16, 311, 31));
        Chan_tpInfo.setBackground(UIManager.getColor("Button.background"));
        Chan_tpInfo.setFont(new Font("SansSerif", 0, 11));
        Chan_tpInfo.setEditable(false);
        // The hot-swap text comes from the resources and is read-only. It sits on the button
        // background colour so it looks like a label.
        Chan_tpInfo.setText(siiPropertiesResources.getString("pChanChan_info1"));
        Chan_btnRefresh.setBounds(new Rectangle(154, 54, 94, 19));
        Chan_btnRefresh.setText(siiPropertiesResources.getString("pChanChan_Refresh_label"));
        // The Refresh button goes to Chan_btnRefresh_actionPerformed, which fetches the adapter
        // data again and rebuilds the tree.
        Chan_btnRefresh.addActionListener(new MainWindow_Chan_btnRefresh_actionAdapter(this));
        Chan_panelHotSwapDevice.setLayout(null);
        Chan_panelHotSwapDevice.setBorder(titledBorder17);
        Chan_panelHotSwapDevice.setBounds(new Rectangle(6, 134, 340, 79));
        Chan_panelHotSwapDevice.setFont(new Font("Dialog", 0, 10));
        Chan_panelHotSwapDevice.add(Chan_tpInfo, null);
        Chan_panelChannel.add(Chan_panelDma, null);
        Chan_panelHotSwapDevice.add(Chan_btnRefresh, null);

        Chan_panelChannel.setLayout(null);
        Chan_panelChannel.setFont(new Font("Dialog", 0, 10));
        Chan_panelChannel.add(Chan_panelAddress, null);
        Chan_panelChannel.add(Chan_panelDma, null);
        Chan_panelChannel.add(Chan_panelHotSwapDevice, null);
        tpChanTabArea.setBounds(new Rectangle(7, 2, 356, 248));
        tpChanTabArea.setFont(new Font("SansSerif", 1, 11));
        tpChanTabArea.add(Chan_panelChannel, siiPropertiesResources.getString("pChan_Tab"));
        panelCHAN.setLayout(null);
        panelCHAN.setBorder(BorderFactory.createEtchedBorder());
        panelCHAN.setBackground(Color.lightGray);
        panelCHAN.add(tpChanTabArea, null);
        
        // Device Page
        // Disk
        Device_labelSerialNum.setBounds(new Rectangle(27, 33, 118, 17));
        Device_labelSerialNum.setFont(new Font("Dialog", 1, 10));
        Device_labelSerialNum.setForeground(Color.darkGray);
        Device_labelSerialNum.setText(siiPropertiesResources.getString("pDeviceDevice_SerialNumber_label"));
        Device_labelFirmwareRevision.setBounds(new Rectangle(27, 51, 118, 17));
        Device_labelFirmwareRevision.setFont(new Font("Dialog", 1, 10));
        Device_labelFirmwareRevision.setForeground(Color.darkGray);
        Device_labelFirmwareRevision.setText(siiPropertiesResources.getString("pDeviceDevice_FirmwareRevision_label"));
        Device_labelATA.setBounds(new Rectangle(27, 69, 118, 17));
        Device_labelATA.setFont(new Font("Dialog", 1, 10));
        Device_labelATA.setForeground(Color.darkGray);
        Device_labelATA.setText(siiPropertiesResources.getString("pDeviceDevice_ATA_label"));
        Device_labelFlags.setBounds(new Rectangle(27, 87, 118, 17));
        Device_labelFlags.setFont(new Font("Dialog", 1, 10));
        Device_labelFlags.setForeground(Color.darkGray);
        Device_labelFlags.setText(siiPropertiesResources.getString("pDeviceDevice_Flags_label"));
        Device_labelXferMode.setBounds(new Rectangle(27, 105, 118, 17));
        Device_labelXferMode.setFont(new Font("Dialog", 1, 10));
        Device_labelXferMode.setForeground(Color.darkGray);
        Device_labelXferMode.setText(siiPropertiesResources.getString("pDeviceDevice_XferMode_label"));
        Device_labelMaxIntXferSize.setBounds(new Rectangle(27, 123, 118, 17));
        Device_labelMaxIntXferSize.setFont(new Font("Dialog", 1, 10));
        Device_labelMaxIntXferSize.setForeground(Color.darkGray);
        Device_labelMaxIntXferSize.setText(siiPropertiesResources.getString("pDeviceDevice_MaxIntXferSize_label"));
        Device_labelLookAhead.setBounds(new Rectangle(27, 141, 118, 17));
        Device_labelLookAhead.setFont(new Font("Dialog", 1, 10));
        Device_labelLookAhead.setForeground(Color.darkGray);
        Device_labelLookAhead.setText(siiPropertiesResources.getString("pDeviceDevice_LookAhead_label"));
        Device_labelWriteCache.setBounds(new Rectangle(27, 159, 118, 17));
        Device_labelWriteCache.setFont(new Font("Dialog", 1, 10));
        Device_labelWriteCache.setForeground(Color.darkGray);
        Device_labelWriteCache.setText(siiPropertiesResources.getString("pDeviceDevice_WriteCache_label"));
        Device_labelCapacity.setBounds(new Rectangle(27, 177, 118, 17));
        Device_labelCapacity.setFont(new Font("Dialog", 1, 10));
        Device_labelCapacity.setForeground(Color.darkGray);
        Device_labelCapacity.setText(siiPropertiesResources.getString("pDeviceDevice_Capacity_label"));
        // The model field has no label and spans the full width of the group's top row.
        Device_tfModelNum.setBounds(new Rectangle(25, 15, 298, 17));
        Device_tfModelNum.setFont(new Font("Dialog", 0, 10));
        Device_tfModelNum.setEditable(false);
        Device_tfModelNum.setText("?");
        Device_tfSerialNum.setBounds(new Rectangle(146, 33, 177, 17));
        Device_tfSerialNum.setFont(new Font("Dialog", 0, 10));
        Device_tfSerialNum.setEditable(false);
        Device_tfSerialNum.setText("?");
        Device_tfFirmwareRevision.setBounds(new Rectangle(146, 51, 177, 17));
        Device_tfFirmwareRevision.setFont(new Font("Dialog", 0, 10));
        Device_tfFirmwareRevision.setEditable(false);
        Device_tfFirmwareRevision.setText("?");
        Device_tfATA.setBounds(new Rectangle(146, 69, 177, 17));
        Device_tfATA.setFont(new Font("Dialog", 0, 10));
        Device_tfATA.setEditable(false);
        Device_tfATA.setText("?");
        // Device_tfMediaType sits in the row labelled by Device_labelFlags, at y 87.
        Device_tfMediaType.setBounds(new Rectangle(146, 87, 177, 17));
        Device_tfMediaType.setFont(new Font("Dialog", 0, 10));
        Device_tfMediaType.setEditable(false);
        Device_tfMediaType.setText("?");
        Device_tfXferMode.setBounds(new Rectangle(146, 105, 177, 17));
        Device_tfXferMode.setFont(new Font("Dialog", 0, 10));
        Device_tfXferMode.setEditable(false);
        Device_tfXferMode.setText("?");
        Device_tfMaxIntXferSize.setBounds(new Rectangle(146, 123, 177, 17));
        Device_tfMaxIntXferSize.setFont(new Font("Dialog", 0, 10));
        Device_tfMaxIntXferSize.setEditable(false);
        Device_tfMaxIntXferSize.setText("?");
        Device_tfLookAhead.setBounds(new Rectangle(146, 141, 177, 17));
        Device_tfLookAhead.setFont(new Font("Dialog", 0, 10));
        Device_tfLookAhead.setEditable(false);
        Device_tfLookAhead.setText("?");
        Device_tfWriteCache.setBounds(new Rectangle(146, 159, 177, 17));
        Device_tfWriteCache.setFont(new Font("Dialog", 0, 10));
        Device_tfWriteCache.setEditable(false);
        Device_tfWriteCache.setText("?");
        Device_tfCapacity.setBounds(new Rectangle(146, 177, 177, 17));
        Device_tfCapacity.setFont(new Font("Dialog", 0, 10));
        Device_tfCapacity.setEditable(false);
        Device_tfCapacity.setText("?");
        Device_panelDiskInfo.setLayout(null);
        Device_panelDiskInfo.setBounds(new Rectangle(6, 0, 340, 206));
        Device_panelDiskInfo.setBorder(titledBorder26);
        Device_panelDiskInfo.setFont(new Font("Dialog", 0, 10));
        Device_panelDiskInfo.add(Device_labelSerialNum, null);
        Device_panelDiskInfo.add(Device_labelFirmwareRevision, null);
        Device_panelDiskInfo.add(Device_labelATA, null);
        Device_panelDiskInfo.add(Device_labelFlags, null);
        Device_panelDiskInfo.add(Device_labelXferMode, null);
        Device_panelDiskInfo.add(Device_labelMaxIntXferSize, null);
        Device_panelDiskInfo.add(Device_labelLookAhead, null);
        Device_panelDiskInfo.add(Device_labelWriteCache, null);
        Device_panelDiskInfo.add(Device_labelCapacity, null);
        Device_panelDiskInfo.add(Device_tfModelNum, null);
        Device_panelDiskInfo.add(Device_tfSerialNum, null);
        Device_panelDiskInfo.add(Device_tfFirmwareRevision, null);
        Device_panelDiskInfo.add(Device_tfATA, null);
        Device_panelDiskInfo.add(Device_tfMediaType, null);
        Device_panelDiskInfo.add(Device_tfXferMode, null);
        Device_panelDiskInfo.add(Device_tfMaxIntXferSize, null);
        Device_panelDiskInfo.add(Device_tfLookAhead, null);
        Device_panelDiskInfo.add(Device_tfWriteCache, null);
        Device_panelDiskInfo.add(Device_tfCapacity, null);

        Device_panelDevice.setLayout(null);
        Device_panelDevice.setFont(new Font("Dialog", 0, 10));
        Device_panelDevice.add(Device_panelDiskInfo, null);
        // Smart
        Device_labelSmartSupport.setBounds(new Rectangle(28, 16, 52, 17));
        Device_labelSmartSupport.setFont(new Font("Dialog", 1, 10));
        Device_labelSmartSupport.setForeground(Color.darkGray);
        Device_labelSmartSupport.setText(siiPropertiesResources.getString("pDeviceSmart_Support_label"));
        Device_labelSmartEnabled.setBounds(new Rectangle(28, 34, 52, 17));
        Device_labelSmartEnabled.setFont(new Font("Dialog", 1, 10));
        Device_labelSmartEnabled.setForeground(Color.darkGray);
        Device_labelSmartEnabled.setText(siiPropertiesResources.getString("pDeviceSmart_Enabled_label"));
        Device_labelSmartStatus.setBounds(new Rectangle(28, 52, 117, 17));
        Device_labelSmartStatus.setFont(new Font("Dialog", 1, 10));
        Device_labelSmartStatus.setForeground(Color.darkGray);
        Device_labelSmartStatus.setText(siiPropertiesResources.getString("pDeviceSmart_Status_label"));
        Device_tfSmartSupport.setBounds(new Rectangle(146, 16, 111, 17));
        Device_tfSmartSupport.setFont(new Font("Dialog", 0, 10));
        Device_tfSmartSupport.setEditable(false);
        Device_tfSmartSupport.setText("?");
        Device_tfSmartEnabled.setBounds(new Rectangle(146, 34, 111, 17));
        Device_tfSmartEnabled.setFont(new Font("Dialog", 0, 10));
        Device_tfSmartEnabled.setEditable(false);
        Device_tfSmartEnabled.setText("?");
        Device_tfSmartStatus.setBounds(new Rectangle(146, 52, 111, 17));
        Device_tfSmartStatus.setFont(new Font("Dialog", 0, 10));
        Device_tfSmartStatus.setEditable(false);
        Device_tfSmartStatus.setText("?");
        Device_panelSmartInfo.setLayout(null);
        Device_panelSmartInfo.setBounds(new Rectangle(6, 0, 340, 76));
        Device_panelSmartInfo.setBorder(titledBorder18);
        Device_panelSmartInfo.setFont(new Font("Dialog", 0, 10));
        Device_panelSmartInfo.add(Device_labelSmartSupport, null);
        Device_panelSmartInfo.add(Device_labelSmartEnabled, null);
        Device_panelSmartInfo.add(Device_labelSmartStatus, null);
        Device_panelSmartInfo.add(Device_tfSmartSupport, null);
        Device_panelSmartInfo.add(Device_tfSmartEnabled, null);
        Device_panelSmartInfo.add(Device_tfSmartStatus, null);
        // Smart XferMode
        Device_labelSmartMode.setBounds(new Rectangle(27, 15, 110, 17));
        Device_labelSmartMode.setFont(new Font("Dialog", 1, 10));
        Device_labelSmartMode.setForeground(Color.darkGray);
        Device_labelSmartMode.setText(siiPropertiesResources.getString("pDeviceSmart_Mode_label"));
        Device_labelSmartChangeMode.setBounds(new Rectangle(27, 33, 118, 17));
        Device_labelSmartChangeMode.setFont(new Font("Dialog", 1, 10));
        Device_labelSmartChangeMode.setForeground(Color.darkGray);
        Device_labelSmartChangeMode.setText(siiPropertiesResources.getString("pDeviceSmart_ChangeMode_label"));
        Device_tfSmartMode.setBounds(new Rectangle(145, 15, 113, 17));
        Device_tfSmartMode.setFont(new Font("Dialog", 0, 10));
        Device_tfSmartMode.setEditable(false);
        Device_tfSmartMode.setText("?");
        Device_cbSmartChangeMode.setBounds(new Rectangle(145, 33, 114, 17));
        // Any selection in the combo enables the change button; see
        // Device_cbSmartChangeMode_itemStateChanged.
        Device_cbSmartChangeMode.addItemListener(new MainWindow_Device_cbSmartChangeMode_itemAdapter(this));
        Device_cbSmartChangeMode.setName("");
        Device_btnSmartChangeMode.setBounds(new Rectangle(261, 32, 71, 19));
        Device_btnSmartChangeMode.setFont(new Font("Dialog", 0, 12));
        Device_btnSmartChangeMode.setBackground(Color.lightGray);
        // The change button starts disabled, and Device_btnSmartChangeMode_actionPerformed
        // disables it again after saving. Because of this, a mode has to be picked before each
        // apply.
        Device_btnSmartChangeMode.setEnabled(false);
        Device_btnSmartChangeMode.setText(siiPropertiesResources.getString("pDeviceSmart_ChangeModeButton"));
        Device_btnSmartChangeMode.addActionListener(new MainWindow_Device_btnSmartChangeMode_actionAdapter(this));
        Device_panelSmartXferMode.setLayout(null);
        Device_panelSmartXferMode.setBounds(new Rectangle(6, 76, 340, 66));
        Device_panelSmartXferMode.setBorder(titledBorder19);
        Device_panelSmartXferMode.setFont(new Font("Dialog", 0, 10));
        Device_panelSmartXferMode.add(Device_labelSmartMode, null);
        Device_panelSmartXferMode.add(Device_labelSmartChangeMode, null);
        Device_panelSmartXferMode.add(Device_tfSmartMode, null);
        Device_panelSmartXferMode.add(Device_cbSmartChangeMode, null);
        Device_panelSmartXferMode.add(Device_btnSmartChangeMode, null);
        // WriteCache
        Device_rbWriteCacheEnabled.setBounds(new Rectangle(30, 30, 126, 21));
        Device_rbWriteCacheEnabled.setFont(new Font("Dialog", 1, 10));
        Device_rbWriteCacheEnabled.setEnabled(false);
        Device_rbWriteCacheEnabled.setText(
            siiPropertiesResources.getString("pDeviceSmart_EnabledRadio"));
        Device_rbWriteCacheDisabled.setBounds(new Rectangle(30, 47, 126, 21));
        Device_rbWriteCacheDisabled.setFont(new Font("Dialog", 1, 10));
        Device_rbWriteCacheDisabled.setEnabled(false);
        Device_rbWriteCacheDisabled.setText(
            siiPropertiesResources.getString("pDeviceSmart_DisabledRadio"));
        // Starts with the Disabled choice selected; the button group then keeps exactly one of the
        // pair selected.
        Device_rbWriteCacheDisabled.setSelected(true);
        buttonGroup1.add(Device_rbWriteCacheEnabled);
        buttonGroup1.add(Device_rbWriteCacheDisabled);
        Device_btnSmartWriteCacheApply.setBounds(new Rectangle(257, 38, 71, 19));
        Device_btnSmartWriteCacheApply.setFont(new Font("Dialog", 0, 12));
        Device_btnSmartWriteCacheApply.setBackground(Color.lightGray);
        Device_btnSmartWriteCacheApply.setText(
            siiPropertiesResources.getString("pSetSmart_Apply"));
        Device_btnSmartWriteCacheApply.setSelected(true);
        Device_btnSmartWriteCacheApply.addActionListener(
            new MainWindow_Device_btnSmartWriteCacheApply_actionAdapter(this));
        Device_panelWriteCache.setLayout(null);
        Device_panelWriteCache.setBounds(new Rectangle(6, 144, 340, 76));
        Device_panelWriteCache.setBorder(titledBorder20);
        Device_panelWriteCache.setFont(new Font("Dialog", 0, 10));
        // The write cache group is built but starts hidden, with both radio buttons disabled.
        Device_panelWriteCache.setVisible(false);
        Device_panelWriteCache.add(Device_rbWriteCacheEnabled, null);
        Device_panelWriteCache.add(Device_rbWriteCacheDisabled, null);
        Device_panelWriteCache.add(Device_btnSmartWriteCacheApply, null);
        
        Device_panelSmartConfig.setLayout(null);
        Device_panelSmartConfig.setFont(new Font("Dialog", 0, 10));
        Device_panelSmartConfig.add(Device_panelSmartInfo, null);
        Device_panelSmartConfig.add(Device_panelSmartXferMode, null);
        Device_panelSmartConfig.add(Device_panelWriteCache, null);
        // Identify
        Device_tableIdentifyData.setEnabled(false);
        Device_tableIdentifyData.setRowSelectionAllowed(false);
        Device_spIdentifyData.setBounds(new Rectangle(8, 7, 337, 212));
        Device_spIdentifyData.getViewport().add(Device_tableIdentifyData, null);
        tpDeviceTabArea.setBounds(new Rectangle(7, 2, 356, 248));
        tpDeviceTabArea.setFont(new Font("SansSerif", 1, 11));
        tpDeviceTabArea.add(Device_panelDevice, 
            siiPropertiesResources.getString("pDeviceDevice_Tab"));
        tpDeviceTabArea.add(Device_panelSmartConfig, 
            siiPropertiesResources.getString("pDeviceSmart_Tab"));
        tpDeviceTabArea.add(Device_panelIdentify,
            siiPropertiesResources.getString("pDeviceIdentify_Tab"));
        panelDEVICE.setLayout(null);
        panelDEVICE.setBorder(BorderFactory.createEtchedBorder());
        panelDEVICE.setBackground(Color.lightGray);
        panelDEVICE.add(tpDeviceTabArea, null);
        Device_panelIdentify.setLayout(null);
        Device_panelIdentify.setFont(new Font("Dialog", 0, 10));
        Device_panelIdentify.add(Device_spIdentifyData, null);
        //==========Set Setinfo Panel
        RaidSets_labelMajor.setBounds(new Rectangle(27, 15, 110, 17));
        RaidSets_labelMajor.setFont(new Font("Dialog", 1, 10));
        RaidSets_labelMajor.setForeground(Color.darkGray);
        RaidSets_labelMajor.setText(siiPropertiesResources.getString("pSetinfoSet_Major_label"));
        RaidSets_labelMinor.setBounds(new Rectangle(27, 33, 118, 17));
        RaidSets_labelMinor.setFont(new Font("Dialog", 1, 10));
        RaidSets_labelMinor.setForeground(Color.darkGray);
        RaidSets_labelMinor.setText(siiPropertiesResources.getString("pSetinfoSet_Minor_label"));
        RaidSets_tfMajor.setBounds(new Rectangle(145, 15, 113, 17));
        RaidSets_tfMajor.setFont(new Font("Dialog", 0, 10));
        RaidSets_tfMajor.setEditable(false);
        RaidSets_tfMajor.setText("?");
        RaidSets_tfMinor.setBounds(new Rectangle(145, 33, 113, 17));
        RaidSets_tfMinor.setFont(new Font("Dialog", 0, 10));
        RaidSets_tfMinor.setEditable(false);
        RaidSets_tfMinor.setText("?");
        RaidSets_panelRioVersion.setLayout(null);
        RaidSets_panelRioVersion.setBounds(new Rectangle(6, 0, 340, 62));
        RaidSets_panelRioVersion.setBorder(titledBorder21);
        RaidSets_panelRioVersion.setFont(new Font("Dialog", 0, 10));
        RaidSets_panelRioVersion.add(RaidSets_labelMajor, null);
        RaidSets_panelRioVersion.add(RaidSets_labelMinor, null);
        RaidSets_panelRioVersion.add(RaidSets_tfMajor, null);
        RaidSets_panelRioVersion.add(RaidSets_tfMinor, null);
        // Array Conflicts
        RaidSets_labelConflicts.setBounds(new Rectangle(27, 15, 110, 17));
        RaidSets_labelConflicts.setFont(new Font("Dialog", 1, 10));
        RaidSets_labelConflicts.setForeground(Color.darkGray);
        RaidSets_labelConflicts.setText(siiPropertiesResources.getString("pSetinfoSet_Conflicts_label"));
        RaidSets_tfConflicts.setBounds(new Rectangle(145, 15, 113, 17));
        RaidSets_tfConflicts.setFont(new Font("Dialog", 0, 10));
        RaidSets_tfConflicts.setEditable(false);
        RaidSets_tfConflicts.setText("?");
        RaidSets_panelArrayConflicts.setLayout(null);
        RaidSets_panelArrayConflicts.setBounds(new Rectangle(6, 62, 340, 42));
        RaidSets_panelArrayConflicts.setBorder(titledBorder22);
        RaidSets_panelArrayConflicts.setFont(new Font("Dialog", 0, 10));
        RaidSets_panelArrayConflicts.add(RaidSets_labelConflicts, null);
        RaidSets_panelArrayConflicts.add(RaidSets_tfConflicts, null);
        RaidSets_panelSetControl.setLayout(null);
        RaidSets_panelSetControl.setFont(new Font("Dialog", 0, 10));
        RaidSets_panelSetControl.add(RaidSets_panelRioVersion, null);
        RaidSets_panelSetControl.add(RaidSets_panelArrayConflicts, null);
        
        tpRaidSetsTabArea.setBounds(new Rectangle(7, 2, 356, 248));
        tpRaidSetsTabArea.setFont(new Font("SansSerif", 1, 11));
        tpRaidSetsTabArea.add(RaidSets_panelSetControl, siiPropertiesResources.getString("pSetinfo_Tab1"));
        
        panelRAIDSETS.setLayout(null);
        panelRAIDSETS.setBackground(Color.lightGray);
        panelRAIDSETS.setBorder(BorderFactory.createEtchedBorder());
        panelRAIDSETS.add(tpRaidSetsTabArea, null);

        // Set Page
        Set_labelArrayType.setBounds(new Rectangle(27, 33, 118, 17));
        Set_labelArrayType.setFont(new Font("Dialog", 1, 10));
        Set_labelArrayType.setForeground(Color.darkGray);
        Set_labelArrayType.setText(siiPropertiesResources.getString("pSetSet_arrayType_label"));
        Set_labelArrayState.setBounds(new Rectangle(27, 51, 118, 17));
        Set_labelArrayState.setFont(new Font("Dialog", 1, 10));
        Set_labelArrayState.setForeground(Color.darkGray);
        Set_labelArrayState.setText(siiPropertiesResources.getString("pSetSet_arrayState_label"));
        Set_labelNumMembers.setBounds(new Rectangle(27, 69, 118, 17));
        Set_labelNumMembers.setFont(new Font("Dialog", 1, 10));
        Set_labelNumMembers.setForeground(Color.darkGray);
        Set_labelNumMembers.setText(siiPropertiesResources.getString("pSetSet_numMembers_label"));
        Set_labelArrayLoc.setBounds(new Rectangle(27, 87, 119, 17));
        Set_labelArrayLoc.setForeground(Color.darkGray);
        Set_labelArrayLoc.setFont(new Font("Dialog", 1, 10));
        Set_labelArrayLoc.setText(siiPropertiesResources.getString("pSetSet_arrayLoc_label"));
        Set_labelMeta.setBounds(new Rectangle(27, 105, 84, 17));
        Set_labelMeta.setFont(new Font("Dialog", 1, 10));
        Set_labelMeta.setForeground(Color.darkGray);
        Set_labelMeta.setText(siiPropertiesResources.getString("pSetSet_Meta_label"));
        Set_labelCapacity.setBounds(new Rectangle(27, 123, 110, 17));
        Set_labelCapacity.setFont(new Font("Dialog", 1, 10));
        Set_labelCapacity.setForeground(Color.darkGray);
        Set_labelCapacity.setText(siiPropertiesResources.getString("pSetSet_Capacity_label"));
        Set_labelStripeSize.setBounds(new Rectangle(27, 141, 110, 17));
        Set_labelStripeSize.setFont(new Font("Dialog", 1, 10));
        Set_labelStripeSize.setForeground(Color.darkGray);
        Set_labelStripeSize.setText(siiPropertiesResources.getString("pSetSet_StripeSize_label"));
        Set_tfName.setBounds(new Rectangle(25, 15, 298, 17));
        Set_tfName.setFont(new Font("Dialog", 1, 10));
        // The set name uses the active caption colour in bold so it stands out as the group
        // heading.
        Set_tfName.setForeground(SystemColor.activeCaption);
        Set_tfName.setEditable(false);
        Set_tfName.setText("?");
        Set_tfArrayType.setBounds(new Rectangle(146, 33, 177, 17));
        Set_tfArrayType.setFont(new Font("Dialog", 0, 10));
        Set_tfArrayType.setEditable(false);
        Set_tfArrayType.setText("?");
        Set_tfArrayState.setBounds(new Rectangle(146, 51, 177, 17));
        Set_tfArrayState.setFont(new Font("Dialog", 0, 10));
        Set_tfArrayState.setEditable(false);
        Set_tfArrayState.setText("?");
        Set_tfNumMembers.setBounds(new Rectangle(146, 69, 177, 17));
        Set_tfNumMembers.setFont(new Font("Dialog", 0, 10));
        Set_tfNumMembers.setEditable(false);
        Set_tfNumMembers.setText("?");
        Set_tfArrayLoc.setBounds(new Rectangle(146, 87, 177, 17));
        Set_tfArrayLoc.setEditable(false);
        Set_tfArrayLoc.setFont(new Font("Dialog", 0, 10));
        Set_tfArrayLoc.setText("?");
        Set_tfMeta.setBounds(new Rectangle(146, 105, 177, 17));
        Set_tfMeta.setFont(new Font("Dialog", 0, 10));
        Set_tfMeta.setEditable(false);
        Set_tfMeta.setText("?");
        Set_tfCapacity.setBounds(new Rectangle(146, 123, 177, 17));
        Set_tfCapacity.setFont(new Font("Dialog", 0, 10));
        Set_tfCapacity.setEditable(false);
        Set_tfCapacity.setText("?");
        Set_tfStripeSize.setBounds(new Rectangle(146, 141, 177, 17));
        Set_tfStripeSize.setFont(new Font("Dialog", 0, 10));
        Set_tfStripeSize.setEditable(false);
        Set_tfStripeSize.setText("?");
        Set_panelSet.setLayout(null);
        Set_panelSet.setBounds(new Rectangle(6, 0, 340, 168));
        Set_panelSet.setBorder(titledBorder23);
        Set_panelSet.setFont(new Font("Dialog", 0, 10));
        Set_panelSet.add(Set_labelArrayType, null);
        Set_panelSet.add(Set_labelArrayState, null);
        Set_panelSet.add(Set_labelNumMembers, null);
        Set_panelSet.add(Set_labelArrayLoc, null);
        Set_panelSet.add(Set_labelMeta, null);
        Set_panelSet.add(Set_labelCapacity, null);
        Set_panelSet.add(Set_labelStripeSize, null);
        Set_panelSet.add(Set_tfName, null);
        Set_panelSet.add(Set_tfArrayType, null);
        Set_panelSet.add(Set_tfArrayState, null);
        Set_panelSet.add(Set_tfNumMembers, null);
        Set_panelSet.add(Set_tfArrayLoc, null);
        Set_panelSet.add(Set_tfMeta, null);
        Set_panelSet.add(Set_tfCapacity, null);
        Set_panelSet.add(Set_tfStripeSize, null);
        Set_panelSetInfo.setLayout(null);
        Set_panelSetInfo.setFont(new Font("Dialog", 0, 10));
        Set_panelSetInfo.add(Set_panelSet, null);

        // members
        Set_tpMembersInfo.setBounds(new Rectangle(9, 17, 322, 73));
        Set_tpMembersInfo.setFont(new Font("Dialog", 0, 10));
        Set_tpMembersInfo.setBackground(
            UIManager.getColor("DesktopIcon.background"));
        Set_tpMembersInfo.setEditable(false);
        Set_tpMembersInfo.setText(siiPropertiesResources.getString("pSetMembers_info1"));
        Set_labelMembersListLabel.setBounds(new Rectangle(10, 97, 320, 16));
        Set_labelMembersListLabel.setBorder(BorderFactory.createLineBorder(Color.black));
        Set_labelMembersListLabel.setFont(new Font("Monospaced", 0, 10));
        Set_labelMembersListLabel.setForeground(Color.gray);
        // The spacing in this fixed header lines up with the member rows only because the header
        // and the list both use a 10-point monospaced font.
        Set_labelMembersListLabel.setText(" Mbr Idx         Dev Loc           State    Rebuild");
        Set_listMembersList.setFont(new Font("Monospaced", 0, 10));
        // Single selection means getMinSelectionIndex in the remove handler is the one selected
        // row.
        Set_listMembersList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        Set_spMembers.setBounds(new Rectangle(10, 110, 321, 70));
        Set_spMembers.getViewport().add(Set_listMembersList, null);
        Set_btnMembersRemove.setBounds(new Rectangle(233, 184, 87, 20));
        Set_btnMembersRemove.setFont(new Font("Dialog", 0, 12));
        Set_btnMembersRemove.setBackground(Color.lightGray);
        // The Remove button starts disabled.
        Set_btnMembersRemove.setEnabled(false);
        Set_btnMembersRemove.setText(siiPropertiesResources.getString("pSetMembers_Remove"));
        Set_btnMembersRemove.addActionListener(new MainWindow_Set_btnMembersRemove_actionAdapter(this));
        Set_panelMembersInfo.setLayout(null);
        Set_panelMembersInfo.setBounds(new Rectangle(6, 0, 340, 215));
        Set_panelMembersInfo.setBorder(titledBorder24);
        Set_panelMembersInfo.setFont(new Font("Dialog", 0, 10));
        Set_panelMembersInfo.add(Set_tpMembersInfo, null);
        Set_panelMembersInfo.add(Set_labelMembersListLabel, null);
        Set_panelMembersInfo.add(Set_spMembers, null);
        Set_panelMembersInfo.add(Set_btnMembersRemove, null);
        Set_panelMembers.setLayout(null);
        Set_panelMembers.setFont(new Font("Dialog", 0, 10));
        Set_panelMembers.add(Set_panelMembersInfo, null);
        // Smart Info
        Set_labelSmartSupport.setBounds(new Rectangle(28, 16, 118, 17));
        Set_labelSmartSupport.setFont(new Font("Dialog", 1, 10));
        Set_labelSmartSupport.setForeground(Color.darkGray);
        Set_labelSmartSupport.setText(siiPropertiesResources.getString("pSetSmart_Support_label"));
        Set_labelSmartEnabled.setBounds(new Rectangle(28, 34, 117, 17));
        Set_labelSmartEnabled.setFont(new Font("Dialog", 1, 10));
        Set_labelSmartEnabled.setForeground(Color.darkGray);
        Set_labelSmartEnabled.setText(siiPropertiesResources.getString("pSetSmart_Enabled_label"));
        Set_labelSmartStatus.setBounds(new Rectangle(28, 52, 117, 17));
        Set_labelSmartStatus.setFont(new Font("Dialog", 1, 10));
        Set_labelSmartStatus.setForeground(Color.darkGray);
        Set_labelSmartStatus.setText(siiPropertiesResources.getString("pSetSmart_Status_label"));
        Set_tfSmartSupport.setBounds(new Rectangle(146, 16, 111, 17));
        Set_tfSmartSupport.setFont(new Font("Dialog", 0, 10));
        Set_tfSmartSupport.setEditable(false);
        Set_tfSmartSupport.setText("?");
        Set_tfSmartEnabled.setBounds(new Rectangle(146, 34, 111, 17));
        Set_tfSmartEnabled.setFont(new Font("Dialog", 0, 10));
        Set_tfSmartEnabled.setEditable(false);
        Set_tfSmartEnabled.setText("?");
        Set_tfSmartStatus.setBounds(new Rectangle(146, 52, 111, 17));
        Set_tfSmartStatus.setFont(new Font("Dialog", 0, 10));
        Set_tfSmartStatus.setEditable(false);
        Set_tfSmartStatus.setText("?");
        Set_panelSmartInfo.setLayout(null);
        Set_panelSmartInfo.setBounds(new Rectangle(6, 0, 340, 76));
        // Shares titledBorder18 with the device SMART status group, so both show the same frame
        // title.
        Set_panelSmartInfo.setBorder(titledBorder18);
        Set_panelSmartInfo.setFont(new Font("Dialog", 0, 10));
        Set_panelSmartInfo.add(Set_labelSmartSupport, null);
        Set_panelSmartInfo.add(Set_labelSmartEnabled, null);
        Set_panelSmartInfo.add(Set_labelSmartStatus, null);
        Set_panelSmartInfo.add(Set_tfSmartSupport, null);
        Set_panelSmartInfo.add(Set_tfSmartEnabled, null);
        Set_panelSmartInfo.add(Set_tfSmartStatus, null);
        // Smart HotSpare
        Set_tpSmartInfo.setBackground(UIManager.getColor("Button.background"));
        Set_tpSmartInfo.setBounds(new Rectangle(10, 16, 321, 45));
        Set_tpSmartInfo.setFont(new Font("Dialog", 0, 10));
        Set_tpSmartInfo.setText(siiPropertiesResources.getString("pSetSmart_Info1"));
        Set_tpSmartInfo.setEditable(false);
        Set_rbSmartEnabled.setBounds(new Rectangle(30, 70, 98, 21));
        Set_rbSmartEnabled.setFont(new Font("Dialog", 1, 10));
        Set_rbSmartEnabled.setText(siiPropertiesResources.getString("pSetSmart_btnEnabled"));
        Set_rbSmartDisabled.setBounds(new Rectangle(30, 89, 98, 21));
        Set_rbSmartDisabled.setFont(new Font("Dialog", 1, 10));
        Set_rbSmartDisabled.setText(siiPropertiesResources.getString("pSetSmart_btnDisabled"));
        // Starts with the Disabled choice selected. Set_btnSmartApply_actionPerformed sends 1 or 0
        // depending on which radio is selected when it is pressed.
        Set_rbSmartDisabled.setSelected(true);
        buttonGroup2.add(Set_rbSmartEnabled);
        buttonGroup2.add(Set_rbSmartDisabled);
        Set_btnSmartApply.setBounds(new Rectangle(257, 88, 71, 19));
        Set_btnSmartApply.setFont(new Font("Dialog", 0, 12));
        Set_btnSmartApply.setBackground(Color.lightGray);
        Set_btnSmartApply.setText(siiPropertiesResources.getString("pSetSmart_Apply"));
        Set_btnSmartApply.setSelected(true);
        Set_btnSmartApply.addActionListener(new MainWindow_Set_btnSmartApply_actionAdapter(this));
        Set_panelSmartHotSpare.setLayout(null);
        Set_panelSmartHotSpare.setBounds(new Rectangle(6, 77, 340, 118));
        Set_panelSmartHotSpare.setBorder(titledBorder25);
        Set_panelSmartHotSpare.setFont(new Font("Dialog", 0, 10));
        Set_panelSmartHotSpare.add(Set_tpSmartInfo, null);
        Set_panelSmartHotSpare.add(Set_rbSmartEnabled, null);
        Set_panelSmartHotSpare.add(Set_rbSmartDisabled, null);
        Set_panelSmartHotSpare.add(Set_btnSmartApply, null);
        Set_panelSmartConfig.setLayout(null);
        Set_panelSmartConfig.setFont(new Font("Dialog", 0, 10));
        Set_panelSmartConfig.add(Set_panelSmartInfo, null);
        Set_panelSmartConfig.add(Set_panelSmartHotSpare, null);
        // The set identify table is disabled so it cannot be edited; unlike the device table, its
        // row selection is left on.
        Set_tableIdentifyData.setEnabled(false);
        Set_spIdentifyData.setBounds(new Rectangle(8, 7, 336, 210));
        Set_spIdentifyData.getViewport().add(Set_tableIdentifyData, null);
        Set_panelIdentifyData.setLayout(null);
        Set_panelIdentifyData.setFont(new Font("Dialog", 0, 10));
        Set_panelIdentifyData.add(Set_spIdentifyData, null);
        tpSetTabArea.setBounds(new Rectangle(7, 2, 356, 247));
        tpSetTabArea.setFont(new Font("SansSerif", 1, 11));
        tpSetTabArea.add(Set_panelSetInfo, 
            siiPropertiesResources.getString("pSetSet_Tab"));
        tpSetTabArea.add(Set_panelMembers, 
            siiPropertiesResources.getString("pSetMembers_Tab"));
        tpSetTabArea.add(Set_panelSmartConfig,
            siiPropertiesResources.getString("pSetSmart_Tab"));
        tpSetTabArea.add(Set_panelIdentifyData,
            siiPropertiesResources.getString("pSetIdentify_Tab"));
        panelSET.setLayout(null);
        panelSET.setBorder(BorderFactory.createEtchedBorder());
        panelSET.setBackground(Color.lightGray);
        panelSET.add(tpSetTabArea, null);

        // Drag and Drop
        new DropTarget(Set_listMembersList, new MembersListDropListener(Set_listMembersList));
    }

    // Main panel action (triggered by tree object)
    class GUIAction implements ActionListener {
        
        public void actionPerformed(ActionEvent evt) {

            // the command sent by the tree is a composite of panel ID and node ID
            changePanels(evt.getActionCommand());
        }
	}


	/**
	 * Shows the page for the selected tree node and fills it. Index digits are read from fixed
	 * positions of the node ID: character 0 is the adapter, 2 the channel or set, and 4 the
	 * device. Each position holds one digit, so only indexes 0 to 9 can be addressed, and a
	 * non-digit there throws NumberFormatException.
	 */
	public void changePanels(String compositeCmd) {
		int adapterIndex = 0;
		int channelIndex = 0;
		int deviceIndex = 0;
		
		// split the composite string into its seperate
		// components for easier identification and use
		String panelID = SilTreeNodeInfo.compositeToPanelID(compositeCmd);
		String compositeNodeId = SilTreeNodeInfo.compositeToNodeID(compositeCmd);
		
		// select the correct panel based on the panelID 
		if(panelID.equals("computer_panel")) {
			// The card is switched before the data is filled, so the new page becomes visible
			// first.
			cardLayout1.show(panelTabArea, "panelCOMP");
			displayData.COMP(this); 
		}
		else if (panelID.equals("adapter_panel")) {
			cardLayout1.show(panelTabArea, "panelCARD");
			// For example, a node ID whose character 0 is '1' selects the second element of
			// globalAdapterVector.
			adapterIndex = Integer.parseInt(String.valueOf(compositeNodeId.charAt(0)));
			cardClass    cardInfo = ((adapterClass)globalAdapterVector.get(adapterIndex)).cardInfo;
			displayData.CARD(this, cardInfo, 
				((adapterClass)globalAdapterVector.get(adapterIndex)).driverInfo);
		}
		else if (panelID.equals("channel_panel")) {
			cardLayout1.show(panelTabArea, "panelCHAN");
			adapterIndex = Integer.parseInt(String.valueOf(compositeNodeId.charAt(0)));
			channelIndex = Integer.parseInt(String.valueOf(compositeNodeId.charAt(2)));
			cardClass    cardInfo = ((adapterClass)globalAdapterVector.get(adapterIndex)).cardInfo;
			// The channel index is used directly as an index into cardInfo.channel, so it must be
			// below that array's length.
			channelClass chanInfo = cardInfo.channel[channelIndex];
			displayData.CHAN(this, chanInfo);
		}
		else if (panelID.equals("device_panel")) {
			cardLayout1.show(panelTabArea, "panelDEVICE");
			adapterIndex = Integer.parseInt(String.valueOf(compositeNodeId.charAt(0)));
			channelIndex = Integer.parseInt(String.valueOf(compositeNodeId.charAt(2)));
			// With characters 0, 2 and 4 equal to '0', '1' and '1', this selects adapter 0,
			// channel 1, device 1. displayData gets the three indexes rather than objects.
			deviceIndex = Integer.parseInt(String.valueOf(compositeNodeId.charAt(4)));
			displayData.DEVICE(this, adapterIndex, channelIndex,
				deviceIndex);
		}
		else if (panelID.equals("setinfo_panel")) {
			cardLayout1.show(panelTabArea, "panelRAIDSETS");
			adapterIndex = Integer.parseInt(String.valueOf(compositeNodeId.charAt(0)));
			// The RAID sets page needs only the adapter index, from character 0.
			displayData.SETINFO(this, 
				(adapterClass)globalAdapterVector.get(adapterIndex));
		}
		else if (panelID.equals("set_panel")) {
			cardLayout1.show(panelTabArea, "panelSET");
			adapterIndex = Integer.parseInt(String.valueOf(compositeNodeId.charAt(0)));
			// On set nodes, character 2 is passed to displayData.SET as the set number; the set
			// handlers below read their setIdx from the same position.
			channelIndex = Integer.parseInt(String.valueOf(compositeNodeId.charAt(2)));
			displayData.SET(this, 
				(adapterClass)globalAdapterVector.get(adapterIndex),
				channelIndex, 0);
		}
        
        /*
         * The set refresh timer runs only while a Set panel is selected;
         * it is stopped as soon as another panel is selected.
         */

        if (panelID.equals("set_panel"))
            siiTimer2.start();
        else 
            siiTimer2.stop();
	}

    /**
     *  Overridden so we can exit when window is closed
     */
    protected void processWindowEvent(WindowEvent e) 
    {
        // The superclass runs first, so any registered window listeners see the event before the
        // process exits.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) 
        {
            // Closing the window ends the whole process through the exit handler. It passes null
            // because that handler does not use the event.
            menuitemFileExit_actionPerformed(null);
        }
    }

    /**
     * Writes the report text from siiConfiguration_System to a file the user picks. Only
     * CANCEL_OPTION is checked before the selected file is read.
     */
    void toolbarSave_actionPerformed(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(siiPropertiesResources.getString("tooltip_save"));
        int result = chooser.showDialog(this, siiPropertiesResources.getString("state_ok"));
        if (result == JFileChooser.CANCEL_OPTION) 
        {
            return;
        }
        // The absolute path is taken, so the file is written where the user chose no matter what
        // the working directory is.
        String file = chooser.getSelectedFile().getAbsolutePath();
        PrintWriter out;
        try {
            // FileWriter opened this way replaces an existing file's contents. If it cannot be
            // opened, the failure is only printed to standard output and nothing is written.
            out = new PrintWriter(new FileWriter(file), true);
        } catch (IOException e1) {
            System.out.println("Cannot open for write: "+file);
            return;
        }
        out.print(siiConfiguration.siiConfiguration_System(this,globalAdapterVector));
        // With autoflush on, PrintWriter only flushes on println, printf and format, not on print.
        // checkError flushes the stream before reporting, so this call is what pushes the text to
        // the file. The file is closed either way.
        if (out.checkError()) {
            System.out.println("Error of write data to : "+file);
            out.close();
            return;
        }
        // The file is closed on the success path too, after checkError has already flushed the
        // text.
        out.close();
    }

    /**
     * Places the same report text that save and email use on the system clipboard.
     */
    void toolbarCopy_actionPerformed(ActionEvent e)
    {
        String sData = siiConfiguration.siiConfiguration_System(this, globalAdapterVector);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        StringSelection selection = new StringSelection(sData);
        // The StringSelection serves as both the contents and the clipboard owner, so no other
        // owner needs to be notified when something else replaces it.
        clipboard.setContents(selection, selection);

    }

    /**
     * Mails the report to the configured notification list, using Email_subject as the subject.
     */
    void toolbarEmail_actionPerformed(ActionEvent e)
    {
        String sData = 
            siiConfiguration.siiConfiguration_System(this, globalAdapterVector);
        // The siiSmtp object is not kept. The constructor is called for its effect before the
        // static SendMail, and it gets the server, recipient list and sender address, in that
        // order.
        new siiSmtp(
            siiConfiguration.Smtp_server, 
            siiConfiguration.Notify_addrlist, 
            siiConfiguration.Email_address
            );
        siiSmtp.SendMail(
            siiConfiguration.Email_subject, 
            sData
            );
    }


    /**
     * Opens the configuration dialog centred over this frame. Because it is modal, the call does
     * not return until the dialog closes.
     */
    void toolbarConfig_actionPerformed(ActionEvent e) 
    {
        ConfigWindow dlg = new ConfigWindow(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        // Centring adds half the size difference to the frame's position. For example, a 548 by
        // 362 frame at (100,100) and a 300 by 200 dialog give (124+100, 81+100) = (224,181). A
        // dialog larger than the frame gets a negative offset and sits up and to the left of the
        // frame's corner.
        dlg.setLocation(
            (frmSize.width - dlgSize.width) / 2 + loc.x, 
            (frmSize.height - dlgSize.height) / 2 + loc.y
            );
        // Modal is set before show, so show blocks until the dialog closes.
        dlg.setModal(true);
        dlg.show();
    }

    /**
     * The about box uses the same centring and modal display as the configuration dialog.
     */
    void toolbarAbout_actionPerformed(ActionEvent e) 
    {
        MainWindow_AboutBox dlg = new MainWindow_AboutBox(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        dlg.setLocation(
            (frmSize.width - dlgSize.width) / 2 + loc.x, 
            (frmSize.height - dlgSize.height) / 2 + loc.y
            );
        dlg.setModal(true);
        dlg.show();
    }


    void toolbarAbout_mouseClicked(MouseEvent e) 
    {
        MainWindow_AboutBox dlg = new MainWindow_AboutBox(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        dlg.setLocation(
            (frmSize.width - dlgSize.width) / 2 + loc.x, 
            (frmSize.height - dlgSize.height) / 2 + loc.y
            );
        dlg.setModal(true);
        dlg.show();
    }

    void menuitemFileExit_actionPerformed(ActionEvent e) 
    {
        // Exit status 0 ends the process right away: no save step runs, and the timers stop with
        // the JVM.
        System.exit(0);
    }


    /**
     * The menu handlers below each forward to the matching toolbar handler, so behaviour is
     * defined in one place.
     */
    void menuitemConfigConfig_actionPerformed(ActionEvent e) 
    {
        toolbarConfig_actionPerformed(e);
    }

    void menuitemConfigSave_actionPerformed(ActionEvent e) 
    {
        toolbarSave_actionPerformed(e);
    }

    void menuitemConfigCopy_actionPerformed(ActionEvent e) 
    {
        toolbarCopy_actionPerformed(e);
    }

    void menuitemConfigEmail_actionPerformed(ActionEvent e)
    {
        toolbarEmail_actionPerformed(e);
    }

    void menuitemHelpAbout_actionPerformed(ActionEvent e) 
    {
        toolbarAbout_actionPerformed(e);
    }

    /**
     * Reloads the Events tab from the configured log file. It runs from the constructor and from
     * siiTimer on each tick, and reads the whole file every time.
     */
    void eventsLogFile() 
    {
        // The path comes from siiConfiguration.Log_file, so the configuration has to be loaded
        // before the first call.
        File file = new File(siiConfiguration.Log_file);
        try 
        {
            // File.length is 0 both for an empty file and for a missing one, so a missing log
            // clears the list here and returns before any open is tried.
            if (file.length() == 0)
            {
                Comp_taEventList.setText("");
                return;
            }
        }
        catch (SecurityException e)
        {
            // If the size cannot be read for security reasons, the message is printed and the list
            // is left as it was.
            System.out.println(
                "Unable to get file size (security problems): "
                +siiConfiguration.Log_file
                );
            return;
        }
        FileReader fr;
        try 
        {
            // The file can still be missing at this point if it was removed after the size check;
            // then the method prints and returns with the old text left in place.
            fr = new FileReader(file);
        }
        catch (FileNotFoundException e)
        {
            System.out.println(
                "Unable to find LOG file: "
                +siiConfiguration.Log_file
                );
            return;
        }
        BufferedReader br = new BufferedReader(fr);
        String data;
        try
        {
            // The text is cleared before appending, so each reload replaces the list rather than
            // adding to it.
            Comp_taEventList.setText("");
            while ((data = br.readLine()) != null)
            {
                // readLine drops line terminators, so "\n" is added back to keep one log line per
                // row.
                Comp_taEventList.append(data+"\n");
            }
            br.close();
        }
        catch (IOException e)
        {
            System.out.println(
                "Unable to read from: "
                +siiConfiguration.Log_file
                );
        }
        // Repaints once the whole file has been appended.
        Comp_taEventList.repaint();
		
    }

    /**
     *    Plays the configured sound for the highest event severity
     */
    void eventsSound(int eventsCount) 
    {
        // Plays at most one configured sound, chosen from the highest severity across all
        // adapters' events. The eventsCount argument is not read.
        int i = 0;
        int j = 0;
        // The number of adapters is read once, so the loop covers the vector as it is at the time
        // of the call.
        int Count = MainWindow.globalAdapterVector.size();
        int Severity = 0;

        // With no adapters or no events, Severity stays 0, none of the checks below match, and no
        // sound plays.
        for (i = 0; i < Count; i++) 
        {
            adapterClass currentAdapter = 
                ((adapterClass) MainWindow.globalAdapterVector.get(i));
            for (j = 0; j < currentAdapter.eventsInfo.EventCount; j++) 
            {
                // The highest severity is kept. Events of severity 1 and 2 give 2, a warning.
                Severity = Math.max(Severity, currentAdapter.eventsInfo.eventData[j].Severity);
            }
        }
        // Checks run from error down to info, and the first matching enabled sound returns. At
        // most one sound plays. If the error sound is "disabled", an error still matches the
        // warning check.
        if (!siiConfiguration.Audio_error.equalsIgnoreCase("disabled"))
        {
            // For example, events of severity 1, 1 and 2 give a highest value of 2. The error
            // check fails since 2 is below 3, and the warning sound plays if it is enabled. If it
            // is disabled, the info check matches because 2 is at least 1.
            if (Severity >= 3) 
            {
                siiAudio.playSoundEvent(siiConfiguration.Audio_error);
                return;
            }
        }
        if (!siiConfiguration.Audio_warning.equalsIgnoreCase("disabled"))
        {
            if (Severity >= 2) 
            {
                siiAudio.playSoundEvent(siiConfiguration.Audio_warning);
                return;
            }
        }
        if (!siiConfiguration.Audio_info.equalsIgnoreCase("disabled"))
        {
            if (Severity >= 1) 
            {
                siiAudio.playSoundEvent(siiConfiguration.Audio_info);
                return;
            }
        }
    }

    /**
     * Shows a dialog with the number of error, warning and information events over all adapters,
     * filtered by Popup_configlevel. The eventsCount argument is not read.
     */
    void eventsPopup(int eventsCount) 
    {
        int i = 0, j = 0;
        int Count = MainWindow.globalAdapterVector.size();
        int Severity = 0;
        // Index 2 counts errors, 1 warnings and 0 information events. Severities other than 1, 2
        // or 3 are not counted.
        int sevLevels[] = new int[3];

        for (i = 0; i < Count; i++) 
        {
            adapterClass currentAdapter = 
                ((adapterClass) MainWindow.globalAdapterVector.get(i));
            for (j = 0; j < currentAdapter.eventsInfo.EventCount; j++) 
            {
                // Each event is counted by its own severity: 3 error, 2 warning, 1 information.
                Severity = currentAdapter.eventsInfo.eventData[j].Severity;
                if (Severity == 3)
                    sevLevels[2]++;
                if (Severity == 2)
                    sevLevels[1]++;
                if (Severity == 1)
                    sevLevels[0]++;
            }
        }
        // Level 0 never shows a dialog. Level 3 needs at least one error, and level 2 needs an
        // error or a warning. Any other level, such as 1, reaches the dialog even when all three
        // counts are zero, and then shows it as an information message.
        if (siiConfiguration.Popup_configlevel == 0)
        {
            return;
        }
        else if (siiConfiguration.Popup_configlevel == 3) 
        {
            // For example, at level 3 with counts of 0 errors, 2 warnings and 5 information
            // events, this returns and no dialog appears.
            if (sevLevels[2] == 0)
            {
                return;
            }
        }
        else if (siiConfiguration.Popup_configlevel == 2) 
        {
            if ((sevLevels[2] == 0) && (sevLevels[1] == 0))
            {
                return;
            }
        }
        // Severity is reused here as the JOptionPane message type, chosen from the worst
        // non-empty bucket.
        if (sevLevels[2] != 0) 
        {
            Severity = JOptionPane.ERROR_MESSAGE;
        }
        else if (sevLevels[1] != 0) 
        {
            Severity = JOptionPane.WARNING_MESSAGE;
        }
        else 
        {
            Severity = JOptionPane.INFORMATION_MESSAGE;
        }
        // For 1 error, 0 warnings and 2 information events, the text is the header and a colon,
        // then the lines "1  <error text>", "0  <warning text>" and "2  <information text>", shown
        // with ERROR_MESSAGE.
        JOptionPane.showMessageDialog(this, 
            siiPropertiesResources.getString("Events_ReportHeader")+":\n"
            +sevLevels[2]+"  "
            +siiPropertiesResources.getString("Events_ReportError")+"\n"
            +sevLevels[1]+"  "
            +siiPropertiesResources.getString("Events_ReportWarning")+"\n"
            +sevLevels[0]+"  "
            +siiPropertiesResources.getString("Events_ReportInform")+"\n", 
            siiPropertiesResources.getString("Title_MSG"), Severity);
    }

    /**
     *    Mails an events report to the notification address list
     */
    void eventsNotify(int eventsCount) 
    {
        // Mails a dated report of event counts to Notify_addrlist. It filters by Event_configlevel
        // using the same level rules as eventsPopup, and the eventsCount argument is not read.
        int i = 0, j = 0;
        int Count = MainWindow.globalAdapterVector.size();
        int Severity = 0;
        int sevLevels[] = new int[3];
        Date currDate = new Date();
        // The date uses Date.toString's fixed format in the default time zone and is placed in the
        // report header.
        String strDate = currDate.toString();
        String msgBody;

        // A blank or whitespace-only address list returns before any counting. trim requires
        // Notify_addrlist to be non-null.
        if (siiConfiguration.Notify_addrlist.trim().length() == 0)
        {
            return;
        }
        // Collect information about errors count and levels
        for (i = 0; i < Count; i++) 
        {
            adapterClass currentAdapter = 
                ((adapterClass) MainWindow.globalAdapterVector.get(i));
            for (j = 0; j < currentAdapter.eventsInfo.EventCount; j++) 
            {
                // Buckets are chosen from each event's own severity, as in eventsPopup.
                Severity = currentAdapter.eventsInfo.eventData[j].Severity;
                if (Severity == 3)
                    sevLevels[2]++;
                if (Severity == 2)
                    sevLevels[1]++;
                if (Severity == 1)
                    sevLevels[0]++;
            }
        }
        // Level 0 never mails. Level 3 mails only when there are errors, level 2 when there are
        // errors or warnings, and any other level always mails.
        if (siiConfiguration.Event_configlevel == 0)
        {
            return;
        }
        else if (siiConfiguration.Event_configlevel == 3) 
        {
            if (sevLevels[2] == 0)
            {
                return;
            }
        }
        else if (siiConfiguration.Event_configlevel == 2) 
        {
            if ((sevLevels[2] == 0) && (sevLevels[1] == 0))
            {
                return;
            }
        }
        
        // The body has the same layout as the popup text, with the current date in brackets after
        // the header.
        msgBody = 
            siiPropertiesResources.getString("Events_ReportHeader")+" ("
            +strDate+") \n"
            +sevLevels[2]+"  "
            +siiPropertiesResources.getString("Events_ReportError")+"\n"
            +sevLevels[1]+"  "
            +siiPropertiesResources.getString("Events_ReportWarning")+"\n"
            +sevLevels[0]+"  "
            +siiPropertiesResources.getString("Events_ReportInform")+"\n";

        // As in toolbarEmail, the constructor receives the server and addresses before the static
        // SendMail, this time with Notify_subject as the subject.
        new siiSmtp(
            siiConfiguration.Smtp_server, 
            siiConfiguration.Notify_addrlist, 
            siiConfiguration.Email_address
            );
        siiSmtp.SendMail(
            siiConfiguration.Notify_subject, 
            msgBody
            );
    }


    /**
     * Bound to the channel page's Refresh button. It does not change which page is shown.
     */
    void Chan_btnRefresh_actionPerformed(ActionEvent e) 
    {
        // Adapter data is fetched again first, so the tree rebuilt from it shows the drives now
        // present, and then the window is repainted.
		DataPump.getAdapterData_Data();
        siitreeTree.RecreateTree();
        repaint();
    }

    /**
     * Saves a new transfer mode for the device selected in the tree through siiParameters, then
     * disables the change button again.
     */
    void Device_btnSmartChangeMode_actionPerformed(ActionEvent e) 
    {
        int adapterIndex = 0;
        int channelIndex = 0;
        int deviceIndex = 0;
        int transferMode = 0;

		// The check compares the JVM's user.name property with "root" exactly. Any other account
		// name gets the pChan_Error message and nothing is saved.
		String rootFlag = System.getProperty("user.name");
		if (!rootFlag.equals("root")) {
            JOptionPane.showMessageDialog(this, 
                siiPropertiesResources.getString("pChan_Error"),
                siiPropertiesResources.getString("Title_MSG"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}

        // The pChan_Apply notice appears before the tree selection is checked, so it is shown even
        // when no node is selected and the method then returns.
        JOptionPane.showMessageDialog(this, 
            siiPropertiesResources.getString("pChan_Apply"),
            siiPropertiesResources.getString("Title_MSG"), JOptionPane.INFORMATION_MESSAGE);

        DefaultMutableTreeNode selectedNode;
        SilTreeNodeInfo nodeInfo;
        String compositeNodeId;
		siiParameters params = new siiParameters();

        // The handler relies on the tree selection still being the device whose page is shown. It
        // reads node ID characters 0, 2 and 4 exactly as changePanels does.
        selectedNode = (DefaultMutableTreeNode) siitreeTree.tree.getLastSelectedPathComponent();
        if (selectedNode == null)
            return;
        nodeInfo = (SilTreeNodeInfo) selectedNode.getUserObject();
        compositeNodeId = SilTreeNodeInfo.compositeToNodeID(nodeInfo.toStringComposite());
		adapterIndex = Integer.parseInt(String.valueOf(compositeNodeId.charAt(0)));
		channelIndex = Integer.parseInt(String.valueOf(compositeNodeId.charAt(2)));
		deviceIndex = Integer.parseInt(String.valueOf(compositeNodeId.charAt(4)));

        int comboIndex = Device_cbSmartChangeMode.getSelectedIndex();

		// Combo index 0 is sent as the fixed value 0xffff. Every other entry maps to its index
		// minus one, so index 3 sends mode 2.
		if(comboIndex == 0) {
			transferMode = 0xffff;
		} else {
			transferMode = comboIndex - 1;
		}
		// The driver type is taken from the selected adapter's card info and passed on with the
		// mode.
		int DriverType = 
			((adapterClass)globalAdapterVector.get(adapterIndex)).cardInfo.DriverType;

		// Channel and device are combined into one slot number as channel times two plus device.
		// For example, channel 1, device 0 gives slot 2, and channel 0, device 1 gives slot 1.
		params.saveParameters(DriverType,adapterIndex,
			(channelIndex*2)+deviceIndex, transferMode);
		// recreateImage runs only after saveParameters, so it works from the parameters just
		// saved.
		params.recreateImage(); 

        // Disabled until the next SELECTED item event from the combo.
        Device_btnSmartChangeMode.setEnabled(false);
    }

    /**
     * A JComboBox selection change fires DESELECTED for the old item and SELECTED for the new one.
     * Only SELECTED enables the button, so the button is enabled once per change.
     */
    void Device_cbSmartChangeMode_itemStateChanged(ItemEvent e) 
    {
        if (e.getStateChange() == ItemEvent.SELECTED)
            Device_btnSmartChangeMode.setEnabled(true);
    }

    void Device_btnSmartWriteCacheApply_actionPerformed(ActionEvent e) 
    {
        int adapterIdx = 0, setIdx = 0, Flag = 0;

        DefaultMutableTreeNode selectedNode = 
            (DefaultMutableTreeNode) siitreeTree.tree.getLastSelectedPathComponent();
        if (selectedNode == null)
            return;
        
        SilTreeNodeInfo nodeInfo = (SilTreeNodeInfo) selectedNode.getUserObject();

        String compositeNodeId = SilTreeNodeInfo.compositeToNodeID(nodeInfo.toStringComposite());

		adapterIdx = Integer.parseInt(String.valueOf(compositeNodeId.charAt(0)));
		setIdx     = Integer.parseInt(String.valueOf(compositeNodeId.charAt(2)));
    }

    /**
     * Removes the selected member from the set shown, through siiIoctl, and drops that row from
     * the list only if the call returns 0.
     */
    void Set_btnMembersRemove_actionPerformed(ActionEvent e) 
    {
        int res, adapterIdx = 0, setIdx = 0, itemIdx = 0, memIdx = 0;

        // Returns at once with nothing selected, before any tree lookup.
        if (Set_listMembersList.isSelectionEmpty())
            return;
        
        DefaultMutableTreeNode selectedNode = 
            (DefaultMutableTreeNode) siitreeTree.tree.getLastSelectedPathComponent();
        if (selectedNode == null)
            return;

        SilTreeNodeInfo nodeInfo = (SilTreeNodeInfo) selectedNode.getUserObject();
        
        String compositeNodeId =SilTreeNodeInfo.compositeToNodeID(nodeInfo.toStringComposite());
		// The adapter and set numbers come from node ID characters 0 and 2, as in changePanels for
		// set pages.
		adapterIdx = Integer.parseInt(String.valueOf(compositeNodeId.charAt(0)));
		setIdx     = Integer.parseInt(String.valueOf(compositeNodeId.charAt(2)));
        // Calculate memIndex;
        itemIdx = Set_listMembersList.getMinSelectionIndex();
        // The list row number is used as the index into the set's members array, so the list rows
        // must be in the same order as that array. The value sent to the driver is the member's
        // own memIdx, not the row number.
        memIdx = ((adapterClass)globalAdapterVector.get(adapterIdx))
                .rioArrayInfo.ArrayInfo[setIdx].members[itemIdx].memIdx;
        // A result of 0 is taken as success. Any other result leaves the list unchanged.
        res = siiIoctl.rioRemoveMember(adapterIdx, setIdx, memIdx);
        if (res == 0)
        {
            // The cast requires the list to have been given a DefaultListModel before this point.
            // Removing the row updates the list in place, without rebuilding it from the adapter
            // data.
            DefaultListModel model = (DefaultListModel)Set_listMembersList.getModel();
            model.removeElementAt(itemIdx);
        }
    }

    /**
     * Sends the set's hot-spare setting to the driver for the set selected in the tree, using the
     * adapter and set numbers from node ID characters 0 and 2.
     */
    void Set_btnSmartApply_actionPerformed(ActionEvent e) 
    {
        int adapterIdx = 0, setIdx = 0, Flag = 0;

        DefaultMutableTreeNode selectedNode = 
            (DefaultMutableTreeNode) siitreeTree.tree.getLastSelectedPathComponent();
        if (selectedNode == null)
            return;
        
        SilTreeNodeInfo nodeInfo = (SilTreeNodeInfo) selectedNode.getUserObject();
        
        String compositeNodeId = SilTreeNodeInfo.compositeToNodeID(nodeInfo.toStringComposite());
		adapterIdx = Integer.parseInt(String.valueOf(compositeNodeId.charAt(0)));
		setIdx     = Integer.parseInt(String.valueOf(compositeNodeId.charAt(2)));
        // The Enabled radio gives 1, and the default Disabled radio gives 0. The button group
        // guarantees that exactly one of them is selected.
        if (Set_rbSmartEnabled.isSelected())
            Flag = 1;
        else
            Flag = 0;
        // The result of rioSpareEnable is not read, so the radio buttons stay as the user set them
        // whatever the driver returns.
        siiIoctl.rioSpareEnable(adapterIdx, setIdx, Flag);
    }
	

}
