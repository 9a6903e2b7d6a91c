package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the Device SMART change-mode button to MainWindow.
 */
class MainWindow_Device_btnSmartChangeMode_actionAdapter
    implements ActionListener {
  MainWindow adaptee;

  MainWindow_Device_btnSmartChangeMode_actionAdapter(MainWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Device_btnSmartChangeMode_actionPerformed(e);
  }
}
