package norvora.util.common.plugin;

/**
 * This class acts as a friend for implementations of {@link PlugIn} and
 * {@link PlugInContainer} to allow for coarse-grained access to select JDE
 * plug-in features from any code that is derived from {@link PlugIn} and
 * {@link PlugInContainer}, making those features available for external use.
 *
 *  
 */
public final class PlugInFriend {

  /**
   * Do not allow instantiation of this class.
   */
  private PlugInFriend() {
  }

  /**
   * Sets the owner of the given {@link PlugIn}.
   *
   * @param plugIn
   *          The plug-in to enable setting for.
   * @param owner
   *          The {@link PlugIn} on whose behalf this plug-in was loaded.
   */
  public static void setOwner(AbstractPlugIn plugIn, PlugIn owner) {
    plugIn.setOwner(owner);
  }

  /**
   * Sets the {@link PlugInContext} for this {@link PlugIn}.
   * 
   * @param plugIn
   *          The plug-in to enable setting for.
   * @param context
   *          The {@link PlugInContext} which this plug in will use.
   */
  public static void setContext(AbstractPlugIn plugIn, PlugInContext context) {
    plugIn.setContext(context);
  }

  /**
   * Returns the context for this plug-in or <code>null</code> if none is
   * available.
   * 
   * @return This plug-in's {@link PlugInContext}.
   */
  public static PlugInContext getContext(AbstractPlugIn plugIn) {
    return plugIn.getContext();
  }

  /**
   * Sets the {@link PlugInContainer} for this {@link PlugIn}.
   * 
   * @param plugIn
   *          The plug-in to enable setting for.
   * @param container
   *          The {@link PlugInContainer} which instantiated this {@link PlugIn}
   *          .
   */
  public static void setContainer(AbstractPlugIn plugIn,
    PlugInContainer<?> container) {
    plugIn.setContainer(container);
  }

  /**
   * Sets the configuration instance backing the properties and local plug in
   * lookup for this plug-in based on a factory-supplied instance from the
   * loader.
   * 
   * @param plugIn
   *          The plug-in to enable setting for.
   * @param configuration
   *          The configuration backing this plug-in.
   */
  public static void setConfiguration(AbstractPlugIn plugIn,
    PlugInConfiguration configuration) {
    plugIn.setConfiguration(configuration);
  }

  /**
   * Returns the configuration for this plug-in or <code>null</code> if the
   * plug-in was manually instantiated with no configuration.
   * 
   * @param plugIn
   *          The plug-in to get the configuration for.
   * @return The configuration for this plug-in.
   */
  public static PlugInConfiguration getConfiguration(AbstractPlugIn plugIn) {
    return plugIn.getConfiguration();
  }

  /**
   * Initializes all local {@link PlugIn}s for this {@link PlugIn} based on the
   * local configurations held for this {@link PlugIn} and backed by the given
   * {@link PlugInLoader}.
   * 
   * @param plugIn
   *          The plug-in to initialize the local plug-ins for.
   * @param plugInLoader
   *          The {@link PlugInLoader} that instantiated this {@link PlugIn}.
   * @throws PlugInException
   *           Where any exceptions occured trying to load the local
   *           {@link PlugIn}s for this {@link PlugIn}.
   */
  public static void initLocalPlugIns(AbstractPlugIn plugIn,
    PlugInLoader plugInLoader) throws PlugInException {
    plugIn.initLocalPlugIns(plugInLoader);
  }

}
