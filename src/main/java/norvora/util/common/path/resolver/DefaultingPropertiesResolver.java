package norvora.util.common.path.resolver;

import norvora.util.common.path.AbstractPathResolverPlugIn;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.path.DefaultPath;
import norvora.util.common.path.Path;
import norvora.util.common.path.PathResolverPlugIn;
import norvora.util.common.plugin.PlugInException;

/**
 * Path resolver plug-in which resolves paths using the local plug-in of the
 * "resource-resolution" purpose. The first step of the path is the resource
 * name and the second step is the property name.
 * <br>
 * This PathResolverPlugIn will first try to resolve as specified in the path. If
 * resolution fails or yields null, the system will attempt to resolve the
 * resource using a configured default package extension, which is inserted
 * into the resource name before its last segment. If the default attempt
 * fails, a DataAccessException is thrown.
 * <br>
 * This PathResolverPlugIn is configurable and supports the following
 * properties:
 * <ul>
 *   <li><code>default-package-extension:</code> (Required) the phrase 
 *   to insert before the last segment of the requested resource.
 *   </li>
 * </ul>
 *
 */
public class DefaultingPropertiesResolver extends AbstractPathResolverPlugIn {
  
  /**
   * The property used to specify the default package extension.
   */
  private static final String DEFAULT_PACKAGE_PROPERTY = 
    "default-package-extension";
  
  /**
   * The local plug-in namespace purpose used to resolve the path.
   */
  private static final String RESOURCE_PURPOSE = "resource-resolution";

  /**
   * {@inheritDoc}
   */
  public String get(Path path) 
  throws DataAccessException {
    
    String resourceName;
    String propertyName;
    PathResolverPlugIn resolver;
    try {
      // Obtain the resource
      resourceName = path.getStep(0).getSelector();
      //Obtain the property name
      propertyName = path.getStep(1).getSelector();
      // Obtain the resource resolution
      resolver = (PathResolverPlugIn)getLocalPlugIn(RESOURCE_PURPOSE);
    }
    catch(Exception e) { 
      // Any exception results in a DAE
      throw new DataAccessException(-121614, e, getClass().getName(),
          String.valueOf(path));
    }
    
    // Attempt to execute the specified path
    String value;
    try {
      value = resolver.get(new DefaultPath(resourceName, propertyName));
    }
    catch(DataAccessException dae) {
      value = null;
    }
    
    // Attempt to resolve a remapped resource name
    if(value == null) {
      try {
        int dotIndex = resourceName.lastIndexOf('.') + 1;
        String newResourceName = 
          resourceName.substring(0, dotIndex)
          + getDefaultPackageExtension() + "."
          + resourceName.substring(dotIndex);

        // Resolve
        value = resolver.get(new DefaultPath(newResourceName, 
           propertyName));
      }
      catch(Exception e) { 
        // Any exception results in a DAE
        throw new DataAccessException(-121614, e, getClass().getName(),
            String.valueOf(path));
      }
    }
    return value;
  }
  
  /**
   * Obtains the configured default package extension.
   * 
   * @return the default package extension
   * @throws PlugInException if the property is missing or empty
   */
  private String getDefaultPackageExtension() 
  throws PlugInException {
    // Obtain the package extension
    String defaultPackage = getProperty(DEFAULT_PACKAGE_PROPERTY);
    if(defaultPackage == null || defaultPackage.length() == 0) {
      throw new PlugInException(-121526, 
          getClass().getName(), DEFAULT_PACKAGE_PROPERTY);
    }
    return defaultPackage;
  }

  /**
   * {@inheritDoc}
   */
  public int getMinimumPathSize() {
    return 2;
  }

}
