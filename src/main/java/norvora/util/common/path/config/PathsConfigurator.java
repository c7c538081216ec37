package norvora.util.common.path.config;

import norvora.util.common.path.DataAccessException;
import norvora.util.common.path.DefaultPath;
import norvora.util.common.path.Path;
import norvora.util.common.path.PathResolverContainer;
import norvora.util.common.path.PathResolverContainerFactory;
import norvora.util.common.path.PathResolverPlugIn;
import norvora.util.common.path.PathResolvers;
import norvora.util.common.plugin.PlugInConfiguration;
import norvora.util.common.plugin.PlugInConfigurations;
import norvora.util.common.plugin.PlugInException;
import norvora.util.common.plugin.PlugInTarget;
import norvora.util.common.plugin.config.AbstractHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A SAX ContentHandler that will parse an untyped XML file with path definitions
 * and create the appropriate PathResolverContainers.
 *
 */
public class PathsConfigurator extends AbstractHandler { 

  /**
   * Name of the path local name.
   */
  private static final String PATH_LN = "path";

  /**
   * Name of the plug-in local name.
   */
  private static final String PLUG_IN_LN = "plug-in";
  
  /**
   * PlugInConfigurations used to load new plug-ins. 
   */
  private PlugInConfigurations configurations;
  
  /**
   * The PathResolvers which will receive the containers.
   */
  private PathResolvers pathResolvers;
  
  /**
   * The factory which will create the path resolver containers.
   */
  private PathResolverContainerFactory containerFactory;
  
  /**
   * The currently being configured container.
   */
  private PathResolverContainer currentContainer;

  /**
   * Creates a PathsConfigurator.
   *
   * @param pathResolvers the path resolvers in which all defined containers
   *   will be added
   * @param containerFactory the factory which shall create the path resolver
   *   containers
   * @param configurations the plug-in configurations which are definitions
   *   to be used to load plug-ins
   * @throws PlugInException if the constructor is invoked with a null parameter
   *   value
   */
    public PathsConfigurator(PathResolvers pathResolvers,
        PathResolverContainerFactory containerFactory,
        PlugInConfigurations configurations) 
    throws PlugInException {
      if(pathResolvers != null) {
        setPathResolvers(pathResolvers);
        if(configurations != null) {
          setConfigurations(configurations);
          if(containerFactory != null) {
            setContainerFactory(containerFactory);
          }
          else {
            throw new PlugInException(-121604);
          }
      }
      else {
        throw new PlugInException(-121525);
      }
      }
      else {
        throw new PlugInException(-121605);
      }
  }

  /**
   * {@inheritDoc}
   */
    public void startElement(String uri, String localName, String qName,
        Attributes attributes)
    throws SAXException {

    try {
      if(PATH_LN.equals(localName)) {
        startPathElement(attributes);
      }
      else if(PLUG_IN_LN.equals(localName)) {
        startPlugInElement(attributes);
      }
    }
    catch(PlugInException pie) {
      throw new SAXException(pie);
    }

    }
    
  /**
   * Invoked when a path element (start tag) is detected.
   *
   * @param attributes the attributes of the path
   *
   * @throws PlugInException in case of any error
   */
  private void startPathElement(Attributes attributes)
  throws PlugInException {
    // Extract the prefix path.
    Path prefixPath = new DefaultPath(attributes.getValue("prefix"));
    PathResolverContainer container = null;

    // Attempt to find an existing container with the same prefix path
    try {
      container = getPathResolvers().getContainer(prefixPath);
    }
    // No container
    catch(DataAccessException dae) {
      // Something else went wrong, throw an exception.
      if(dae.getMessageObject().getMessageID() != -121602) {
        throw new PlugInException(-132000, dae);
      }
    }

    // Create a new container if needed
    if(container == null || !prefixPath.equals(container.getPrefixPath())) {
      container = getContainerFactory().createPathResolverContainer(prefixPath);
      getPathResolvers().addContainer(container);
    }
    
    setCurrentContainer(container);
  }

  /**
     * Invoked when a plug-in element (start tag) is detected.
   *
   * @param attributes the attributes which describe the plug-in.
   * @throws PlugInException in case of any problems
   *
   */
  private void startPlugInElement(Attributes attributes)
  throws PlugInException {
    // Extract the necessary data
    String className = attributes.getValue("class");
    String purpose = attributes.getValue("purpose");
    String name = attributes.getValue("name");
    
    // Exactly one of class and purpose must be given
    if((className == null) == (purpose == null)) {
      throw new PlugInException(-121603,
          String.valueOf(getCurrentContainer().getPrefixPath()));
    }
    
    try {
      PathResolverPlugIn plugIn;
      if(className != null) {
        // Load plugin based on class name
        plugIn = (PathResolverPlugIn)getCurrentContainer().
          getPlugInLoader(name).loadPlugIn(className, 
            name, getCurrentContainer(), null, null);
      }
      else {
        // Obtain the configuration for the specified purpose
        PlugInConfiguration config = getConfigurations().getConfiguration(purpose);
        if(config == null) {
          throw new PlugInException(-121512, purpose);
        }
        try {
          // Create the plug-in instance.
          plugIn = (PathResolverPlugIn)getCurrentContainer().
            getPlugInLoader(name).loadPlugIn(config.getClassName(), 
              name, getCurrentContainer(), config, null);
        }
        catch(PlugInException pie) {
          throw new PlugInException(-121514, pie, purpose);
        }
      }
      getCurrentContainer().addPlugIn(plugIn, PlugInTarget.SELF);
    }
    catch(PlugInException pie) {
      throw new PlugInException(-121600,
          pie, String.valueOf(getCurrentContainer().getPrefixPath()));
    }
  }

  /**
   * {@inheritDoc}
   */
  public void endElement(String uri, String localName, String qName)
  throws SAXException {
    if(PATH_LN.equals(localName)) {
      setCurrentContainer(null);
    }
  }

  /**
   * Retrieves the plug-in configurations.
   *
   * @return the plug-in configurations.
   */
  protected PlugInConfigurations getConfigurations() {
    return configurations;
  }

  /**
   * Sets the PlugInConfigurations.
   *
   * @param configurations the PlugInConfigurations.
   */
  protected void setConfigurations(PlugInConfigurations configurations) {
    this.configurations = configurations;
  }

  /**
   * Retrieves the current container.
   * 
   * @return the current container
   */
  protected PathResolverContainer getCurrentContainer() {
    return currentContainer;
  }

  /**
   * Sets the current container.
   * 
   * @param currentContainer the current container
   */
  protected void setCurrentContainer(PathResolverContainer currentContainer) {
    this.currentContainer = currentContainer;
  }

  /**
   * Retrieves the PathResolvers.
   * 
   * @return the PathResolvers
   */
  protected PathResolvers getPathResolvers() {
    return pathResolvers;
  }

  /**
   * Sets the PathResolvers.
   * 
   * @param pathResolvers the PathResolvers
   */
  protected void setPathResolvers(PathResolvers pathResolvers) {
    this.pathResolvers = pathResolvers;
  }

  /**
   * Retrieves the container factory.
   * 
   * @return the container factory
   */
  protected PathResolverContainerFactory getContainerFactory() {
    return containerFactory;
  }

  /**
   * Sets the container factory.
   * 
   * @param containerFactory the container factory
   */
  protected void setContainerFactory(PathResolverContainerFactory containerFactory) {
    this.containerFactory = containerFactory;
  }

}
