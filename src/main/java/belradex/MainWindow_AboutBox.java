/*
 * Shows a dialog with the program title, the GUI version as major.minor from MainWindow's static
 * fields, and an OK button. Both OK and the window's close box dispose it. The constructor lays
 * the components out in jbInit and then packs the dialog to their preferred size, so the layout
 * has to be complete before pack runs.
 */
package belradex;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * About box: the program title and its version, closed by OK.
 */
public class MainWindow_AboutBox extends JDialog implements ActionListener
{
  JPanel panel1 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  JPanel insetsPanel2 = new JPanel();
  JLabel label1 = new JLabel();
  JLabel label2 = new JLabel();
  JButton button1 = new JButton();

  public MainWindow_AboutBox(Frame parent)
  {
    super(parent);
    // Window events must be enabled so that processWindowEvent receives WINDOW_CLOSING without a
    // registered WindowListener.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try
    {
      // A layout failure is only printed, and the dialog is still packed and returned.
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    pack();
  }

  private void jbInit() throws Exception
  {
    setTitle(siiPropertiesResources.getString("Menu_HelpAbout"));
    setResizable(false);
    label1.setText(siiPropertiesResources.getString("Title"));
    // With major 100 and minor 12 the label reads "GUI version 100.12" when SysConf_InfoVersion is
    // "GUI version".
    label2.setText(siiPropertiesResources.getString("SysConf_InfoVersion") + " "
        + MainWindow.siiGUI_major + "." + MainWindow.siiGUI_minor);
    insetsPanel1.setLayout(new GridLayout(2, 1));
    insetsPanel1.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
    insetsPanel1.add(label1, null);
    insetsPanel1.add(label2, null);
    button1.setText(siiPropertiesResources.getString("state_ok"));
    button1.addActionListener(this);
    insetsPanel2.add(button1, null);
    panel1.setLayout(new BorderLayout());
    panel1.add(insetsPanel1, BorderLayout.CENTER);
    panel1.add(insetsPanel2, BorderLayout.SOUTH);
    getContentPane().add(panel1, null);
  }

  /**
   * Closing the window disposes it, as OK does.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      cancel();
    }
    // The superclass still handles the event after disposal, so any registered window listeners
    // are notified.
    super.processWindowEvent(e);
  }

  void cancel()
  {
    dispose();
  }

  public void actionPerformed(ActionEvent e)
  {
    // Only button1 registers this listener, so this check is a guard.
    if (e.getSource() == button1)
    {
      cancel();
    }
  }
}
