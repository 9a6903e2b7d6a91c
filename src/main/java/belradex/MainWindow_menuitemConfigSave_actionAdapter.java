package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the Config menu's Save item to MainWindow.
 */
class MainWindow_menuitemConfigSave_actionAdapter
    implements ActionListener {
  MainWindow adaptee;

  MainWindow_menuitemConfigSave_actionAdapter(MainWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuitemConfigSave_actionPerformed(e);
  }
}
