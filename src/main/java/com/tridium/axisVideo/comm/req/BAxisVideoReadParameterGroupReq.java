package com.tridium.axisVideo.comm.req;

import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.axisVideo.comm.rsp.BAxisVideoReadParameterGroupRsp;
import com.tridium.axisVideo.identify.BAxisVideoCameraDeviceId;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.tridium.ddfHttp.comm.req.BDdfHttpInspectReadRequest;
import com.tridium.ddfHttp.identify.BDdfHttpInspectDeviceId;
import com.tridium.ddfHttp.identify.BDdfHttpInspectReadParams;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class provides the basis for requesting parameter group
 * data from an Axis Camera.  By default it uses the action
 * "list", which returns the parameters and their values.
 */
public class BAxisVideoReadParameterGroupReq extends BDdfHttpInspectReadRequest
{

////////////////////////////////////////////////////////////////
// Factories
////////////////////////////////////////////////////////////////
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAxisVideoReadParameterGroupReq.class);  

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////

  public BAxisVideoReadParameterGroupReq()
  {
    // The no-argument constructor only resets state; it sets no device id or read parameters, so
    // those must be set before the request is sent.
    init();
  }

  /**
   * Construct a read parameter group request for the given group
   * of parameters on the target Axis Camera, using the action "list".
   */
  public BAxisVideoReadParameterGroupReq(BAxisVideoCamera camera, String group)
  {
    // Delegates with the action "list", so the request reads the parameters of the group and their
    // values.
    this(camera, "list", group);
  }

  /**
   *  Construct a read parameter group request for the parameter group
   *  specified, using the action specified.
   *  This calls the 4-parameter constructor, with the 4th parameter (groupKeyed) set to true.
   */
  public BAxisVideoReadParameterGroupReq(BAxisVideoCamera camera, String action, String group) {
    // The group is always sent as a keyed "group=" parameter on this path.
    this(camera, action, group, true);
  }

  /**
   * Construct a request for "axis-cgi/admin/param.cgi" on the camera.
   *
   * @param camera the target camera
   * @param action the value of the "action" query parameter
   * @param group appended to the query after the action
   * @param groupKeyed true to append group as "&amp;group=" + group, false to append
   * group directly after a '&amp;'
   */
  public BAxisVideoReadParameterGroupReq(BAxisVideoCamera camera, String action,
                                         String group, boolean groupKeyed) {
    init();
    // The cast requires the camera's device id to be a BAxisVideoCameraDeviceId; any other id type
    // fails here with a ClassCastException.
    BAxisVideoCameraDeviceId id = (BAxisVideoCameraDeviceId) camera.getDeviceId();
    BDdfHttpInspectDeviceId target = new BDdfHttpInspectDeviceId();
    target.setUrl("http://" + id.getUrlAddress());
    setDeviceId(target);
    // The path has no leading slash, so it is relative to the target URL.
    String url = "axis-cgi/admin/param.cgi?action=" + action;
    // With action "list" and group "Image", the keyed form gives
    // "axis-cgi/admin/param.cgi?action=list&group=Image". The unkeyed form gives
    // "...action=list&Image", which lets the caller pass its own "name=value" pairs.
    if (groupKeyed) {
      url = url + "&group=";
    } else {
      url = url + '&';
    }
    // The group is appended as given, with no URL encoding, so the caller must supply text that is
    // already valid in a query.
    url = url + group;
    BDdfHttpInspectReadParams readParams = new BDdfHttpInspectReadParams();
    readParams.setUrl(url);
    setReadParameters(readParams);
  }
  
  public BIDdfResponse processReceive(IDdfDataFrame frame) throws DdfResponseException
  {
    // Each received frame replaces the stored response, so getRsp returns the most recent one.
    rsp = new BAxisVideoReadParameterGroupRsp(frame, urlAddress);
    return rsp;
  }
  
  /**
   * Returns null until a frame has been received.
   */
  public BAxisVideoReadParameterGroupRsp getRsp()
  {
    return rsp;
  }

  
  ////////////////////////////////////////////////////////////////
  // Implementation
  ////////////////////////////////////////////////////////////////
  
  private final void init()
  {
    firstPass = false;
    rsp = null;
  }
  
  protected boolean firstPass;
  
  protected BAxisVideoReadParameterGroupRsp rsp; 

}
