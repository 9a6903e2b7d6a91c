package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the Set members Remove button to MainWindow.
 */
class MainWindow_Set_btnMembersRemove_actionAdapter implements ActionListener {
  MainWindow adaptee;

  MainWindow_Set_btnMembersRemove_actionAdapter(MainWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Set_btnMembersRemove_actionPerformed(e);
  }
}
