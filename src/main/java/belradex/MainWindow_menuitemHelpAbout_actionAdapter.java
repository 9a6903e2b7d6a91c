package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the Help menu's About item to MainWindow.
 */
class MainWindow_menuitemHelpAbout_actionAdapter
    implements ActionListener {
  MainWindow adaptee;

  MainWindow_menuitemHelpAbout_actionAdapter(MainWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuitemHelpAbout_actionPerformed(e);
  }
}
