package belradex;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * Plays the event sounds through javax.sound.sampled. A file or device that cannot play is
 * reported on standard output.
 */
public class siiAudio
{
  /**
   * Starts the sound file at path and returns while it plays.
   */
  public static void playSoundEvent(String path)
  {
    try
    {
      AudioInputStream stream = AudioSystem.getAudioInputStream(new File(path));
      final Clip clip = AudioSystem.getClip();
      clip.open(stream);
      // The line is given back to the device when the sound ends.
      clip.addLineListener(new LineListener()
      {
        public void update(LineEvent e)
        {
          if (e.getType() == LineEvent.Type.STOP)
            clip.close();
        }
      });
      clip.start();
    }
    catch (Exception e)
    {
      System.out.println("Unable to play sound: " + path);
    }
  }
}
