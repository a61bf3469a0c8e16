/*
 * Reads values out of an HTTP reply body with Perl5-style regular expressions. The body is the
 * htmlText given to the constructor, and the pattern compiler and matcher are fields inherited
 * from the base response. inspectHtml returns the groups of the first match, while the two
 * one-argument helpers build a key=value pattern and pass it to the base class's two-argument
 * inspectHtml.
 */
package com.tridium.axisVideo.comm.rsp;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddfHttp.comm.rsp.BDdfHttpInspectReadResponse;
import com.tridium.ddfHttp.identify.BDdfHttpInspectPointId;

import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;

public class BAxisVideoReadParameterGroupRsp
  extends BDdfHttpInspectReadResponse
{

  public BAxisVideoReadParameterGroupRsp() {}
  
  public BAxisVideoReadParameterGroupRsp(IDdfDataFrame frame, String htmlText)
  {
    super(frame, htmlText);
  }
  
  /**
   * Group 0 is the whole match, so asking for group 2 returns three entries: groups 0, 1 and 2.
   * Returns null when nothing matches, and a malformed pattern is rethrown as
   * BajaRuntimeException.
   */
  public String[] inspectHtml(String regExp, int group)
  {
    Pattern pattern;
    try
    {
      pattern = oroCompiler.compile(regExp);
    }
    catch (MalformedPatternException e)
    {
      throw new BajaRuntimeException(e);
    }

    if (oroMatcher.contains(htmlText, pattern))
    {
      // getMatch reports the match found by the contains call just above, so it must run only
      // after that call returns true.
      MatchResult matchResult = oroMatcher.getMatch();
      
      String[] s = new String[group + 1];
      
      for(int i = 0; i < s.length; i++)
      {
        s[i] = matchResult.group(i);
      }
      
      return s;
    }
    
    return null;
  }
  
  public String inspectLeftHtml(String regExp)
  {
    BDdfHttpInspectPointId params = new BDdfHttpInspectPointId();
    // For regExp "Mode" the pattern becomes "Mode=(.*)", and group 1 yields what follows the
    // equals sign.
    params.setRegExp(regExp + "=(.*)");
    params.setRegExpGroup(1);
    
    return super.inspectHtml(null, params);
  }
  
  public String inspectRightHtml(String regExp)
  {
    BDdfHttpInspectPointId params = new BDdfHttpInspectPointId();
    // Mirrors inspectLeftHtml: for "on" the pattern "(.*)=on" captures what precedes the equals
    // sign.
    params.setRegExp("(.*)=" + regExp);
    params.setRegExpGroup(1);
    
    return super.inspectHtml(null, params);
  }  
/*-
class BAxisVideoReadParameterGroupRsp
{
  properties
  {
  }
  actions
  {
  }
}
+*/

  //region Definition
  public static final Type TYPE = Sys.loadType(BAxisVideoReadParameterGroupRsp.class);
  public Type getType() { return TYPE; }

  //endregion Definition
}
