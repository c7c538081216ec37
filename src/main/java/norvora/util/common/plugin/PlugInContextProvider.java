package norvora.util.common.plugin;

/**
 * A generic interface for {@link PlugInContext} provision, allowing for
 * get/set behaviors. If an implementation of this interface provides no set
 * behavior, <code>setContext</code> may fail silently.
 *
 */
public interface PlugInContextProvider {

  /**
   * Returns the {@link PlugInContext} available from this provider.
   *
   * @return A {@link PlugInContext} from this provider, or <code>null</code>
   *         if none is available.
   */
  public PlugInContext getContext();

  /**
   * Sets the {@link PlugInContext} for this provider.
   *
   * @param context
   *          The {@link PlugInContext} to provide for this provider
   */
  public void setContext(PlugInContext context);

}
