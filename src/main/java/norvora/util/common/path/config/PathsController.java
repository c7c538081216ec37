package norvora.util.common.path.config;

import norvora.util.common.path.PathResolverContainerFactory;
import norvora.util.common.path.PathResolvers;
import norvora.util.common.plugin.PlugInConfigurations;
import norvora.util.common.plugin.PlugInException;
import norvora.util.common.plugin.config.ParserFactory;
import norvora.util.common.plugin.config.PlugInsController;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Loads path configurations into PathResolvers.
 *
 */
public final class PathsController {
  
  // Prevent instantiation
  private PathsController() {
  }
  
  /**
   * Parses a set of parser configuration URIs and loads the path configurations
   * which shall be defined in the specified PathResolvers.
   *
   * @param pathResolvers the path resolvers in which the defined containers
   *   shall be created in
   * @param containerFactory the PathResolverContainer factory which shall be
   *   used to create PathResolverContainers
   * @param configurations the PlugInConfigurations which shall be used to load
   *   any plug-in instances
   * @param classLoader the ClassLoader which shall be utilized to load any
   *   configuration references which are not given an absolute or
   *   partial (relative to the classpath) resource locator
   * @param configURIs the configuration URIs
   *
   * @throws PlugInException in case of any errors
   */
  public static void loadPathConfiguration(PathResolvers pathResolvers,
      PathResolverContainerFactory containerFactory,
      PlugInConfigurations configurations,
      ClassLoader classLoader,
      String ... configURIs)
  throws PlugInException {
    // Parse the paths
    for(String configURI : configURIs) {
      // Create the source
      InputSource source;
      try {
        source = ParserFactory.createInputSource(configURI, classLoader);
      }
      catch(PlugInException pie) {
        // Missing or no valid configuration
        PlugInsController.DEFAULT_OUT.println(pie.getMessage());
        // An unreadable or missing source is only reported and skipped, so the remaining URIs
        // still load; this differs from the parser failures below, which abort the whole call.
        continue;
      }
      // Create the parser
      XMLReader parser;
      try {
        // A fresh parser and configurator is built for each URI, all sharing the same resolvers.
        parser = new ParserFactory().createParser();
        parser.setContentHandler(
            new PathsConfigurator(pathResolvers, containerFactory, configurations));
      } 
      catch(Exception e) {
        throw new PlugInException(-121607, e, configURI);
      }
      // Parse
      try {
        parser.parse(source);
      } 
      catch(Exception e) {
        // Print what the parser's error handler collected before throwing, so the detail is not
        // lost.
        PlugInsController.checkParserResult(PlugInsController.DEFAULT_OUT,
            parser.getErrorHandler());
        // A failed parse stops all later URIs; nothing loaded from earlier URIs is undone here.
        throw new PlugInException(-121608, e, configURI);
      }
    }
  }

}
