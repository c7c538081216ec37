package norvora.util.common.path;

import norvora.util.common.plugin.PlugInException;

/**
 * Path resolver factory that creates single path resolver containers.
 *
 */
public interface PathResolverContainerFactory {

  /**
   * Factory method that provides a new path resolver container.
   *
   * @param prefixPath This supplied path is used as the path prefix of the
   * returned container.
   * @return The new path resolver container.
   * @exception PlugInException Thrown if the container cannot be created.
   */
  PathResolverContainer createPathResolverContainer(Path prefixPath)
  throws PlugInException;

}
