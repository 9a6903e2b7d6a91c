package belradex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventsPollListener implements ActionListener {
  
  // Timer handler that polls the adapters for events and dispatches
  // them to the log file, sound, popup and e-mail notification.

         private final MainWindow mainWindow;

        EventsPollListener(MainWindow mainWindow) {
          this.mainWindow = mainWindow;
        }

        public void actionPerformed(ActionEvent event) {

        int eventsCount = 0;

        eventsCount = DataPump.getAdapterData_Events();

        // Handlers run only when the poll returned events; RIO polling status is read on every
        // tick regardless.
        if (eventsCount != 0) {
          // Logging is gated by the config flag; sound, popup and e-mail handlers always get the
          // count.
          if (siiConfiguration.Log_flag != 0) {
            // log the events
            mainWindow.eventsLogFile();
          }

          mainWindow.eventsSound(eventsCount);
          mainWindow.eventsPopup(eventsCount);
          mainWindow.eventsNotify(eventsCount);
      }

        // Schedule RIO Polling information
        DataPump.getAdapterData_RioPollingStatus();
    }
  }
