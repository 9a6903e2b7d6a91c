/*
 * Filters a file chooser down to folders and WAV, AU and AIFF sound files.
 */
package belradex;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File-chooser filter that lists folders and sound files.
 */
class AudioFilter extends FileFilter
{
  public boolean accept(File f)
  {
    // Lower-casing first makes the extension test case-insensitive, so SOUND.WAV is accepted too.
    String name = f.getName().toLowerCase();
    return f.isDirectory() || name.endsWith(".wav") || name.endsWith(".au")
        || name.endsWith(".aif") || name.endsWith(".aiff");
  }

  public String getDescription()
  {
    return siiPropertiesResources.getString("Audio_filter");
  }
}
