package com.tridium.axisVideo.comm;

import com.tridium.ddf.IDdfFacetConst;
import com.tridium.ddf.comm.BIDdfTransactionMgr;
import com.tridium.ddf.comm.defaultComm.BDdfNullUnsolicitedMgr;
import com.tridium.ddf.comm.defaultComm.BDdfTransactionMgr;
import com.tridium.ddf.comm.defaultComm.BDdfTransmitter;
import com.tridium.ddf.comm.defaultComm.BDdfUnsolicitedMgr;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddf.poll.BDdfPollScheduler;
import com.tridium.ddfHttp.comm.BDdfHttpCommunicator;
import com.tridium.ddfRtsp.comm.BIDdfRtspCommunicator;

import javax.baja.security.BPassword;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This HTTP communicator also carries the RTSP stream settings exposed through
 * BIDdfRtspCommunicator. The transmitter and transaction manager defaults are the camera-specific
 * classes.
 */
public class BAxisVideoHttpCommunicator
  extends BDdfHttpCommunicator
  implements BIDdfRtspCommunicator
{

////////////////////////////////////////////////////////////////
// Slots
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code transmitter} property.
   * @see #getTransmitter
   * @see #setTransmitter
   */
  public static final Property transmitter = newProperty(0, new BAxisVideoTransmitter(), null);
  
  /**
   * Get the {@code transmitter} property.
   * @see #transmitter
   */
  public BDdfTransmitter getTransmitter() { return (BDdfTransmitter)get(transmitter); }
  
  /**
   * Set the {@code transmitter} property.
   * @see #transmitter
   */
  public void setTransmitter(BDdfTransmitter v) { set(transmitter, v, null); }
  
  /**
   * Slot for the {@code pollScheduler} property.
   * @see #getPollScheduler
   * @see #setPollScheduler
   */
  public static final Property pollScheduler = newProperty(Flags.HIDDEN, new BDdfPollScheduler(), null);
  
  /**
   * Get the {@code pollScheduler} property.
   * @see #pollScheduler
   */
  public BDdfPollScheduler getPollScheduler() { return (BDdfPollScheduler)get(pollScheduler); }
  
  /**
   * Set the {@code pollScheduler} property.
   * @see #pollScheduler
   */
  public void setPollScheduler(BDdfPollScheduler v) { set(pollScheduler, v, null); }
  
  /**
   * Slot for the {@code unsolicitedMgr} property.
   * @see #getUnsolicitedMgr
   * @see #setUnsolicitedMgr
   */
  public static final Property unsolicitedMgr = newProperty(Flags.HIDDEN, new BDdfNullUnsolicitedMgr(), null);
  
  /**
   * Get the {@code unsolicitedMgr} property.
   * @see #unsolicitedMgr
   */
  public BDdfUnsolicitedMgr getUnsolicitedMgr() { return (BDdfUnsolicitedMgr)get(unsolicitedMgr); }
  
  /**
   * Set the {@code unsolicitedMgr} property.
   * @see #unsolicitedMgr
   */
  public void setUnsolicitedMgr(BDdfUnsolicitedMgr v) { set(unsolicitedMgr, v, null); }
  
  /**
   * Slot for the {@code transactionManager} property.
   * @see #getTransactionManager
   * @see #setTransactionManager
   */
  public static final Property transactionManager = newProperty(0, new BAxisVideoTransactionMgr(), null);
  
  /**
   * Get the {@code transactionManager} property.
   * @see #transactionManager
   */
  public BDdfTransactionMgr getTransactionManager() { return (BDdfTransactionMgr)get(transactionManager); }
  
  /**
   * Set the {@code transactionManager} property.
   * @see #transactionManager
   */
  public void setTransactionManager(BDdfTransactionMgr v) { set(transactionManager, v, null); }
  
  /**
   * Slot for the {@code useRtspStream} property.
   * @see #getUseRtspStream
   * @see #setUseRtspStream
   */
  public static final Property useRtspStream = newProperty(0, false, IDdfFacetConst.MGR_INCLUDE);
  
  /**
   * Get the {@code useRtspStream} property.
   * @see #useRtspStream
   */
  public boolean getUseRtspStream() { return getBoolean(useRtspStream); }
  
  /**
   * Set the {@code useRtspStream} property.
   * @see #useRtspStream
   */
  public void setUseRtspStream(boolean v) { setBoolean(useRtspStream, v, null); }
  
  /**
   * Slot for the {@code useTcpTransport} property.
   * @see #getUseTcpTransport
   * @see #setUseTcpTransport
   */
  public static final Property useTcpTransport = newProperty(0, false, IDdfFacetConst.MGR_INCLUDE);
  
  /**
   * Get the {@code useTcpTransport} property.
   * @see #useTcpTransport
   */
  public boolean getUseTcpTransport() { return getBoolean(useTcpTransport); }
  
  /**
   * Set the {@code useTcpTransport} property.
   * @see #useTcpTransport
   */
  public void setUseTcpTransport(boolean v) { setBoolean(useTcpTransport, v, null); }
  
  /**
   * Slot for the {@code rtspUsername} property.
   * @see #getRtspUsername
   * @see #setRtspUsername
   */
  public static final Property rtspUsername = newProperty(0, "root", IDdfFacetConst.MGR_INCLUDE);
  
  /**
   * Get the {@code rtspUsername} property.
   * @see #rtspUsername
   */
  public String getRtspUsername() { return getString(rtspUsername); }
  
  /**
   * Set the {@code rtspUsername} property.
   * @see #rtspUsername
   */
  public void setRtspUsername(String v) { setString(rtspUsername, v, null); }
  
  /**
   * Slot for the {@code rtspPassword} property.
   * @see #getRtspPassword
   * @see #setRtspPassword
   */
  public static final Property rtspPassword = newProperty(0, BPassword.make( "root" ), IDdfFacetConst.MGR_INCLUDE);
  
  /**
   * Get the {@code rtspPassword} property.
   * @see #rtspPassword
   */
  public BPassword getRtspPassword() { return (BPassword)get(rtspPassword); }
  
  /**
   * Set the {@code rtspPassword} property.
   * @see #rtspPassword
   */
  public void setRtspPassword(BPassword v) { set(rtspPassword, v, null); }
  
  /**
   * Slot for the {@code hostName} property.
   * @see #getHostName
   * @see #setHostName
   */
  public static final Property hostName = newProperty(0, "", IDdfFacetConst.MGR_INCLUDE);
  
  /**
   * Get the {@code hostName} property.
   * @see #hostName
   */
  public String getHostName() { return getString(hostName); }
  
  /**
   * Set the {@code hostName} property.
   * @see #hostName
   */
  public void setHostName(String v) { setString(hostName, v, null); }
  
  /**
   * Slot for the {@code controlPort} property.
   * @see #getControlPort
   * @see #setControlPort
   */
  public static final Property controlPort = newProperty(0, 554, null);
  
  /**
   * Get the {@code controlPort} property.
   * @see #controlPort
   */
  public int getControlPort() { return getInt(controlPort); }
  
  /**
   * Set the {@code controlPort} property.
   * @see #controlPort
   */
  public void setControlPort(int v) { setInt(controlPort, v, null); }
  
  /**
   * Slot for the {@code dataPort} property.
   * @see #getDataPort
   * @see #setDataPort
   */
  public static final Property dataPort = newProperty(0, 9000, null);
  
  /**
   * Get the {@code dataPort} property.
   * @see #dataPort
   */
  public int getDataPort() { return getInt(dataPort); }
  
  /**
   * Set the {@code dataPort} property.
   * @see #dataPort
   */
  public void setDataPort(int v) { setInt(dataPort, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  /**
   * The slots declared above are registered through this Type.
   */
  public static final Type TYPE = Sys.loadType(BAxisVideoHttpCommunicator.class);

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////
  
 /**
  * Called before the transaction manager is handed out.
  */
 protected void upgradeHandlers()
 {
   // This runs on every getDdfTransactionMgr call, so any step added here must be cheap and
   // repeatable.
   upgradeTransactionManagerToAxisVideoTransactionMgr();
 }

    /**
     * Upgrade the handlers before returning the transaction manager,
     * unless this is a proxy component space.
     */
    @Override
    public BIDdfTransactionMgr getDdfTransactionMgr()
    {
      // The upgrade is skipped in a proxy component space, so replacing and starting the manager
      // happens only in the owning space.
      if (!getComponentSpace().isProxyComponentSpace())
        upgradeHandlers();

      // After an upgrade this returns the replacement manager, because the property was set before
      // this call.
      return super.getDdfTransactionMgr();
    }

 /**
  * If the transaction manager is not a BAxisVideoTransactionMgr,
  * replace it with one copied from it and start it.
  */
 private final void upgradeTransactionManagerToAxisVideoTransactionMgr()
 {
   BDdfTransactionMgr oldTM = getTransactionManager();
   // The instanceof check makes the upgrade happen once. Later calls only test the type.
   if (!(oldTM instanceof BAxisVideoTransactionMgr))
   {
     BAxisVideoTransactionMgr newTM = new BAxisVideoTransactionMgr();
     // Settings are copied before the swap so the configured values carry over to the new manager.
     newTM.copyFrom(oldTM);
     setTransactionManager(newTM);
     // The new manager is started only after it is installed as the property value.
     newTM.start();
   }
 }


 /**
  * Pass the request on to the superclass.
  */
 @Override
 public void doCommunicate( BIDdfRequest ddfRequest )
 {
   // This only delegates, so behaviour matches the superclass.
   super.doCommunicate(ddfRequest);
 }


}
