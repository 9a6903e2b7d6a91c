package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the Config menu's Email item to MainWindow.
 */
class MainWindow_menuitemConfigEmail_actionAdapter
    implements ActionListener {
  MainWindow adaptee;

  MainWindow_menuitemConfigEmail_actionAdapter(MainWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuitemConfigEmail_actionPerformed(e);
  }
}
