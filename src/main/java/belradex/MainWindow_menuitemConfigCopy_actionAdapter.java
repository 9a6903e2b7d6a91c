package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the Config menu's Copy item to MainWindow.
 */
class MainWindow_menuitemConfigCopy_actionAdapter
    implements ActionListener {
  MainWindow adaptee;

  MainWindow_menuitemConfigCopy_actionAdapter(MainWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuitemConfigCopy_actionPerformed(e);
  }
}
