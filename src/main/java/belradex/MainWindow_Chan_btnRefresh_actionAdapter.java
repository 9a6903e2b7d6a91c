package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the Chan refresh button to MainWindow's handler.
 */
class MainWindow_Chan_btnRefresh_actionAdapter
    implements ActionListener {
  MainWindow adaptee;

  MainWindow_Chan_btnRefresh_actionAdapter(MainWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Chan_btnRefresh_actionPerformed(e);
  }
}
