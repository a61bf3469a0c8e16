// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.naming;

/**
 * Slot names: letters, digits (not first) and '_' stand as they are; any other character is
 * written as $xx (two hex digits) or $uxxxx.
 */
public final class SlotPath
{
  public static String escape(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      boolean plain = c < 0x80 && (Character.isLetter(c) || c == '_' || (i > 0 && Character.isDigit(c)));
      if (plain) sb.append(c);
      else if (c < 0x100) sb.append('$').append(String.format("%02x", (int)c));
      else sb.append("$u").append(String.format("%04x", (int)c));
    }
    return sb.toString();
  }

  public static String unescape(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '$' && i + 1 < s.length() && s.charAt(i + 1) == 'u' && i + 5 < s.length())
      {
        sb.append((char)Integer.parseInt(s.substring(i + 2, i + 6), 16));
        i += 5;
      }
      else if (c == '$' && i + 2 < s.length())
      {
        sb.append((char)Integer.parseInt(s.substring(i + 1, i + 3), 16));
        i += 2;
      }
      else sb.append(c);
    }
    return sb.toString();
  }
}
