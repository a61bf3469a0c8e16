// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.util;

import javax.baja.naming.SlotPath;

/** Escaping schemes; slot is the slot-name one of SlotPath. */
public final class EscUtil
{
  public static final Slot slot = new Slot();

  /** Slot-name escaping. */
  public static final class Slot
  {
    public String escape(String s) { return SlotPath.escape(s); }
    public String unescape(String s) { return SlotPath.unescape(s); }
  }
}
