package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the toolbar's Save button to MainWindow.
 */
class MainWindow_toolbarSave_actionAdapter
    implements ActionListener {
  MainWindow adaptee;

  MainWindow_toolbarSave_actionAdapter(MainWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.toolbarSave_actionPerformed(e);
  }
}
