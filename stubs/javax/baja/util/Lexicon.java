// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * A module's texts: the properties file /&lt;module&gt;.lexicon on the class path, where the module
 * is the package segment after the vendor (com.tridium.axisVideo... gives axisVideo).
 */
public final class Lexicon
{
  public static Lexicon make(Class<?> cls)
  {
    String module = cls.getName().split("\\.")[2];
    Lexicon lex = new Lexicon();
    try (InputStream in = cls.getResourceAsStream("/" + module + ".lexicon"))
    {
      if (in != null) lex.texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
    catch (java.io.IOException e)
    {
      throw new java.io.UncheckedIOException(e);
    }
    return lex;
  }

  /** The text of a key, or the key itself when the lexicon lacks it. */
  public String getText(String key) { return texts.getProperty(key, key); }

  private final Properties texts = new Properties();
}
