package belradex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * C-style formatting of the event log lines: each %d, %i, %u, %x, %X, %s or %c (with flags, width
 * and precision, length letters h and l ignored) takes the next argument in order; %% is a percent
 * sign.
 */
public class siiSprintf
{
  private static final Pattern spec = Pattern.compile("%([-+ 0#]*\\d*(?:\\.\\d+)?)[hl]*([diuxXsc%])");

  public static String sprintf(String format, Object[] args)
  {
    StringBuffer out = new StringBuffer();
    Matcher m = spec.matcher(format);
    int argIdx = 0;

    while (m.find())
    {
      String text = "%";
      if (!m.group(2).equals("%"))
      {
        // Java has no %i or %u; both print as %d.
        text = String.format("%" + m.group(1) + m.group(2).replaceAll("[iu]", "d"), args[argIdx++]);
      }
      m.appendReplacement(out, Matcher.quoteReplacement(text));
    }
    m.appendTail(out);
    return out.toString();
  }
}
