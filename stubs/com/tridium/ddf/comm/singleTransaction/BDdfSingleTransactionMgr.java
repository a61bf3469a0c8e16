// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm.singleTransaction;

import com.tridium.ddf.comm.defaultComm.BDdfTransactionMgr;

/** A transaction manager with one outstanding request. */
public class BDdfSingleTransactionMgr
  extends BDdfTransactionMgr
{
}
