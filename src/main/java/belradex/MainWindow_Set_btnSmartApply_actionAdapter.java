package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the Set SMART Apply button to MainWindow.
 */
class MainWindow_Set_btnSmartApply_actionAdapter
    implements ActionListener {
  MainWindow adaptee;

  MainWindow_Set_btnSmartApply_actionAdapter(MainWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Set_btnSmartApply_actionPerformed(e);
  }
}
