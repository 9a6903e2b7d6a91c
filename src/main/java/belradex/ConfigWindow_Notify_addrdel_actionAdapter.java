/*
 * Sends the notify address-delete control's action event to the matching handler of the
 * ConfigWindow it was given.
 */
package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigWindow_Notify_addrdel_actionAdapter
    implements ActionListener {
  ConfigWindow adaptee;

  ConfigWindow_Notify_addrdel_actionAdapter(ConfigWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Notify_addrdel_actionPerformed(e);
  }
}
