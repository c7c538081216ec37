package norvora.util.common.path;

import norvora.util.common.plugin.DefaultPlugInLoader;
import norvora.util.common.plugin.PlugIn;
import norvora.util.common.plugin.PlugInConfiguration;
import norvora.util.common.plugin.PlugInContainer;
import norvora.util.common.plugin.PlugInContext;
import norvora.util.common.plugin.PlugInException;

/**
 * Customized PlugInLoader in order to check if the instance of the
 * plug-in name is correct and if the plug-in is a sub class of
 * {@link AbstractPathResolverPlugIn}.
 */
public class PathResolverPlugInLoader extends DefaultPlugInLoader {

  /**
   * Constructor. Falls back to this class's class loader when no class
   * loader is supplied.
   */
  public PathResolverPlugInLoader(final String prefixPath,
      final ClassLoader classLoader) {
    super(prefixPath, classLoader != null ? classLoader
        : PathResolverPlugInLoader.class.getClassLoader());
  }

  @Override
  public PlugIn loadPlugIn(
    final String className,
    final String plugInName,
    final PlugInContainer<?> container,
    final PlugInConfiguration configuration,
    final PlugInContext context)
    throws PlugInException {

    // check if the plug-in name is correct
    if (PathResolverPlugIn.PLUG_IN_NAME.equals(plugInName) == false) {
      throw new PlugInException(
        -121601,
          this.getContainerName(),plugInName);
    }

    PlugIn plugIn = null;
    try {
      plugIn = super.loadPlugIn(className, plugInName, container,
        configuration, context);
    } catch (final PlugInException e) {
      throw new PlugInException(
          -121600, e,
          this.getContainerName());
    }

    // check if the plug-in is a sub class of AbstractPathResolverPlugIn
    if (AbstractPathResolverPlugIn.class.isAssignableFrom(plugIn.getClass()) == false) {
      throw new PlugInException(
          -121600,
            new PlugInException(
                -121503, className,
                    AbstractPathResolverPlugIn.class.getName()),
            this.getContainerName());
    }

    return plugIn;
  }

}
