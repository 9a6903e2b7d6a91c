package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the toolbar's Config button to MainWindow.
 */
class MainWindow_toolbarConfig_actionAdapter
    implements ActionListener {
  MainWindow adaptee;

  MainWindow_toolbarConfig_actionAdapter(MainWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.toolbarConfig_actionPerformed(e);
  }
}
