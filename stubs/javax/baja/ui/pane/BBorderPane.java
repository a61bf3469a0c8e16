// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.ui.pane;

import javax.baja.gx.Graphics;
import javax.baja.ui.BBorder;
import javax.baja.ui.BWidget;

/** A widget with a border around it. */
public class BBorderPane
  extends BWidget
{
  /**
   * The border style is ignored here; the real pane draws it.
   */
  public BBorderPane(BWidget content, BBorder border) { this.content = content; }

  public void paint(Graphics g)
  {
    g.strokeRect(0, 0, content.getWidth(), content.getHeight());
    content.paint(g);
  }

  private final BWidget content;
}
