// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.ui;

/** A border style. */
public final class BBorder
{
  public static final BBorder dashed = new BBorder();
}
