import norvora.util.common.domain.DefaultDomainFactory;
import norvora.util.common.domain.DefaultDomainOptionsFactory;
import norvora.util.common.domain.DefaultMutableDomains;
import norvora.util.common.domain.Domain;
import norvora.util.common.domain.DomainOptions;
import norvora.util.common.domain.config.DomainsController;
import norvora.util.common.path.DataAccessor;
import norvora.util.common.path.DefaultPathResolverContainerFactory;
import norvora.util.common.path.PathResolverPlugIn;
import norvora.util.common.path.PathResolvers;
import norvora.util.common.path.config.PathsController;
import norvora.util.common.path.resolver.PropertiesResolver;
import norvora.util.common.plugin.DefaultPlugInConfiguration;
import norvora.util.common.plugin.DefaultPlugInConfigurations;

/**
 * Loads the domains and data paths of the XML files beside it, and prints what
 * they give.
 */
public class Example {

  /**
   * Runs the example.
   * 
   * @param args
   *          Not used.
   * @throws Exception
   *           If a file cannot be loaded or a path cannot be resolved.
   */
  public static void main(String[] args) throws Exception {
    ClassLoader loader = Example.class.getClassLoader();

    // domains with options, inherited from the parent domain
    DefaultMutableDomains domains = new DefaultMutableDomains();
    DomainsController.loadDomains(domains, new DefaultDomainFactory(),
      new DefaultDomainOptionsFactory(), loader, "domains.xml");
    System.out.print(domains);
    Domain name = domains.getDomain("CUSTOMER_NAME");
    DomainOptions options = (DomainOptions) name
      .getPlugIn(DomainOptions.PLUG_IN_NAME);
    System.out.println("CUSTOMER_NAME min-size=" + options.getOption("min-size")
      + " max-size=" + options.getOption("max-size"));

    // data paths: a literal resolver by class, a properties resolver by purpose
    DefaultPlugInConfigurations configurations = new DefaultPlugInConfigurations();
    DefaultPlugInConfiguration labels = new DefaultPlugInConfiguration(
      "labels", PropertiesResolver.class.getName(),
      PathResolverPlugIn.PLUG_IN_NAME);
    labels.setProperty("trim-value", "true");
    configurations.addConfiguration(labels);
    PathResolvers resolvers = new PathResolvers();
    PathsController.loadPathConfiguration(resolvers,
      new DefaultPathResolverContainerFactory(), configurations, loader,
      "paths.xml");
    DataAccessor accessor = new DataAccessor(resolvers);
    for (String path : new String[] { "literal/Hello%0020world",
      "label/Labels/greeting", "label/Labels/farewell" }) {
      System.out.println(path + " -> [" + accessor.get(path) + "]");
    }
  }

}
