// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfHttp.comm.rsp;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddfHttp.identify.BDdfHttpInspectPointId;

import javax.baja.sys.BajaRuntimeException;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

/** The page read for an inspect request; its text is the frame's body. */
public class BDdfHttpInspectReadResponse
  extends BDdfResponse
{
  public BDdfHttpInspectReadResponse() {}

  public BDdfHttpInspectReadResponse(IDdfDataFrame frame, String url)
  {
    htmlText = new String(frame.getFrameBytes());
  }

  /** The point id's regular expression group in the html (this page's text when null). */
  public String inspectHtml(String html, BDdfHttpInspectPointId id)
  {
    try
    {
      if (!oroMatcher.contains(html == null ? htmlText : html, oroCompiler.compile(id.getRegExp()))) return null;
      return oroMatcher.getMatch().group(id.getRegExpGroup());
    }
    catch (MalformedPatternException e)
    {
      throw new BajaRuntimeException(e);
    }
  }

  protected String htmlText = "";
  protected Perl5Compiler oroCompiler = new Perl5Compiler();
  protected Perl5Matcher oroMatcher = new Perl5Matcher();
}
