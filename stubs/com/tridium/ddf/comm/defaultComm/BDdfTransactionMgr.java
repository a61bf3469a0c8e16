// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm.defaultComm;

import com.tridium.ddf.comm.BDdfCommunicator;
import com.tridium.ddf.comm.BIDdfTransactionMgr;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddf.comm.rsp.DdfResponseException;

import javax.baja.sys.BComponent;

/**
 * One transaction at a time: beginTransaction sends the request through the communicator's
 * transmitter, frameReceived hands the answer to the request, and doCheckOutstandingTimeout, after
 * an attempt without answer, spends one of the request's retries or fails it.
 */
public class BDdfTransactionMgr
  extends BComponent
  implements BIDdfTransactionMgr
{
  public synchronized void communicate(BIDdfRequest req)
  {
    try
    {
      beginTransaction(req);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      req.setFailureCause(e.toString());
    }
    finally
    {
      outstanding = null;
    }
  }

  protected void beginTransaction(BIDdfRequest req) throws Exception
  {
    outstanding = req;
    lastError = null;
    BDdfTransmitter transmitter = ((BDdfCommunicator)getParent()).getDdfTransmitter();
    while (outstanding == req)
    {
      try
      {
        frameReceived(transmitter.transmit(req));
      }
      catch (RuntimeException e)
      {
        throw e;
      }
      catch (Exception e)
      {
        lastError = e;
      }
      if (outstanding == req) doCheckOutstandingTimeout(req);
    }
  }

  protected void frameReceived(IDdfDataFrame frame)
  {
    BIDdfRequest req = outstanding;
    if (req == null) return;
    try
    {
      req.setResponse(req.processReceive(frame));
    }
    catch (DdfResponseException e)
    {
      req.setFailureCause(e.toString());
    }
    outstanding = null;
  }

  public void doCheckOutstandingTimeout(BIDdfRequest req)
  {
    if (outstanding != req) return;
    int left = req.getRemainingRetryCount();
    if (left > 0)
    {
      req.setRemainingRetryCount(left - 1);
      return;
    }
    req.setFailureCause(lastError == null ? "No response" : lastError.toString());
    outstanding = null;
  }

  private volatile BIDdfRequest outstanding;
  private Exception lastError;
}
