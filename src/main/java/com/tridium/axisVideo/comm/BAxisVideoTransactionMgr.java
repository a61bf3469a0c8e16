package com.tridium.axisVideo.comm;

import com.tridium.axisVideo.comm.req.BAxisVideoReadParameterGroupReq;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddf.comm.singleTransaction.BDdfSingleTransactionMgr;

import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAxisVideoTransactionMgr manages the request transactions of the Axis video driver.
 */
public class BAxisVideoTransactionMgr
  extends BDdfSingleTransactionMgr
{              

//////////////////////////////////////////////////////////////////
// Request
//////////////////////////////////////////////////////////////////

  protected void beginTransaction(BIDdfRequest req)
    throws Exception
  {
    // Parameter group reads get at least 5 retries and a 20 second response timeout. Values
    // already above these floors are left unchanged, so nothing is ever lowered.
    if (req instanceof BAxisVideoReadParameterGroupReq)
    {
      // allow at least 5 retries for parameter group reads
      if (req.getRemainingRetryCount() < 5)
        req.setRemainingRetryCount(5);
      // allow at least 20 seconds for the response
      if (req.getResponseTimeout().getMillis() < 20000)
        req.setResponseTimeout(BRelTime.make(20000));
    }

    // The adjustments must happen before the superclass starts the transaction so that they take
    // effect on this attempt.
    super.beginTransaction(req);
  }

  /**
   * Ignores an IllegalMonitorStateException thrown by the superclass.
   */
  protected void frameReceived(IDdfDataFrame frame)
  {
    // An IllegalMonitorStateException from the superclass is swallowed here so that a received
    // frame cannot raise it to the caller. Any other exception still propagates.
    try
    {
      super.frameReceived(frame);
    }
    catch (IllegalMonitorStateException e)
    {
      // intentionally ignored
    }
  }
  
  /**
   * Ignores an IllegalMonitorStateException thrown by the superclass.
   */
  public void doCheckOutstandingTimeout(BIDdfRequest req)
  {
    // Same handling as frameReceived: only IllegalMonitorStateException is suppressed during the
    // timeout check.
    try
    {
      super.doCheckOutstandingTimeout(req);
    }
    catch (IllegalMonitorStateException e)
    {
      // intentionally ignored
    }
  }  

////////////////////////////////////////////////////////////////
// AX
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BAxisVideoTransactionMgr.class);
  public Type getType() { return TYPE; }             
}
