// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.ui;

import javax.baja.gx.Graphics;

/** A widget with bounds and a preferred size. */
public class BWidget
{
  /**
   * Position is dropped; real widgets keep it.
   */
  public void setBounds(double x, double y, double w, double h) { width = w; height = h; }
  public double getWidth() { return width; }
  public double getHeight() { return height; }
  public void computePreferredSize() {}
  public double getPreferredWidth() { return preferredWidth; }
  public double getPreferredHeight() { return preferredHeight; }
  public void doLayout(BWidget[] kids) {}
  public void paint(Graphics g) {}

  protected double preferredWidth;
  protected double preferredHeight;
  private double width;
  private double height;
}
