package norvora.util.common.path;

import norvora.util.common.plugin.PlugInException;

/**
 * Default implementation of the factory. It simply builds containers out of the
 * prefix path.
 */
public class DefaultPathResolverContainerFactory implements
  PathResolverContainerFactory {

  @Override
  public PathResolverContainer createPathResolverContainer(Path prefixPath)
    throws PlugInException {

    return new PathResolverContainer(prefixPath);
  }
}
