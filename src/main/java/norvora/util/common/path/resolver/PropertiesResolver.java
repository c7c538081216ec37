package norvora.util.common.path.resolver;

import norvora.util.common.path.AbstractPathResolverPlugIn;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.path.Path;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * PathResolverPlugIn which resolves paths as keys to Java resource bundles. The
 * resource bundle name is specified via the first step in the path and the key
 * via the second step. The resource bundle is loaded using the class loader of
 * the PathResolverContainer implementation, or of this class if there is no
 * container.
 * <br>
 * NOTE: This resolver performs caching of resource bundle results at the JVM
 * level as specified by {@link ResourceBundle}.
 * <br>
 * This PathResolverPlugIn supports the following properties:
 * <ul>
 *   <li><code>package:</code> the package prefix for the resource. For example,
 *   a package of "foo.bar" yields "foo.bar." for the prefix 
 *   and loads the resource "foo.bar.baz" when the target is "baz".
 *   </li>
 *   <li><code>ignore-locale:</code> a boolean which indicates that any locale 
 *   defined by the ExecutionContext should be ignored and the default locale
 *   shall be used.
 *   </li>
 *   <li><code>optional:</code> a boolean which indicates that if the requested
 *   resource does not exist then <code>null</code> shall be returned.
 *   </li>
 *   <li><code>trim-value:</code> should the resolved value be trimmed.
 *   </li>
 * </ul>
 * 
 *
 */
public class PropertiesResolver extends AbstractPathResolverPlugIn {

  /**
   * Name of the trim-value property.
   */
  private static final String TRIM_PROPERTY = "trim-value"; 
  
  /**
   * Name of the ignore-locale property.
   */
  private static final String IGNORE_LOCALE_PROPERTY = "ignore-locale";
  
  /**
   * Name of the package property.
   */
  private static final String PACKAGE_PROPERTY = "package";
  
  /**
   * Name of the optional property.
   */
  private static final String OPTIONAL_PROPERTY = "optional";

  /**
   * {@inheritDoc}
   */
  public String get(Path path) 
  throws DataAccessException {
    String resourceName;
    String selector;
    try {
      resourceName = path.getStep(0).getSelector();
      selector = path.getStep(1).getSelector();
    }
    catch(Exception e) { 
      // Any exception results in a DAE
      throw new DataAccessException(-121614, e, getClass().getName(),
          String.valueOf(path));
    }
      
    // Prepend the configured package
    String packageProperty = getProperty(PACKAGE_PROPERTY);
    if(packageProperty != null) {
      packageProperty = packageProperty.trim();
      if(packageProperty.length() > 0) {
        // Ensure the separator is there
        if(!packageProperty.endsWith(".")) {
          packageProperty += ".";
        }
        resourceName = packageProperty + resourceName;
      }
    }
    
    ClassLoader classLoader;
    if(getContainer() == null) {
      classLoader = getClass().getClassLoader();
    }
    else {
      // Use the container's class loader
      classLoader = getContainer().getClass().getClassLoader();
    }
    
    try {
      // Obtain the property
      ResourceBundle bundle = 
        ResourceBundle.getBundle(resourceName, getLocale(), classLoader);
      
      String value = bundle.getString(selector);
      
      // Trim the value?
      if("true".equals(getProperty(TRIM_PROPERTY))) {
        value = value.trim();
      }
      
      return value;
    }
    catch (Exception e) {
      if((e instanceof MissingResourceException) 
          && "true".equals(getProperty(OPTIONAL_PROPERTY))) {
        return null;
      }
      
      throw new DataAccessException(-121616, e,
          getClass().getName(), String.valueOf(path));
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Locale getLocale() {
    Locale locale;
    if("true".equals(getProperty(IGNORE_LOCALE_PROPERTY))) {
      // Use system default
      locale = Locale.getDefault();
    }
    else {
      // Get from container or context or default
      locale = super.getLocale();
      if(locale == null) {
        locale = Locale.getDefault();
      }
    }
    return locale;
  }

  /**
   * {@inheritDoc}
   */
  public int getMinimumPathSize() {
    return 2;
  }

}
