// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm;

import com.tridium.ddf.comm.defaultComm.BDdfTransmitter;
import com.tridium.ddf.comm.req.BIDdfRequest;

import javax.baja.sys.BComponent;

/** A device's communicator: its transactionManager and transmitter properties do the work. */
public abstract class BDdfCommunicator
  extends BComponent
{
  public BIDdfTransactionMgr getDdfTransactionMgr() { return (BIDdfTransactionMgr)get("transactionManager"); }
  public BDdfTransmitter getDdfTransmitter() { return (BDdfTransmitter)get("transmitter"); }

  /** Hands the request to the transaction manager; returns when it is answered or has failed. */
  public void doCommunicate(BIDdfRequest req)
  {
    getDdfTransactionMgr().communicate(req);
  }
}
