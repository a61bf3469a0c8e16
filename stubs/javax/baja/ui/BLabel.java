// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.ui;

import javax.baja.gx.BBrush;
import javax.baja.gx.BFont;
import javax.baja.gx.Graphics;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;

/** A text label. */
public class BLabel
  extends BWidget
{
  public void setText(String s) { text = s; }
  /**
   * Alignment is ignored here; the real BLabel applies it.
   */
  public void setHalign(BHalign a) {}
  public void setValign(BValign a) {}
  public void setBackground(BBrush b) { background = b; }
  public void setForeground(BBrush b) { foreground = b; }
  public void setFont(BFont f) { font = f; }

  /** Lines times the font size high, the longest line at about 0.6 of the size a character wide. */
  public void computePreferredSize()
  {
    int longest = 0;
    String[] lines = text.split("\r?\n");
    for (String l : lines) longest = Math.max(longest, l.length());
    preferredWidth = longest * font.getSize() * 0.6;
    preferredHeight = lines.length * font.getSize() * 1.2;
  }

  public void paint(Graphics g)
  {
    g.setBrush(background);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setBrush(foreground);
    g.drawString(text, 0, font.getSize());
  }

  private String text = "";
  private BBrush background;
  private BBrush foreground;
  private BFont font = BFont.make("SansSerif", 12, 0);
}
