package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the Config menu's Config item to MainWindow.
 */
class MainWindow_menuitemConfigConfig_actionAdapter
    implements ActionListener {
  MainWindow adaptee;

  MainWindow_menuitemConfigConfig_actionAdapter(MainWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuitemConfigConfig_actionPerformed(e);
  }
}
