package norvora.util.common.plugin;

/**
 * Default implementation of a {@link PlugInLoader}, where the plug-in class
 * implementations must be derived from {@link AbstractPlugIn}, and
 * {@link AbstractPlugIn} might therefore require explicit typecasting to get
 * the {@link AbstractPlugIn} methods
 * 
 * 
 */
public class DefaultPlugInLoader implements PlugInLoader {

  /**
   * Name of the container served by this loader.
   */
  private final String containerName;

  /**
   * Class loader for plugin instantiation.
   */
  private final ClassLoader classLoader;

  /**
   * Constructs this loader, with a supplied name for the container being served
   * and supplied class loading behavior. If no class loader is given, plug in
   * classes are looked up with Class.forName(). Since this loader does not
   * track which {@link PlugIn}s it has already loaded, copies of each of the
   * loaded {@link PlugIn}s will be constructed if invoked redundantly by the
   * container for same-named {@link PlugIn}s.
   * 
   * @param containerName
   *          The name of the container being served.
   * @param classLoader
   *          The {@link ClassLoader} for plug in instantiation, or
   *          <code>null</code> to use the default.
   */
  public DefaultPlugInLoader(String containerName, ClassLoader classLoader) {
    this.containerName = containerName;
    this.classLoader = classLoader;
  }

  /**
   * {@inheritDoc}
   */
  public PlugIn loadPlugIn(String className, String plugInName,
    PlugInContainer<?> container, PlugInConfiguration configuration,
    PlugInContext context) throws PlugInException {

    // check
    if (plugInName == null || "".equals(plugInName)) {
      throw new PlugInException(-121500,
          className);
    }

    try {
      // lookup the class
      Class<?> classObject;
      // check if classloader is specified, else use default to look up class
      if (getPlugInClassLoader() != null) {
        classObject = Class.forName(className, true, getPlugInClassLoader());
      } else {
        classObject = Class.forName(className);
      }

      // check that the class of the implementation object is derived from
      // AbstractPlugIn
      if (AbstractPlugIn.class.isAssignableFrom(classObject)) {

        // all objects derived from this class are guaranteed to be
        // AbstractPlugIn objects
        AbstractPlugIn plugIn = (AbstractPlugIn) classObject.newInstance();

        // the plug in's own name must match the requested name
        if (!plugInName.equals(plugIn.getName())) {
          throw new PlugInException(-121504,
            className, plugIn.getName(), plugInName);
        }

        // set the members of the plug in
        PlugInFriend.setContainer(plugIn, container);

        // set the configuration for this plug-in
        PlugInFriend.setConfiguration(plugIn, configuration);

        // set the context of this plug in
        PlugInFriend.setContext(plugIn, context);

        // init the local plug ins - should do this before acceptConfiguration
        // is called because that facilitates doing whole-system configuration
        PlugInFriend.initLocalPlugIns(plugIn, this);

        boolean accepted;

        // ask the plug in to accept its configuration and that of its ancestors
        try {
          accepted = plugIn.acceptConfiguration();
        } catch (PlugInException e) {
          throw new PlugInException(-121529, e,
            className);
        }

        if (!accepted) {
          throw new PlugInException(-121529,
            className);
        }

        // if we have reached this point, we are good
        return plugIn;

      } else {

        // if we cannot cast the class
        throw new PlugInException(-121503, className,
          AbstractPlugIn.class.getName());
      }

    } catch (IllegalAccessException e) {
      throw new PlugInException(-121505,
          e, className);
    }

    catch (InstantiationException e) {
      throw new PlugInException(-121506, e, className);
    }

    catch (ClassNotFoundException e) {
      throw new PlugInException(-121507, e, className);
    }

  }

  public String getContainerName() {
    return containerName;
  }

  /**
   * @return the {@link ClassLoader} instance to load the plug ins through
   */
  public ClassLoader getPlugInClassLoader() {
    return classLoader;
  }

}
