package norvora.util.common.path;

import norvora.util.common.plugin.PlugIn;

/**
 * Path resolver plug-in interface.
 *
 */
public interface PathResolverPlugIn
    extends PlugIn, PathResolver {

  /** Name of the path resolver plug-in. */
  String PLUG_IN_NAME = "path-resolver";

  /**
   * Get the minimum number of path steps which are expected by this
   * plug-in.
   *
   * @return The minimum number of path steps for this plug-in.
   */
  int getMinimumPathSize();

}
