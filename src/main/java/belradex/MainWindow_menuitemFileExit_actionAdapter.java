package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the File menu's Exit item to MainWindow.
 */
class MainWindow_menuitemFileExit_actionAdapter
    implements ActionListener {
  MainWindow adaptee;

  MainWindow_menuitemFileExit_actionAdapter(MainWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuitemFileExit_actionPerformed(e);
  }
}
