/*
 * Loads the belradex.BelraDex bundle once, in a static initializer, and exposes it through static
 * getters. If the bundle is missing, the whole process exits with status 1 while the class is
 * first initialized, so no getter runs with an unloaded bundle.
 */
package belradex;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static access to the belradex.BelraDex bundle for the default locale. Failed lookups return
 * notFound instead of throwing.
 */
public class siiPropertiesResources
{
  public static int PREFERRED_HEIGHT;
  public static int PREFERRED_WIDTH;
  public static final String notFound = "??????";
  private static ResourceBundle resources;

  static
  {
    PREFERRED_HEIGHT = 100;

    PREFERRED_WIDTH = 100;
    try
    {
      resources = ResourceBundle.getBundle("belradex.BelraDex", Locale.getDefault());
    }
    catch (MissingResourceException mre) {
      System.err.println("File belradex/BelraDex.properties not found");
      System.exit(1);
    }
  }

  public static ResourceBundle getResource()
  {
    return resources;
  }

  /**
   * A static method that shares the class's name; it is not a constructor and returns the same
   * bundle as getResource.
   */
  public static ResourceBundle siiPropertiesResources()
  {
    return resources;
  }

  public static String getString(String key)
  {
    String str;
    try
    {
      str = resources.getString(key);
    }
    catch (NullPointerException e)
    {
      str = notFound;
    }
    catch (MissingResourceException e)
    {
      str = notFound;
    }

    return str;
  }

  /**
   * Performs the same lookup as getString.
   */
  public static String getStringKey(String Key)
  {
    String str;
    try
    {
      str = resources.getString(Key);
    }
    catch (NullPointerException e)
    {
      str = notFound;
    }
    catch (MissingResourceException e)
    {
      str = notFound;
    }

    return str;
  }

  public static String getObject(String key)
  {
    String str;
    try
    {
      // The cast throws ClassCastException for a non-String value, and that exception is not
      // caught here.
      str = (String)resources.getObject(key);
    }
    catch (NullPointerException e)
    {
      str = notFound;
    }
    catch (MissingResourceException e)
    {
      str = notFound;
    }

    return str;
  }
}
