/*
 * Builds the HTTP GET request that moves an Axis camera to a server preset chosen by name, and
 * treats any received frame as success. toByteArray joins the device's URL address, the ptz.cgi
 * path and a gotoserverpresetname parameter taken from the tag of the request's position enum.
 */
package com.tridium.axisVideo.comm.req;

import com.tridium.axisVideo.identify.BAxisVideoCameraDeviceId;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.tridium.ddfVideo.comm.req.BDdfMoveToPresetReq;
import com.tridium.util.EscUtil;

import java.net.URLEncoder;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * BAxisVideoMoveToPresetRequest moves an Axis IP-based video camera
 * to a named preset position.
 *
 */
public class BAxisVideoMoveToPresetRequest
  extends BDdfMoveToPresetReq
{                                  

////////////////////////////////////////////////////////////////
// AX
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BAxisVideoMoveToPresetRequest.class);
  public Type getType() { return TYPE; }             

  /**
   * Any frame received yields an empty response, and its body is not parsed.
   */
  public BIDdfResponse processReceive(IDdfDataFrame frame) throws DdfResponseException
  {
    return new BDdfResponse();
  }            

  private final StringBuffer initUrlRequest()
  {
    BAxisVideoCameraDeviceId deviceId = (BAxisVideoCameraDeviceId)getDeviceId();
    StringBuffer sb = new StringBuffer("http://");
    sb.append(deviceId.getUrlAddress());
    sb.append("/axis-cgi/com/ptz.cgi?");
    return sb;
  }

  private final String getMoveToPresetUrlParams()
  {
    // The position must be a BDynamicEnum; its tag is slot-escaped, so it is unescaped to recover
    // the plain name before URL encoding.
    BDynamicEnum pos = (BDynamicEnum)getPosition();
    String name = EscUtil.slot.unescape(pos.getTag());
    String presetName = URLEncoder.encode(name);

    // The tilde check runs on the URL-encoded name, where encoding has turned a '~' into %7E.
    if (presetName.indexOf("%7E") >= 0)
      throw new IllegalArgumentException(LEX.getText("TildeNotAllowedInPresetName"));

    // truncate name to 31 chars before it is encoded, so no escape is cut
    if (name.length() > 31)
      presetName = URLEncoder.encode(name.substring(0, 31));

    // A 40-character name sends only its first 31 characters, encoded, while shorter names are
    // sent encoded in full. A tilde in the name throws IllegalArgumentException out of
    // toByteArray, so no request bytes are produced.
    return "gotoserverpresetname=" + presetName;
  }

  public byte[] toByteArray()
  {
    StringBuffer sb = initUrlRequest();
    sb.append(getMoveToPresetUrlParams());

    return sb.toString().getBytes();
  }
  
  /**
   * Supplies the localized text for the tilde error.
   */
  public static final Lexicon LEX = Lexicon.make(BAxisVideoMoveToPresetRequest.class);
}
