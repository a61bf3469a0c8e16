// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.videoDriver.videoStream.decoder;

import javax.baja.gx.Graphics;
import javax.baja.ui.BWidget;

/** Paints the current image on a widget. */
public interface IVideoImagePainter
{
  void paintImage(Graphics g, BWidget w);
}
