/*
 * A settings dialog with seven tabs (SMTP server, e-mail, notification addresses, event level, log
 * file, audio and popup level) that edits the siiConfiguration object held by the parent
 * MainWindow. The constructor takes that shared object and reloads it. jbInit then places every
 * widget at fixed pixel positions and fills it from the configuration. Sliders, log radio buttons,
 * the address list and the Browse and Disable buttons write into the configuration as soon as they
 * are used. The SMTP, e-mail and notification subject fields and the log path are copied only when
 * OK is pressed, which then saves the configuration and hides the dialog. Cancel and the window's
 * close box both go through cancel, which reloads the stored settings and disposes the dialog.
 */
package belradex;

import java.awt.AWTEvent;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 * The widgets are fields so that jbInit can place them and the event handlers further down can
 * read and change them after construction.
 */
public class ConfigWindow extends JDialog implements ActionListener {

  /**
   * Parent window, cast in the constructor; its globalConfiguration is the object this dialog
   * edits, and the log purge handler calls back into it.
   */
  private MainWindow mW;

  public static siiPropertiesResources res = new siiPropertiesResources();
  JPanel panelConfigDialog = new JPanel();
  JButton ConfigDialog_btnOk = new JButton();
  JButton ConfigDialog_btnCancel = new JButton();
  JPanel panelConfigArea = new JPanel();
  CardLayout cardLayout1 = new CardLayout();
  JPanel panelConfig = new JPanel();
  JTabbedPane tbTabPanel = new JTabbedPane();
  JPanel panelConfigSmtp = new JPanel();
  JPanel SMTP_panelInfo = new JPanel();
  /**
   * Read-only text panes act as wrapping labels for the long info texts on each tab.
   */
  JTextPane SMTP_tpServerDesc = new JTextPane();
  JTextPane SMTP_tpServerName = new JTextPane();
  JPanel SMTP_panelConfig = new JPanel();
  JLabel SMTP_labelServer = new JLabel();
  JTextField SMTP_tfServer = new JTextField();
  JPanel panelConfigEmail = new JPanel();
  JPanel Email_panelInfo = new JPanel();
  JTextPane Email_tpInfo = new JTextPane();
  JPanel Email_panelConfig = new JPanel();
  JLabel Email_labelAddr = new JLabel();
  JLabel Email_labelSubject = new JLabel();
  JTextField Email_tfAddr = new JTextField();
  JTextField Email_tfSubject = new JTextField();

  JPanel panelConfigNotify = new JPanel();
  JPanel Notify_panelInfo = new JPanel();
  JTextPane Notify_tpInfo = new JTextPane();
  JPanel Notify_panelSubject = new JPanel();
  JTextField Notify_tfSubject = new JTextField();
  JPanel Notify_panelAddrList = new JPanel();
  JTextField Notify_tfAddress = new JTextField();
  JScrollPane Notify_spAddrList = new JScrollPane();
  /**
   * Shows the notification addresses; jbInit gives it a DefaultListModel that the add and delete
   * handlers change in place.
   */
  JList Notify_listAddrList = new JList();
  JButton Notify_btnAdd = new JButton();
  JButton Notify_btnDel = new JButton();

  JPanel panelConfigEvent = new JPanel();
  JPanel Event_panelLevelInfo = new JPanel();
  JTextPane Event_tpLevelInfo = new JTextPane();
  JPanel Event_panelLevelConfig = new JPanel();
  JTextPane Event_tpLevelDesc = new JTextPane();
  JTextPane Event_tpLevelStates = new JTextPane();
  /**
   * Its position is the event level, written to Event_configlevel by its change handler;
   * Popup_sliderLevel below works the same way for the popup level.
   */
  JSlider Event_sliderLevel = new JSlider();

  JPanel panelConfigLog = new JPanel();
  JPanel Log_panelInfo = new JPanel();
  JTextPane Log_tpInfo = new JTextPane();
  /**
   * Makes the log enable and disable radio buttons mutually exclusive once both are added to it in
   * jbInit.
   */
  ButtonGroup buttonGroup1 = new ButtonGroup();
  JRadioButton Log_rbEnable = new JRadioButton();
  JRadioButton Log_rbDisable = new JRadioButton();
  JPanel Log_panelEnable = new JPanel();
  JLabel Log_labelName = new JLabel();
  JLabel Log_labelLocation = new JLabel();
  JTextField Log_tfName = new JTextField();
  JTextField Log_tfLocation = new JTextField();
  JButton Log_btnBrowse = new JButton();
  JButton Log_btnPurge = new JButton();

  JPanel panelConfigAudio = new JPanel();
  JPanel Audio_panelInfo = new JPanel();
  JTextPane Audio_tpInfo = new JTextPane();
  JPanel Audio_panelConfig = new JPanel();
  JTextPane Audio_tpConfig = new JTextPane();
  JLabel Audio_labelInfo = new JLabel();
  JLabel Audio_labelWarn = new JLabel();
  JLabel Audio_labelErr = new JLabel();
  /**
   * These fields show either a sound's file name or the disabled marker; the full path is kept
   * only in the configuration.
   */
  JTextField Audio_tfInfoSound = new JTextField();
  JTextField Audio_tfWarnSound = new JTextField();
  JTextField Audio_tfErrSound = new JTextField();
  JButton Audio_btnInfoBrowse = new JButton();
  JButton Audio_btnWarnBrowse = new JButton();
  JButton Audio_btnErrBrowse = new JButton();
  JButton Audio_btnInfoDisable = new JButton();
  JButton Audio_btnWarnDisable = new JButton();
  JButton Audio_btnErrDisable = new JButton();

  JPanel panelConfigPopup = new JPanel();
  JPanel Popup_panelInfo = new JPanel();
  JTextPane Popup_tpInfo = new JTextPane();
  JPanel Popup_panelConfig = new JPanel();
  JTextPane Popup_tpConfig = new JTextPane();
  JTextPane Popup_tpStates = new JTextPane();
  JSlider Popup_sliderLevel = new JSlider();

  /**
   * Borders are fields so jbInit can build each one once; etchedBorder is reused by most of the
   * titled borders.
   */
  Border etchedBorder;
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  TitledBorder titledBorder3;
  TitledBorder titledBorder4;
  TitledBorder titledBorder5;
  TitledBorder titledBorder6;
  TitledBorder titledBorder7;
  TitledBorder titledBorder8;
  TitledBorder titledBorder9;
  TitledBorder titledBorder10;
  TitledBorder titledBorder11;
  TitledBorder titledBorder12;
  TitledBorder titledBorder13;
  TitledBorder titledBorder14;
  TitledBorder titledBorder15;
  TitledBorder titledBorder16;
  TitledBorder titledBorder17;
  TitledBorder titledBorder18;

  /**
   * The object created here is replaced in the constructor by the main window's own
   * globalConfiguration, so both names refer to one instance, and every handler writes into that
   * shared object.
   */
  siiConfiguration localConfiguration = new siiConfiguration();

  /**
   * A parent that is not a MainWindow throws ClassCastException, which the catch only prints;
   * jbInit is then skipped and pack runs on a dialog without its widgets.
   */
  public ConfigWindow( Frame parent) {
    super(parent);
    // Needed so WINDOW_CLOSING reaches processWindowEvent even though no WindowListener is
    // registered; closing then runs cancel.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      mW = (MainWindow) parent;
      localConfiguration = mW.globalConfiguration;
      // Load must run before jbInit, because jbInit copies these fields into the widgets at its
      // end.
      localConfiguration.siiConfiguration_Load();
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // pack takes its size from the content pane's preferred size of 370 by 310 set in jbInit,
    // since the null layouts compute no size of their own.
    pack();
  }


  /**
   * Only an event whose source is the OK button is handled, and it takes the cancel path of
   * reloading and disposing; the buttons built in jbInit register adapter objects as their
   * listeners.
   */
  public void actionPerformed(ActionEvent e)
  {
    if ( e.getSource() == ConfigDialog_btnOk )
      cancel();
  }


  /**
   * Works in three phases. First it creates the borders and sets each widget's bounds, font and
   * text. Then it adds the tab pages and nests every widget into its panel. Last it copies the
   * configuration into the widgets and runs both slider handlers so their state texts match. Every
   * panel uses a null layout, so a child shows only where the bounds given here put it.
   */
  private void jbInit() throws Exception {
    setContentPane(panelConfigDialog);
    setGlassPane(panelConfigSmtp);
    setTitle(siiPropertiesResources.getString("Config_Title"));
    // getContentPane returns panelConfigDialog here, because setContentPane ran first.
    getContentPane().setLayout(null);
    // Lowered etched border with a white highlight and a grey shadow; most titled borders below
    // wrap this one object.
    etchedBorder = new EtchedBorder(EtchedBorder.LOWERED,Color.white,new Color(142, 142, 142));
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142)),siiPropertiesResources.getString("Smtp_InfoBorder"));
    // Borders with an empty title serve as plain frames: this one around the server name pane,
    // titledBorder11 around both sliders.
    titledBorder2 = new TitledBorder("");
    titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142)),siiPropertiesResources.getString("Smtp_ConfigBorder"));
    titledBorder4 = new TitledBorder(etchedBorder,siiPropertiesResources.getString("Email_InfoBorder"));
    titledBorder5 = new TitledBorder(etchedBorder,siiPropertiesResources.getString("Notify_InfoBorder"));
    titledBorder6 = new TitledBorder(etchedBorder,siiPropertiesResources.getString("Notify_SubjectBorder"));
    titledBorder7 = new TitledBorder(etchedBorder,siiPropertiesResources.getString("Notify_ListBorder"));
    titledBorder8 = new TitledBorder("");
    titledBorder9 = new TitledBorder(etchedBorder,siiPropertiesResources.getString("Event_InfoBorder"));
    titledBorder10 = new TitledBorder(etchedBorder,siiPropertiesResources.getString("Event_ConfigBorder"));
    titledBorder11 = new TitledBorder("");
    titledBorder12 = new TitledBorder("");
    titledBorder13 = new TitledBorder(etchedBorder,siiPropertiesResources.getString("Log_InfoBorder"));
    titledBorder14 = new TitledBorder(etchedBorder,siiPropertiesResources.getString("Audio_InfoBorder"));
    titledBorder15 = new TitledBorder(etchedBorder,siiPropertiesResources.getString("Audio_ConfigBorder"));
    titledBorder16 = new TitledBorder(etchedBorder,siiPropertiesResources.getString("Popup_InfoBorder"));
    titledBorder17 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142)),siiPropertiesResources.getString("Email_ConfigBorder"));
    titledBorder18 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142)),siiPropertiesResources.getString("Popup_ConfigBorder"));
    panelConfigDialog.setLayout(null);
    panelConfigDialog.setMaximumSize(new Dimension(370, 310));
    panelConfigDialog.setMinimumSize(new Dimension(370, 310));
    panelConfigDialog.setPreferredSize(new Dimension(370, 310));
    panelConfigDialog.setBounds(new Rectangle(5, 5, 373, 304));
    // OK and Cancel sit side by side under the tab area: OK starts at 165 and is 95 wide, so it
    // ends at 260, 4 pixels before Cancel at 264.
    ConfigDialog_btnOk.setBounds(new Rectangle(165, 278, 95, 22));
    ConfigDialog_btnOk.setText(siiPropertiesResources.getString("state_ok"));
    // Clicks go to an adapter object that holds this dialog, not to actionPerformed.
    ConfigDialog_btnOk.addActionListener(new ConfigDialog_btnOk_actionAdapter(this));
    ConfigDialog_btnCancel.setBounds(new Rectangle(264, 278, 95, 22));
    ConfigDialog_btnCancel.setText(siiPropertiesResources.getString("state_cancel"));
    ConfigDialog_btnCancel.addActionListener(new ConfigDialog_btnCancel_actionAdapter(this));
    // CardLayout with the single card panelConfig, added later under an empty name, so that card
    // fills the whole 371 by 272 area.
    panelConfigArea.setLayout(cardLayout1);
    panelConfigArea.setBackground(Color.gray);
    panelConfigArea.setFont(new Font("Dialog", 0, 10));
    panelConfigArea.setBounds(new Rectangle(0, 1, 371, 272));
    panelConfig.setLayout(null);
    panelConfig.setBackground(UIManager.getColor("RadioButton.focus"));
    panelConfig.setBorder(BorderFactory.createEtchedBorder());
    tbTabPanel.setBounds(new Rectangle(7, 1, 356, 254));
    SMTP_tpServerDesc.setBounds(new Rectangle(6, 17, 330, 70));
    SMTP_tpServerDesc.setBorder(null);
    SMTP_tpServerDesc.setBackground(UIManager.getColor("CheckBox.background"));
    SMTP_tpServerDesc.setFont(new Font("SansSerif", 0, 11));
    // Non-editable and given the checkbox background, so the info text reads as part of the panel
    // rather than as an input field.
    SMTP_tpServerDesc.setEditable(false);
    SMTP_tpServerDesc.setText(siiPropertiesResources.getString("Smtp_Info"));
    SMTP_tpServerName.setBounds(new Rectangle(65, 87, 261, 21));
    SMTP_tpServerName.setBorder(titledBorder2);
    SMTP_tpServerName.setBackground(UIManager.getColor("ComboBox.listBackground"));
    SMTP_tpServerName.setEditable(false);
    SMTP_tpServerName.setText(siiPropertiesResources.getString("Smtp_Info2"));
    SMTP_panelInfo.setLayout(null);
    SMTP_panelInfo.setBounds(new Rectangle(5, 0, 342, 119));
    SMTP_panelInfo.setBorder(titledBorder1);
    SMTP_panelInfo.setFont(new Font("Monospaced", 0, 10));
    SMTP_labelServer.setBounds(new Rectangle(20, 21, 97, 21));
    SMTP_labelServer.setText(siiPropertiesResources.getString("Smtp_Server_label"));
    SMTP_tfServer.setBounds(new Rectangle(116, 21, 209, 20));
    SMTP_panelConfig.setLayout(null);
    SMTP_panelConfig.setBounds(new Rectangle(5, 123, 342, 59));
    SMTP_panelConfig.setBorder(titledBorder3);
    SMTP_panelConfig.setFont(new Font("Monospaced", 0, 10));
    panelConfigSmtp.setLayout(null);


    Email_tpInfo.setBounds(new Rectangle(7, 16, 320, 67));
    Email_tpInfo.setBorder(null);
    Email_tpInfo.setBackground(UIManager.getColor("CheckBox.background"));
    Email_tpInfo.setFont(new Font("SansSerif", 0, 11));
    Email_tpInfo.setEditable(false);
    Email_tpInfo.setText(siiPropertiesResources.getString("Email_Info"));
    Email_panelInfo.setLayout(null);
    Email_panelInfo.setBounds(new Rectangle(5, 0, 340, 100));
    Email_panelInfo.setBorder(titledBorder4);
    Email_panelInfo.setFont(new Font("Monospaced", 0, 10));
    Email_labelAddr.setText(siiPropertiesResources.getString("Email_address_label"));
    Email_labelAddr.setBounds(new Rectangle(6, 21, 118, 21));
    Email_labelSubject.setBounds(new Rectangle(6, 53, 118, 21));
    Email_labelSubject.setText(siiPropertiesResources.getString("Email_subject_label"));
    Email_tfAddr.setBounds(new Rectangle(127, 23, 201, 20));
    Email_tfAddr.setFont(new Font("SansSerif", 0, 11));
    // Whatever this puts in the field is replaced by the stored address when jbInit fills the
    // widgets at its end.
    Email_tfAddr.setText(res.getString(""));
    Email_tfSubject.setBounds(new Rectangle(127, 55, 201, 20));
    Email_tfSubject.setFont(new Font("SansSerif", 0, 11));
    Email_panelConfig.setLayout(null);
    Email_panelConfig.setBounds(new Rectangle(5, 103, 341, 90));
    Email_panelConfig.setBorder(titledBorder17);
    Email_panelConfig.setFont(new Font("Monospaced", 0, 10));
    Email_panelConfig.setToolTipText("");
    panelConfigEmail.setLayout(null);

    Notify_tpInfo.setBounds(new Rectangle(6, 13, 322, 55));
    Notify_tpInfo.setBorder(null);
    Notify_tpInfo.setBackground(UIManager.getColor("CheckBox.background"));
    Notify_tpInfo.setFont(new Font("SansSerif", 0, 11));
    Notify_tpInfo.setEditable(false);
    Notify_tpInfo.setText(siiPropertiesResources.getString("Notify_Info"));
    Notify_panelInfo.setLayout(null);
    Notify_panelInfo.setBounds(new Rectangle(4, 1, 343, 82));
    Notify_panelInfo.setBorder(titledBorder5);
    Notify_panelInfo.setFont(new Font("Monospaced", 0, 10));
    Notify_tfSubject.setBounds(new Rectangle(6, 13, 324, 20));
    Notify_tfSubject.setFont(new Font("SansSerif", 0, 11));
    Notify_tfSubject.setText("");
    Notify_panelSubject.setLayout(null);
    Notify_panelSubject.setBounds(new Rectangle(4, 83, 343, 41));
    Notify_panelSubject.setBorder(titledBorder6);
    Notify_panelSubject.setFont(new Font("Monospaced", 0, 10));
    Notify_tfAddress.setBounds(new Rectangle(6, 13, 242, 20));
    Notify_tfAddress.setFont(new Font("SansSerif", 0, 11));
    Notify_listAddrList.setFont(new Font("SansSerif", 0, 10));
    // Rows are 13 pixels high and three are visible, 39 pixels in all, which fits the 44 pixel
    // scroll pane set below.
    Notify_listAddrList.setFixedCellHeight(13);
    Notify_listAddrList.setVisibleRowCount(3);
    Notify_listAddrList.setSelectedIndex(0);
    // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so the delete handler's getSelectedIndex
    // names the one row to remove.
    Notify_listAddrList.setSelectionMode(0);
    Notify_spAddrList.setBounds(new Rectangle(6, 34, 241, 44));
    Notify_btnAdd.setBounds(new Rectangle(249, 13, 82, 20));
    Notify_btnAdd.setFont(new Font("Dialog", 1, 10));
    Notify_btnAdd.setActionCommand("AddrList_Add");
    Notify_btnAdd.addActionListener(new ConfigWindow_Notify_addradd_actionAdapter(this));
    Notify_btnAdd.setText(siiPropertiesResources.getString("Notify_addradd"));
    Notify_btnDel.setBounds(new Rectangle(249, 34, 82, 20));
    Notify_btnDel.setFont(new Font("Dialog", 1, 10));
    Notify_btnDel.setActionCommand("AddrList_Remove");
    Notify_btnDel.addActionListener(new ConfigWindow_Notify_addrdel_actionAdapter(this));
    Notify_btnDel.setText(siiPropertiesResources.getString("Notify_addrdel"));
    Notify_panelAddrList.setLayout(null);
    Notify_panelAddrList.setBounds(new Rectangle(4, 124, 343, 85));
    Notify_panelAddrList.setBorder(titledBorder7);
    Notify_panelAddrList.setFont(new Font("Monospaced", 0, 10));
    panelConfigNotify.setLayout(null);

    Event_tpLevelInfo.setBounds(new Rectangle(7, 15, 328, 31));
    Event_tpLevelInfo.setBorder(null);
    Event_tpLevelInfo.setBackground(UIManager.getColor("CheckBox.background"));
    Event_tpLevelInfo.setFont(new Font("SansSerif", 0, 11));
    Event_tpLevelInfo.setEditable(false);
    Event_tpLevelInfo.setText(siiPropertiesResources.getString("Event_Info"));
    Event_panelLevelInfo.setLayout(null);
    Event_panelLevelInfo.setBounds(new Rectangle(5, 1, 342, 62));
    Event_panelLevelInfo.setBorder(titledBorder9);
    Event_panelLevelInfo.setFont(new Font("Monospaced", 0, 10));
    Event_tpLevelDesc.setBounds(new Rectangle(8, 18, 328, 29));
    Event_tpLevelDesc.setBorder(null);
    Event_tpLevelDesc.setBackground(UIManager.getColor("CheckBox.background"));
    Event_tpLevelDesc.setFont(new Font("SansSerif", 0, 11));
    Event_tpLevelDesc.setEditable(false);
    Event_tpLevelDesc.setText(siiPropertiesResources.getString("Event_LevelInfo"));
    Event_tpLevelStates.setBounds(new Rectangle(45, 49, 287, 86));
    Event_tpLevelStates.setBorder(null);
    Event_tpLevelStates.setBackground(UIManager.getColor("Button.background"));
    Event_tpLevelStates.setFont(new Font("SansSerif", 0, 11));
    Event_tpLevelStates.setEditable(false);
    Event_tpLevelStates.setText(" ");
    Event_sliderLevel.setBounds(new Rectangle(9, 48, 33, 87));
    Event_sliderLevel.setBorder(titledBorder11);
    // Vertical and inverted, so value 0 is at the top; with the default minimum of 0 and a maximum
    // of 3 the slider has four positions, each ticked since the major spacing is 1.
    Event_sliderLevel.setOrientation(SwingConstants.VERTICAL);
    Event_sliderLevel.setInverted(true);
    Event_sliderLevel.setMajorTickSpacing(1);
    Event_sliderLevel.setPaintTicks(true);
    Event_sliderLevel.setMaximum(3);
    // The listener is added before the stored level is set, so setValue in the last phase of
    // jbInit can already fire it.
    Event_sliderLevel.addChangeListener(new ConfigWindow_Event_slider_changeAdapter(this));
    Event_panelLevelConfig.setLayout(null);
    Event_panelLevelConfig.setBounds(new Rectangle(5, 64, 341, 145));
    Event_panelLevelConfig.setBorder(titledBorder10);
    Event_panelLevelConfig.setFont(new Font("Monospaced", 0, 10));
    panelConfigEvent.setLayout(null);

    Log_tpInfo.setBounds(new Rectangle(6, 13, 326, 71));
    Log_tpInfo.setBorder(null);
    Log_tpInfo.setBackground(UIManager.getColor("CheckBox.background"));
    Log_tpInfo.setFont(new Font("SansSerif", 0, 11));
    Log_tpInfo.setEditable(false);
    Log_tpInfo.setText(siiPropertiesResources.getString("Log_Info"));
    Log_panelInfo.setLayout(null);
    Log_panelInfo.setBounds(new Rectangle(5, 0, 341, 92));
    Log_panelInfo.setBorder(titledBorder13);
    Log_panelInfo.setFont(new Font("Monospaced", 0, 10));
    Log_rbEnable.setBounds(new Rectangle(21, 107, 119, 27));
    Log_rbEnable.setFont(new Font("Dialog", 1, 10));
    Log_rbEnable.setActionCommand("Disable");
    Log_rbEnable.addActionListener(new ConfigWindow_Log_en_actionAdapter(this));
    Log_rbEnable.setText(siiPropertiesResources.getString("Log_en"));
    Log_rbDisable.setBounds(new Rectangle(21, 90, 118, 21));
    Log_rbDisable.setFont(new Font("Dialog", 1, 10));
    Log_rbDisable.setActionCommand("Disable");
    Log_rbDisable.addActionListener(new ConfigWindow_Log_dis_actionAdapter(this));
    Log_rbDisable.setText(siiPropertiesResources.getString("Log_dis"));
    Log_labelName.setBounds(new Rectangle(6, 21, 66, 21));
    Log_labelName.setText(siiPropertiesResources.getString("Log_name_label"));
    Log_labelLocation.setBounds(new Rectangle(6, 53, 66, 21));
    Log_labelLocation.setText(siiPropertiesResources.getString("Log_loc_label"));
    Log_tfName.setBounds(new Rectangle(72, 20, 153, 20));
    Log_tfName.setFont(new Font("SansSerif", 0, 11));
    Log_tfName.setHorizontalAlignment(SwingConstants.LEFT);
    Log_tfLocation.setBounds(new Rectangle(72, 52, 153, 20));
    Log_tfLocation.setFont(new Font("SansSerif", 0, 11));
    Log_tfLocation.setHorizontalAlignment(SwingConstants.LEFT);
    Log_btnBrowse.setBounds(new Rectangle(231, 20, 95, 20));
    Log_btnBrowse.setText(siiPropertiesResources.getString("Log_browse"));
    Log_btnBrowse.addActionListener(new ConfigWindow_Log_browse_actionAdapter(this));
    Log_btnPurge.setBounds(new Rectangle(231, 52, 95, 20));
    Log_btnPurge.setText(siiPropertiesResources.getString("Log_purge"));
    Log_btnPurge.addActionListener(new ConfigWindow_Log_purge_actionAdapter(this));
    Log_panelEnable.setLayout(null);
    Log_panelEnable.setBounds(new Rectangle(7, 120, 338, 83));
    Log_panelEnable.setBorder(BorderFactory.createEtchedBorder());
    Log_panelEnable.setFont(new Font("Monospaced", 0, 10));
    panelConfigLog.setLayout(null);

    Audio_tpInfo.setBounds(new Rectangle(6, 14, 332, 42));
    Audio_tpInfo.setBorder(null);
    Audio_tpInfo.setBackground(UIManager.getColor("CheckBox.background"));
    Audio_tpInfo.setFont(new Font("SansSerif", 0, 11));
    Audio_tpInfo.setEditable(false);
    Audio_tpInfo.setText(siiPropertiesResources.getString("Audio_Info1"));
    Audio_panelInfo.setLayout(null);
    Audio_panelInfo.setBounds(new Rectangle(3, 0, 344, 62));
    Audio_panelInfo.setBorder(titledBorder14);
    Audio_panelInfo.setFont(new Font("Monospaced", 0, 10));
    Audio_tpConfig.setBounds(new Rectangle(8, 16, 329, 37));
    Audio_tpConfig.setBorder(null);
    Audio_tpConfig.setBackground(UIManager.getColor("CheckBox.background"));
    Audio_tpConfig.setFont(new Font("SansSerif", 0, 11));
    Audio_tpConfig.setEditable(false);
    Audio_tpConfig.setText(siiPropertiesResources.getString("Audio_Info2"));
    Audio_labelInfo.setBounds(new Rectangle(13, 48, 142, 21));
    Audio_labelInfo.setForeground(SystemColor.activeCaption);
    Audio_labelInfo.setFont(new Font("Dialog", 1, 10));
    Audio_labelInfo.setText(siiPropertiesResources.getString("Audio_soundLbl1"));
    Audio_labelWarn.setBounds(new Rectangle(12, 79, 142, 21));
    Audio_labelWarn.setForeground(SystemColor.activeCaption);
    Audio_labelWarn.setFont(new Font("Dialog", 1, 10));
    Audio_labelWarn.setText(siiPropertiesResources.getString("Audio_soundLbl2"));
    Audio_labelErr.setBounds(new Rectangle(13, 109, 142, 21));
    Audio_labelErr.setForeground(SystemColor.activeCaption);
    Audio_labelErr.setFont(new Font("Dialog", 1, 10));
    Audio_labelErr.setText(siiPropertiesResources.getString("Audio_soundLbl3"));
    Audio_tfInfoSound.setBounds(new Rectangle(7, 63, 153, 20));
    // This text is overwritten at the end of jbInit by the stored sound settings.
    Audio_tfInfoSound.setText(siiPropertiesResources.getString("Audio_disable"));
    // Focus moves row by row through each sound field, its Browse button and its Disable button,
    // so Tab goes through the info, warning and error rows in that order.
    Audio_tfInfoSound.setNextFocusableComponent(Audio_btnInfoBrowse);
    Audio_tfWarnSound.setBounds(new Rectangle(7, 93, 153, 20));
    Audio_tfWarnSound.setText(siiPropertiesResources.getString("Audio_disable"));
    Audio_tfWarnSound.setNextFocusableComponent(Audio_btnWarnBrowse);
    Audio_tfErrSound.setBounds(new Rectangle(7, 123, 153, 20));
    Audio_tfErrSound.setText(siiPropertiesResources.getString("Audio_disable"));
    Audio_tfErrSound.setNextFocusableComponent(Audio_btnErrBrowse);
    Audio_btnInfoBrowse.setBounds(new Rectangle(160, 63, 88, 20));
    Audio_btnInfoBrowse.setText(siiPropertiesResources.getString("Audio_browse"));
    Audio_btnInfoBrowse.addActionListener(new ConfigWindow_Audio_btnInfoBrowse_actionAdapter(this));
    Audio_btnInfoBrowse.setNextFocusableComponent(Audio_btnInfoDisable);
    Audio_btnWarnBrowse.setBounds(new Rectangle(160, 93, 88, 20));
    Audio_btnWarnBrowse.setText(siiPropertiesResources.getString("Audio_browse"));
    Audio_btnWarnBrowse.addActionListener(new ConfigWindow_Audio_btnWarnBrowse_actionAdapter(this));
    Audio_btnWarnBrowse.setNextFocusableComponent(Audio_btnWarnDisable);
    Audio_btnErrBrowse.setBounds(new Rectangle(160, 123, 88, 20));
    Audio_btnErrBrowse.setText(siiPropertiesResources.getString("Audio_browse"));
    Audio_btnErrBrowse.addActionListener(new ConfigWindow_Audio_btnErrBrowse_actionAdapter(this));
    Audio_btnErrBrowse.setNextFocusableComponent(Audio_btnErrDisable);
    Audio_btnInfoDisable.setBounds(new Rectangle(248, 63, 88, 20));
    Audio_btnInfoDisable.setText(siiPropertiesResources.getString("Audio_disable"));
    Audio_btnInfoDisable.addActionListener(new ConfigWindow_Audio_btnInfoDisable_actionAdapter(this));
    // Links the end of the info row to the start of the warning row; the error row's Disable
    // button gets no successor here.
    Audio_btnInfoDisable.setNextFocusableComponent(Audio_tfWarnSound);
    Audio_btnWarnDisable.setBounds(new Rectangle(248, 93, 88, 20));
    Audio_btnWarnDisable.setText(siiPropertiesResources.getString("Audio_disable"));
    Audio_btnWarnDisable.addActionListener(new ConfigWindow_Audio_btnWarnDisable_actionAdapter(this));
    Audio_btnWarnDisable.setNextFocusableComponent(Audio_tfErrSound);
    Audio_btnErrDisable.setBounds(new Rectangle(248, 123, 88, 20));
    Audio_btnErrDisable.setText(siiPropertiesResources.getString("Audio_disable"));
    Audio_btnErrDisable.addActionListener(new ConfigWindow_Audio_btnErrDisable_actionAdapter(this));
    Audio_panelConfig.setLayout(null);
    Audio_panelConfig.setBounds(new Rectangle(3, 60, 343, 149));
    Audio_panelConfig.setBorder(titledBorder15);
    Audio_panelConfig.setFont(new Font("Monospaced", 0, 10));
    panelConfigAudio.setLayout(null);

    Popup_tpInfo.setBounds(new Rectangle(5, 18, 333, 48));
    Popup_tpInfo.setBorder(null);
    Popup_tpInfo.setBackground(UIManager.getColor("CheckBox.background"));
    Popup_tpInfo.setFont(new Font("SansSerif", 0, 11));
    Popup_tpInfo.setEditable(false);
    Popup_tpInfo.setText(siiPropertiesResources.getString("Popup_Info1"));

    Popup_panelInfo.setLayout(null);
    Popup_panelInfo.setBounds(new Rectangle(4, 0, 343, 71));
    Popup_panelInfo.setBorder(titledBorder16);
    Popup_panelInfo.setFont(new Font("Monospaced", 0, 10));

    Popup_tpConfig.setBounds(new Rectangle(6, 16, 331, 18));
    Popup_tpConfig.setBorder(null);
    Popup_tpConfig.setBackground(UIManager.getColor("CheckBox.background"));
    Popup_tpConfig.setFont(new Font("SansSerif", 0, 11));
    Popup_tpConfig.setEditable(false);
    Popup_tpConfig.setText(siiPropertiesResources.getString("Popup_Info2"));
    Popup_tpStates.setBounds(new Rectangle(44, 33, 291, 99));
    Popup_tpStates.setBackground(UIManager.getColor("Button.background"));
    Popup_tpStates.setBorder(null);
    Popup_tpStates.setFont(new Font("SansSerif", 0, 11));
    Popup_tpStates.setEditable(false);
    Popup_tpStates.setText(" ");
    Popup_sliderLevel.setBounds(new Rectangle(6, 33, 36, 99));
    // Shares titledBorder11 with the event slider.
    Popup_sliderLevel.setBorder(titledBorder11);
    Popup_sliderLevel.setOrientation(SwingConstants.VERTICAL);
    Popup_sliderLevel.setInverted(true);
    Popup_sliderLevel.setMajorTickSpacing(1);
    Popup_sliderLevel.setMinorTickSpacing(1);
    Popup_sliderLevel.setPaintTicks(true);
    Popup_sliderLevel.setMaximum(3);
    Popup_sliderLevel.addChangeListener(new ConfigWindow_Popup_sliderLevel_changeAdapter(this));
    Popup_panelConfig.setLayout(null);
    Popup_panelConfig.setBounds(new Rectangle(4, 70, 343, 138));
    Popup_panelConfig.setBorder(titledBorder18);
    Popup_panelConfig.setFont(new Font("Monospaced", 0, 10));
    panelConfigPopup.setLayout(null);

    // Tab indices follow this add order, 0 for SMTP through 6 for Popup, and index 0 is selected
    // below so the dialog opens on the SMTP page.
    tbTabPanel.add(panelConfigSmtp, siiPropertiesResources.getString("Smtp_Tab"));
    tbTabPanel.add(panelConfigEmail, siiPropertiesResources.getString("Email_Tab"));
    tbTabPanel.add(panelConfigNotify, siiPropertiesResources.getString("Notify_Tab"));
    tbTabPanel.add(panelConfigEvent, siiPropertiesResources.getString("Event_Tab"));
    tbTabPanel.add(panelConfigLog, siiPropertiesResources.getString("Log_Tab"));
    tbTabPanel.add(panelConfigAudio, siiPropertiesResources.getString("Audio_Tab"));
    tbTabPanel.add(panelConfigPopup, siiPropertiesResources.getString("Popup_Tab"));
    tbTabPanel.setSelectedIndex(0);
    // The tab pane goes into panelConfig, that goes into the card area, and the area and both
    // buttons go into the content pane.
    panelConfig.add(tbTabPanel, null);
    panelConfigArea.add(panelConfig, "");
    panelConfigDialog.add(ConfigDialog_btnOk, null);
    panelConfigDialog.add(ConfigDialog_btnCancel, null);
    panelConfigDialog.add(panelConfigArea, null);
    panelConfigSmtp.add(SMTP_panelInfo, null);
    panelConfigSmtp.add(SMTP_panelConfig, null);
    SMTP_panelConfig.add(SMTP_labelServer, null);
    SMTP_panelConfig.add(SMTP_tfServer, null);
    SMTP_panelInfo.add(SMTP_tpServerDesc, null);
    SMTP_panelInfo.add(SMTP_tpServerName, null);

    panelConfigEmail.add(Email_panelInfo, null);
    panelConfigEmail.add(Email_panelConfig, null);
    Email_panelInfo.add(Email_tpInfo, null);
    Email_panelConfig.add(Email_labelAddr, null);
    Email_panelConfig.add(Email_labelSubject, null);
    Email_panelConfig.add(Email_tfAddr, null);
    Email_panelConfig.add(Email_tfSubject, null);


    panelConfigNotify.add(Notify_panelInfo, null);
    panelConfigNotify.add(Notify_panelSubject, null);
    panelConfigNotify.add(Notify_panelAddrList, null);
    Notify_panelInfo.add(Notify_tpInfo, null);
    Notify_panelSubject.add(Notify_tfSubject, null);
    Notify_panelAddrList.add(Notify_tfAddress, null);
    Notify_panelAddrList.add(Notify_spAddrList, null);
    // The list becomes the scroll pane's view through its viewport, so rows beyond the three
    // visible ones scroll.
    Notify_spAddrList.getViewport().add(Notify_listAddrList, null);
    Notify_panelAddrList.add(Notify_btnAdd, null);
    Notify_panelAddrList.add(Notify_btnDel, null);



    panelConfigEvent.add(Event_panelLevelInfo, null);
    panelConfigEvent.add(Event_panelLevelConfig, null);
    Event_panelLevelInfo.add(Event_tpLevelInfo, null);
    Event_panelLevelConfig.add(Event_tpLevelDesc, null);
    Event_panelLevelConfig.add(Event_tpLevelStates, null);
    Event_panelLevelConfig.add(Event_sliderLevel, null);


    panelConfigLog.add(Log_rbDisable, null);
    panelConfigLog.add(Log_rbEnable, null);
    panelConfigLog.add(Log_panelEnable, null);
    panelConfigLog.add(Log_panelInfo, null);
    Log_panelInfo.add(Log_tpInfo, null);
    // Grouping both radio buttons keeps at most one selected; Log_Redraw still sets both
    // explicitly.
    buttonGroup1.add(Log_rbEnable);
    buttonGroup1.add(Log_rbDisable);
    Log_panelEnable.add(Log_labelName, null);
    Log_panelEnable.add(Log_labelLocation, null);
    Log_panelEnable.add(Log_tfName, null);
    Log_panelEnable.add(Log_tfLocation, null);
    Log_panelEnable.add(Log_btnBrowse, null);
    Log_panelEnable.add(Log_btnPurge, null);

    panelConfigAudio.add(Audio_panelInfo, null);
    Audio_panelInfo.add(Audio_tpInfo, null);
    panelConfigAudio.add(Audio_panelConfig, null);
    Audio_panelConfig.add(Audio_tpConfig, null);
    Audio_panelConfig.add(Audio_labelInfo, null);
    Audio_panelConfig.add(Audio_labelWarn, null);
    Audio_panelConfig.add(Audio_labelErr, null);
    Audio_panelConfig.add(Audio_tfInfoSound, null);
    Audio_panelConfig.add(Audio_tfWarnSound, null);
    Audio_panelConfig.add(Audio_tfErrSound, null);
    Audio_panelConfig.add(Audio_btnInfoBrowse, null);
    Audio_panelConfig.add(Audio_btnWarnBrowse, null);
    Audio_panelConfig.add(Audio_btnErrBrowse, null);
    Audio_panelConfig.add(Audio_btnInfoDisable, null);
    Audio_panelConfig.add(Audio_btnWarnDisable, null);
    Audio_panelConfig.add(Audio_btnErrDisable, null);

    panelConfigPopup.add(Popup_panelInfo, null);
    Popup_panelInfo.add(Popup_tpInfo, null);
    panelConfigPopup.add(Popup_panelConfig, null);
    Popup_panelConfig.add(Popup_tpConfig, null);
    Popup_panelConfig.add(Popup_tpStates, null);
    Popup_panelConfig.add(Popup_sliderLevel, null);

    // Only these four text fields and the log path are read back by the OK handler; every other
    // setting reaches the configuration through its own handler.
    SMTP_tfServer.setText(localConfiguration.Smtp_server);
    Email_tfAddr.setText(localConfiguration.Email_address);
    Email_tfSubject.setText(localConfiguration.Email_subject);
    Notify_tfSubject.setText(localConfiguration.Notify_subject);

    // Notify_addrlist is one comma-separated string and must not be null here. Each piece is
    // trimmed before it becomes a row and a blank piece is skipped, so "a@x, b@y, " gives the rows
    // "a@x" and "b@y".
    StringTokenizer stAddr = new StringTokenizer(localConfiguration.Notify_addrlist,",");
    DefaultListModel model = new DefaultListModel();
    while(stAddr.hasMoreTokens()) {
      String addr = stAddr.nextToken().trim();
      if (addr.length() != 0) model.addElement(addr);
    }

    // The add and delete handlers cast getModel to DefaultListModel, which works because this
    // model is installed here.
    Notify_listAddrList.setModel(model);

    // A new JSlider starts at 50, and setMaximum(3) has already clamped it to 3. If the stored
    // level is also 3, setValue changes nothing and fires no event, so the handler is called
    // directly to fill the state text. A stored level outside 0 to 3 is clamped by the model and
    // the handler writes the clamped value back; a stored 5 becomes 3.
    Event_sliderLevel.setValue(localConfiguration.Event_configlevel);
    Event_slider_stateChanged(null);

    // File splits the stored path at its last separator into name and location, which the OK
    // handler joins back together with a slash.
    File file = new File(localConfiguration.Log_file);
    Log_tfName.setText(file.getName());
    Log_tfLocation.setText(file.getParent());
    // Sets the radio buttons and the editable or enabled state of the log widgets from Log_flag.
    Log_Redraw(localConfiguration);



    // Both branches show the same text for the marker, since new File("disabled").getName() is
    // also "disabled"; for a real path only its last name element is shown.
    if (localConfiguration.Audio_info == "disabled")
      Audio_tfInfoSound.setText(localConfiguration.Audio_info);
    else
    {
      File fl = new File(localConfiguration.Audio_info);
      Audio_tfInfoSound.setText(fl.getName());
    }
    if (localConfiguration.Audio_warning == "disabled")
      Audio_tfWarnSound.setText(localConfiguration.Audio_warning);
    else
    {
      File fl = new File(localConfiguration.Audio_warning);
      Audio_tfWarnSound.setText(fl.getName());
    }
    if (localConfiguration.Audio_error == "disabled")
      Audio_tfErrSound.setText(localConfiguration.Audio_error);
    else
    {
      File fl = new File(localConfiguration.Audio_error);
      Audio_tfErrSound.setText(fl.getName());
    }

    // Same start-up as the event slider: the value is clamped and set, then the handler is called
    // directly so the state text is filled even when setValue fires nothing.
    Popup_sliderLevel.setValue(localConfiguration.Popup_configlevel);
    Popup_sliderLevel_stateChanged(null);

  }
  // --------------------------------------------------------------------
  // Overridden so the dialog is disposed when it is closed.
  // --------------------------------------------------------------------
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
        cancel();
    }
    // cancel runs first, then the default handling of the closing event continues.
    super.processWindowEvent(e);
  }
  /**
   * Dispose releases the dialog's native resources. OK instead only hides the dialog. The settings
   * that the handlers changed at once are read back from the settings file.
   */
  void cancel() {
    // localConfiguration is the main window's globalConfiguration object itself, so this reload
    // also reverts, for the main window, what the handlers changed while the dialog was open.
    localConfiguration.siiConfiguration_Load();
    dispose();
  }

  // OK button pressed
  void panelConfig_OK_actionPerformed(ActionEvent e) {
    // Edits in these text fields reach the configuration only here; on Cancel they are simply
    // dropped with the dialog.
    localConfiguration.Smtp_server = SMTP_tfServer.getText();
    localConfiguration.Email_address = Email_tfAddr.getText();
    localConfiguration.Email_subject = Email_tfSubject.getText();
    localConfiguration.Notify_subject = Notify_tfSubject.getText();

    // The log path is rebuilt from the two fields, replacing any path Browse stored. Location
    // "/var/log" and name "raid.log" give "/var/log/raid.log"; an empty location gives the name alone.
    localConfiguration.Log_file = (Log_tfLocation.getText().length() == 0 ? "" : Log_tfLocation.getText() + "/") + Log_tfName.getText();

    // For a dialog, getParent returns the owner given to super in the constructor, the same window
    // as the mW field.
    MainWindow mW = (MainWindow)this.getParent();
    mW.globalConfiguration = localConfiguration;
    // Saving follows the hand-over, so the main window and the stored settings hold the same
    // values afterwards.
    localConfiguration.siiConfiguration_Save();

    // The dialog is hidden, not disposed, so its widgets keep their state.
    hide();
  }

  // Cancel button pressed
  void panelConfig_CANCEL_actionPerformed(ActionEvent e) {
    cancel();
  }

  /**
   * Appends the typed address to the list and rewrites Notify_addrlist from all rows, so the
   * setting changes before OK is pressed.
   */
  void Notify_addradd_actionPerformed(ActionEvent e) {

    // Only an empty field is rejected. Text made of spaces passes and becomes a row, but the
    // rebuild below trims it to nothing, and the next load skips that blank piece.
    if(Notify_tfAddress.getText().length() == 0) return;
    DefaultListModel model = (DefaultListModel)Notify_listAddrList.getModel();
    // The text is added as typed; a repeated address gets a second row, and the input field keeps
    // its text.
    model.addElement(Notify_tfAddress.getText());
    // The string is rebuilt from the whole model rather than appended to, so after this click it
    // matches the rows shown.
    localConfiguration.Notify_addrlist = "";

    // Rebuild the comma-separated address list from the list model
    for (int i = 0; i < model.getSize();i++)   {
      // Each row gets a trailing comma and space: rows "a@x" and "b@y" give "a@x, b@y, ", and the
      // loader's skipping of blank pieces absorbs the last separator.
      localConfiguration.Notify_addrlist = (localConfiguration.Notify_addrlist + model.getElementAt(i).toString().trim() + ", ");
    }
  }

  void Notify_addrdel_actionPerformed(ActionEvent e) {
    // With no row selected there is nothing to remove, and getSelectedIndex would return -1.
    if (Notify_listAddrList.isSelectionEmpty())
      return;
    int index = Notify_listAddrList.getSelectedIndex();
    DefaultListModel model = (DefaultListModel)Notify_listAddrList.getModel();
    model.removeElementAt (index);
    localConfiguration.Notify_addrlist = "";

    // Same rebuild as in the add handler; removing the last row leaves an empty string.
    for (int i = 0; i < model.getSize();i++)   {
      localConfiguration.Notify_addrlist = (localConfiguration.Notify_addrlist + model.getElementAt(i).toString().trim() + ", ");
    }
  }

  void Event_slider_stateChanged(ChangeEvent e) {
    // The value is 0 to 3, so the state text comes from the keys Event_State_0 to Event_State_3;
    // the level is written into the configuration at once, before OK.
    int Value = Event_sliderLevel.getValue();
    Event_tpLevelStates.setText(siiPropertiesResources.getString("Event_State_"+Value));
    localConfiguration.Event_configlevel = Value;
  }

  void Log_en_actionPerformed(ActionEvent e) {
    // Log_Redraw treats any non-zero flag as enabled; 1 is the value written here and 0 in the
    // disable handler below.
    localConfiguration.Log_flag = 1;
    Log_Redraw(localConfiguration);
  }

  void Log_dis_actionPerformed(ActionEvent e) {
    localConfiguration.Log_flag = 0;
    Log_Redraw(localConfiguration);
  }

  /**
   * Lets the user pick the log file in a chooser and shows the choice split into name and
   * location.
   */
  void Log_browse_actionPerformed(ActionEvent e) {
    JFileChooser chooser = new JFileChooser();
    File file = new File(localConfiguration.Log_file);
    chooser.setDialogTitle("Select file:");
    // Opens in the current log's directory; when Log_file has no parent part, getParentFile is
    // null and JFileChooser opens in the user's default directory instead.
    chooser.setCurrentDirectory(file.getParentFile());

    int result = chooser.showDialog(this,"Ok");
    // Only the cancel result returns early; after approval the chosen file fills both fields.
    if(result==JFileChooser.CANCEL_OPTION) return;
    Log_tfName.setText(chooser.getSelectedFile().getName());
    Log_tfLocation.setText(chooser.getSelectedFile().getParent());
    // The absolute path is stored at once, but the OK handler overwrites Log_file with the two
    // fields joined, which give the same path unless they are edited first.
    localConfiguration.Log_file = chooser.getSelectedFile().getAbsolutePath();
  }

  /**
   * Empties the event log after asking whether to keep a copy.
   */
  void Log_purge_actionPerformed(ActionEvent e) {

    // A null parent centres the question on a default frame. Yes keeps a copy by moving the log,
    // No empties it, and Cancel or closing the question does nothing.
    int option = JOptionPane.showConfirmDialog(null,"Do you want to save a copy of these events","Purge log file", JOptionPane.YES_NO_CANCEL_OPTION);
    if (option==JOptionPane.YES_OPTION)
    {
      JFileChooser chooser = new JFileChooser();
      // Works on the stored Log_file, not on what the name and location fields currently show.
      File file = new File(localConfiguration.Log_file);
      chooser.setDialogTitle("Select file:");
      chooser.setCurrentDirectory(file.getParentFile());
      int result = chooser.showDialog(this,"Ok");
      // Cancelling the file chooser stops before the log is touched.
      if(result==JFileChooser.CANCEL_OPTION) return;
      try {
        // renameTo moves the log away, so Log_file no longer exists afterwards. renameTo signals
        // failure only through its return value, which ends the backup here; the catches handle
        // just the thrown cases.
        if (!file.renameTo(chooser.getSelectedFile())) {
          System.out.println(" Error during file backup");
          return;
        }
      }
      catch(NullPointerException ex) {
        System.out.println(" Error during file backup");
      }
      catch(SecurityException ex) {
        System.out.println(" Security exception during file backup");
      }
      // Reached after a successful move and also after either catch ran.
      System.out.println("Saved as: " + chooser.getSelectedFile().getAbsolutePath());
    }
    else if(option==JOptionPane.NO_OPTION)
    {
      // No deletes the log at the stored path and creates an empty file in its place.
      File file = new File(localConfiguration.Log_file);
      try   {
        file.delete();
      }
      catch(SecurityException ex)     {
        System.out.println (" Security exception during file creation");
      }
      try
      {
        file.createNewFile();
      }
      catch(IOException ex)     {
        System.out.println (" IO error during file creation");
      }
      catch(SecurityException ex)     {
        System.out.println (" Security exception during file creation");
      }
      // Called on this path only, after the empty file has been created.
      mW.eventsLogFile();
    }
  }

  void Log_Redraw(siiConfiguration sC) {
    // Log_flag 0 locks the log widgets and any other value unlocks them. Both radio buttons are
    // set explicitly because this also runs from jbInit, where no click has selected either one.
    if (sC.Log_flag == 0)
    {
      Log_tfName.setEditable(false);
      Log_tfLocation.setEditable(false);
      Log_rbEnable.setSelected(false);
      Log_rbDisable.setSelected(true);
      Log_btnBrowse.setEnabled(false);
      Log_btnPurge.setEnabled(false);
    }
    else
    {
      Log_tfName.setEditable(true);
      Log_tfLocation.setEditable(true);
      Log_rbEnable.setSelected(true);
      Log_rbDisable.setSelected(false);
      Log_btnBrowse.setEnabled(true);
      Log_btnPurge.setEnabled(true);
    }
  }

  /**
   * Picks the info sound with a chooser; the warning and error handlers below repeat the same
   * steps for their own field and setting.
   */
  void Audio_btnInfoBrowse_actionPerformed(ActionEvent e) {
    JFileChooser chooser = new JFileChooser();
    // AudioFilter limits what the chooser lists, and the chooser starts in the configuration's
    // media path.
    AudioFilter filter = new AudioFilter();
    chooser.setFileFilter(filter);
    chooser.setDialogTitle("Select file:");
    chooser.setCurrentDirectory(new File(localConfiguration.getConfigPathMedia()));

    int result = chooser.showDialog(this,"Ok");
    // Cancel leaves both the field and Audio_info unchanged.
    if(result==JFileChooser.CANCEL_OPTION) return;
    Audio_tfInfoSound.setText(chooser.getSelectedFile().getName());
    // The field shows only the file name, while the configuration gets the absolute path, and the
    // change takes effect before OK.
    localConfiguration.Audio_info = chooser.getSelectedFile().getAbsolutePath();
  }

  /**
   * Same steps as the info browse handler, writing Audio_warning and its field.
   */
  void Audio_btnWarnBrowse_actionPerformed(ActionEvent e) {
    JFileChooser chooser = new JFileChooser();
    AudioFilter filter = new AudioFilter();
    chooser.setFileFilter(filter);
    chooser.setDialogTitle("Select file:");
    chooser.setCurrentDirectory(new File(localConfiguration.getConfigPathMedia()));

    int result = chooser.showDialog(this,"Ok");
    if(result==JFileChooser.CANCEL_OPTION) return;
    Audio_tfWarnSound.setText(chooser.getSelectedFile().getName());
    localConfiguration.Audio_warning = chooser.getSelectedFile().getAbsolutePath();
  }

  /**
   * Same steps as the info browse handler, writing Audio_error and its field.
   */
  void Audio_btnErrBrowse_actionPerformed(ActionEvent e) {
    JFileChooser chooser = new JFileChooser();
    AudioFilter filter = new AudioFilter();
    chooser.setFileFilter(filter);
    chooser.setDialogTitle("Select file:");
    chooser.setCurrentDirectory(new File(localConfiguration.getConfigPathMedia()));

    int result = chooser.showDialog(this,"Ok");
    if(result==JFileChooser.CANCEL_OPTION) return;
    Audio_tfErrSound.setText(chooser.getSelectedFile().getName());
    localConfiguration.Audio_error = chooser.getSelectedFile().getAbsolutePath();
  }

  void Audio_btnInfoDisable_actionPerformed(ActionEvent e) {
    // The marker "disabled" is both stored and shown, and jbInit shows it unchanged when the
    // dialog opens again.
    localConfiguration.Audio_info = "disabled";
    Audio_tfInfoSound.setText(localConfiguration.Audio_info);
  }

  void Audio_btnWarnDisable_actionPerformed(ActionEvent e) {
    // As for the info sound, for the warning sound.
    localConfiguration.Audio_warning = "disabled";
    Audio_tfWarnSound.setText(localConfiguration.Audio_warning);
  }

  void Audio_btnErrDisable_actionPerformed(ActionEvent e) {
    // As for the info sound, for the error sound.
    localConfiguration.Audio_error = "disabled";
    Audio_tfErrSound.setText(localConfiguration.Audio_error);
  }

  void Popup_sliderLevel_stateChanged(ChangeEvent e) {
    // Same as the event slider, with the keys Popup_State_0 to Popup_State_3, and
    // Popup_configlevel written at once.
    int Value = Popup_sliderLevel.getValue();
    Popup_tpStates.setText(siiPropertiesResources.getString("Popup_State_"+Value));
    localConfiguration.Popup_configlevel = Value;
  }
}
