// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.nre.util;

/** Base64 decoding. */
public final class Base64
{
  public static byte[] decode(String s) { return java.util.Base64.getDecoder().decode(s.trim()); }
}
