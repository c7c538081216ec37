package norvora.util.common.plugin;

/**
 * Static plug in loader. This interface defines the load behavior for a loader
 * for plug-ins, where one plug in is loaded at a time.
 * <p>
 * This interface is intended to be implemented by classes that can be
 * instantiated, but does not impose a particular loading mechanism.
 *
 * 
 */
public interface PlugInLoader {

  /**
   * Load a plug in, based on the supplied class name and container and
   * part-populated plug in. For loading purposes this plug in should be
   * identified by it's unique plug in name.
   *
   * @param className
   *          The full class name to the plug in including package.
   * @param plugInName
   *          The unique plug in name of the plug in that is being loaded (must
   *          be unique within its container).
   * @param container
   *          The container which will own this {@link PlugIn}. This parameter
   *          may be <code>null</code> for managing {@link PlugIn}s in
   *          stand-alone cases.
   * @param configuration
   *          The user-visible configuration for this {@link PlugIn}.
   * @param context
   *          The {@link PlugInContext} which this {@link PlugIn} is to use
   *          during instantiation.
   * @return A loaded plug in of the supplied type.
   *
   * @throws PlugInException
   *           If unable to load the requested plug in.
   */
  public PlugIn loadPlugIn(String className, String plugInName,
    PlugInContainer<?> container, PlugInConfiguration configuration,
    PlugInContext context) throws PlugInException;

}
