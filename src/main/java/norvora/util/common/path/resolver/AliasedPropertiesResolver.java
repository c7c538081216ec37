package norvora.util.common.path.resolver;

import norvora.util.common.path.AbstractPathResolverPlugIn;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.path.DefaultPath;
import norvora.util.common.path.Path;
import norvora.util.common.path.PathResolverPlugIn;
import norvora.util.common.plugin.PlugInException;

/**
 * Path resolver plug-in which resolves paths using the local plug-in of the
 * "resource-resolution" purpose. The resource that should be used is
 * specified via the "resource" property of this plug-in, and the first step of
 * the path is used as the property name.
 * <br>
 * This PathResolverPlugIn is configurable and supports the following
 * properties:
 * <ul>
 *   <li><code>resource:</code> (Required) the name of the resource which shall
 *     be used to resolve the path
 *   </li>
 * </ul>
 *
 */
public class AliasedPropertiesResolver extends AbstractPathResolverPlugIn {

  /**
   * The property used to specify the resource name.
   */
  private static final String RESOURCE_PROPERTY = "resource"; 

  /**
   * The local plug-in namespace purpose used to resolve the resource.
   */
  private static final String RESOURCE_PURPOSE = "resource-resolution";
  
  /**
   * {@inheritDoc}
   */
  public String get(Path path) 
  throws DataAccessException {
    try {
      // Obtain the resource
      String resourceName = getProperty(RESOURCE_PROPERTY);
      if(resourceName == null || resourceName.length() == 0) {
        throw new PlugInException(-121526, 
            getClass().getName(), RESOURCE_PROPERTY);
      }
      
      // Obtain the resource resolution
      PathResolverPlugIn resolver = 
        (PathResolverPlugIn)getLocalPlugIn(RESOURCE_PURPOSE);
      // Resolve
      return resolver.get(new DefaultPath(resourceName, path.getStep(0).getSelector()));
    }
    catch(Exception e) { 
      // Any exception results in a DAE
      throw new DataAccessException(-121614, e, getClass().getName(),
          String.valueOf(path));
    }
  }

  /**
   * {@inheritDoc}
   */
  public int getMinimumPathSize() {
    return 1;
  }

}
