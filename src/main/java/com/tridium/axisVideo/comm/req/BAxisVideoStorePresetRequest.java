package com.tridium.axisVideo.comm.req;

import com.tridium.axisVideo.identify.BAxisVideoCameraDeviceId;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.tridium.ddfVideo.comm.req.BDdfStorePresetReq;
import com.tridium.util.EscUtil;

import java.net.URLEncoder;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * Stores the camera's current position as a named server preset.
 */
public class BAxisVideoStorePresetRequest extends BDdfStorePresetReq
{

////////////////////////////////////////////////////////////////
// Factories
////////////////////////////////////////////////////////////////
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAxisVideoStorePresetRequest.class);  

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
////////////////////////////////////////////////////////////////
// BDdfRequest overrides
////////////////////////////////////////////////////////////////
  
  public BIDdfResponse processReceive(IDdfDataFrame frame) throws DdfResponseException
  {
    return new BDdfResponse();
  }
  
////////////////////////////////////////////////////////////////
// Implementation
////////////////////////////////////////////////////////////////

  /** 
   * Get the request up through "/axis-cgi/com/ptzconfig.cgi?", i.e.
   * everything before the query parameters.
   */
  private final StringBuffer initUrlRequest()
  {
    // The cast requires the device id to be a BAxisVideoCameraDeviceId.
    BAxisVideoCameraDeviceId id = (BAxisVideoCameraDeviceId) getDeviceId();
    StringBuffer buf = new StringBuffer("http://");
    buf.append(id.getUrlAddress());
    buf.append("/axis-cgi/com/ptzconfig.cgi?");
    return buf;
  }
  
  /**
   * Get the "setserverpresetname=" query parameter built from the
   * URL-encoded preset position name.
   */
  private final String getStorePresetUrlParams()
  {
    // The position is expected to be a BDynamicEnum; its tag is the preset name.
    BDynamicEnum dEnum = (BDynamicEnum)getPosition();
  
    // The tag is slot-unescaped and then URL-encoded, so spaces and reserved characters can go in
    // the query.
    String name = EscUtil.slot.unescape(dEnum.getTag());
    String posStr = URLEncoder.encode(name);

    // The check runs on the encoded string, where a '~' is %7E; such a name is rejected rather than stored.
    if(posStr.indexOf("%7E") >= 0 )
    	throw new IllegalArgumentException(LEX.getText("TildeNotAllowedInPresetName"));
    else if(name.length() > 31) //Camera Max Length, cut before encoding so no escape is cut
      	posStr = URLEncoder.encode(name.substring(0, 31));
    return "setserverpresetname=" + posStr;
  }

  
  public byte[] toByteArray()
  {    
    StringBuffer buf = initUrlRequest();
    buf.append(getStorePresetUrlParams());
  
    return buf.toString().getBytes();
  } 
  
  ////////////////////////////////////////////////////////////////
  // Constants
  ////////////////////////////////////////////////////////////////
  
  /**
   * Lexicon module for this class.
   */
  public static final Lexicon LEX = Lexicon.make(BAxisVideoMoveToPresetRequest.class);  

}
