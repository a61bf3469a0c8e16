// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.gx;

import java.util.ArrayList;
import java.util.List;

/** A graphics context that records what is painted, as lines of text, instead of rendering. */
public class Graphics
{
  public void push() { painted.add("push"); }
  public void pop() { painted.add("pop"); }
  public void transform(BTransform t) { painted.add("transform " + t); }
  public void setBrush(BBrush b) { painted.add("brush " + b); }
  public void setPen(BPen p) { painted.add("pen " + p); }
  public void strokeRect(double x, double y, double w, double h) { painted.add("strokeRect " + w + "x" + h); }
  public void fillRect(double x, double y, double w, double h) { painted.add("fillRect " + w + "x" + h); }
  public void drawString(String s, double x, double y) { painted.add("string " + s); }
  public void drawImage(byte[] image, double x, double y, double w, double h) { painted.add("image " + image.length + " bytes"); }

  /** What was painted, in order. */
  public List<String> getPainted() { return painted; }

  private final List<String> painted = new ArrayList<>();
}
