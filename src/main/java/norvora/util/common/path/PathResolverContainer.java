package norvora.util.common.path;

import norvora.util.common.plugin.AbstractPlugInContainer;
import norvora.util.common.plugin.PlugInException;
import norvora.util.common.plugin.PlugInLoader;
import norvora.util.common.plugin.PlugInTarget;

/**
 * Container for path resolvers. The container takes a path (the
 * <em>prefix</em>) and decorates all path resolution using that
 * prefix. The supplied prefix must not be empty or <code>null</code>.
 *
 */
public class PathResolverContainer
extends AbstractPlugInContainer<PathResolverContainer> {

  static private final long serialVersionUID = 1L;

  /** The container's prefix path. */
  private final Path prefixPath;

  /**
   * Constructor.
   *
   * @param prefixPath The container's prefix path.
   */
  public PathResolverContainer(final Path prefixPath) {
    this.prefixPath = prefixPath;
  }

  /**
   * Return an instance of {@link PathResolverPlugInLoader} initialised
   * with the container prefix.
   */
  @Override
  public PlugInLoader getPlugInLoader(final String plugInName) {
    return new PathResolverPlugInLoader(this.prefixPath.toString(),
      this.getClass().getClassLoader());
  }

  /**
   * Get the prefix path for this container. A prefix path is a path
   * prefix which is used as an identifier for a {@link PathResolverPlugIn}
   * plug-in.
   *
   * @return The prefix path for this container.
   */
  public Path getPrefixPath() {
    return this.prefixPath;
  }

  /**
   * Get the path resolver contained in this container.
   *
   * @return The path resolver.
   * @throws DataAccessException There was an error accessing the
   * {@link PathResolverPlugIn} or none is present.
   */
  public PathResolverPlugIn getPathResolver()
    throws DataAccessException {
    try {

      final PathResolverPlugIn plugIn = (PathResolverPlugIn) this.getPlugIn(
          PathResolverPlugIn.PLUG_IN_NAME, PlugInTarget.SELF);

      if (plugIn == null) {
        throw new DataAccessException(
            -121611,
            String.valueOf(this.getPrefixPath()));
      }
      return plugIn;
    } catch (final PlugInException e) {
      throw new DataAccessException(-132000, e,
        this.getClass().getName());
    }
  }
}
