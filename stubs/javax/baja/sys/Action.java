// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** An action slot; invoking it calls the component's do&lt;Name&gt; method. */
public final class Action
  extends Slot
{
  Action(int flags, BValue parameterDefault, Class<?> declaringClass)
  {
    super(flags, declaringClass, null);
    this.parameterDefault = parameterDefault;
  }

  public BValue getParameterDefault() { return parameterDefault; }

  private final BValue parameterDefault;
}
