// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm;

import javax.baja.sys.BValue;

/** A device that has a communicator. */
public interface BIDdfCommunicating
{
  BValue getCommunicator();
}
