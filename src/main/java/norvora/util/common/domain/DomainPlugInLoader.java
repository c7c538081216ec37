/*
 * Loads plug-ins through the inherited loader and accepts only AbstractDomainPlugIn instances,
 * wrapping any failure in a PlugInException that carries the container name.
 */
package norvora.util.common.domain;

import norvora.util.common.plugin.DefaultPlugInLoader;
import norvora.util.common.plugin.PlugIn;
import norvora.util.common.plugin.PlugInConfiguration;
import norvora.util.common.plugin.PlugInContainer;
import norvora.util.common.plugin.PlugInContext;
import norvora.util.common.plugin.PlugInException;

public class DomainPlugInLoader extends DefaultPlugInLoader {

  /**
   * A null class loader falls back to the loader of this class.
   */
  public DomainPlugInLoader(String containerName, ClassLoader classLoader) {
    super(containerName,
      (classLoader != null ? classLoader : DomainPlugInLoader.class
        .getClassLoader()));
  }

  @Override
  public PlugIn loadPlugIn(String className, String plugInName,
    PlugInContainer<?> plugInParent, PlugInConfiguration plugInConfiguration,
    PlugInContext plugInContext) throws PlugInException {
    PlugIn plugIn;
    try {
      plugIn =
        super.loadPlugIn(className, plugInName, plugInParent,
          plugInConfiguration, plugInContext);
    } catch (PlugInException e) {
      // Rethrows load failures with this container's name, keeping the original as cause.
      throw new PlugInException(-121723, e, getContainerName());
    }
    // Subclasses pass this runtime check; the inner exception records the class name and the
    // required base type.
    if (!AbstractDomainPlugIn.class.isAssignableFrom(plugIn.getClass())) {
      throw new PlugInException(
        -121723,
        new PlugInException(-121503,
          className, AbstractDomainPlugIn.class.getName()),
        getContainerName());
    }
    return plugIn;
  }

}
