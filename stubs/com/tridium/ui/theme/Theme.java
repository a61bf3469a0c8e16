// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ui.theme;

import javax.baja.gx.BFont;

/** Look of the widgets. */
public final class Theme
{
  public static Theme label() { return LABEL; }
  public BFont getTextFont() { return BFont.make("SansSerif", 12, 0); }
  private static final Theme LABEL = new Theme();
}
