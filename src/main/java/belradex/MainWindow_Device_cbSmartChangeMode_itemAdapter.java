package belradex;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item events from the Device SMART change-mode combo box to MainWindow.
 */
class MainWindow_Device_cbSmartChangeMode_itemAdapter
    implements ItemListener {
  MainWindow adaptee;

  MainWindow_Device_cbSmartChangeMode_itemAdapter(MainWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.Device_cbSmartChangeMode_itemStateChanged(e);
  }
}
