// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.nre.util;

/** Text helpers. */
public final class TextUtil
{
  /** Splits at each separator and trims every piece. */
  public static String[] splitAndTrim(String s, char sep)
  {
    String[] parts = s.split(java.util.regex.Pattern.quote(String.valueOf(sep)), -1);
    for (int i = 0; i < parts.length; i++) parts[i] = parts[i].trim();
    return parts;
  }
}
