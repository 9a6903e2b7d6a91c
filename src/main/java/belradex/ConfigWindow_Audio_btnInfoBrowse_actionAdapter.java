/*
 * Passes the info-sound Browse button's action event on to the matching handler of the
 * ConfigWindow it holds.
 */
package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigWindow_Audio_btnInfoBrowse_actionAdapter
    implements ActionListener {
  ConfigWindow adaptee;

  ConfigWindow_Audio_btnInfoBrowse_actionAdapter(ConfigWindow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.Audio_btnInfoBrowse_actionPerformed(e);
  }
}
