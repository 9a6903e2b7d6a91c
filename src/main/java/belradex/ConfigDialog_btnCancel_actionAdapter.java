/*
 * Forwards the Cancel button's action event to the cancel handler of the ConfigWindow it was built
 * with.
 */
package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigDialog_btnCancel_actionAdapter
    implements ActionListener {
  ConfigWindow adaptee;

  ConfigDialog_btnCancel_actionAdapter(ConfigWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.panelConfig_CANCEL_actionPerformed(e);
  }
}
