/*
 * Passes the warning-sound Browse button's action event on to the matching handler of the
 * ConfigWindow it holds.
 */
package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigWindow_Audio_btnWarnBrowse_actionAdapter
    implements ActionListener {
  ConfigWindow adaptee;

  ConfigWindow_Audio_btnWarnBrowse_actionAdapter(ConfigWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Audio_btnWarnBrowse_actionPerformed(e);
  }
}
