package norvora.util.common.domain.config;

import norvora.util.common.domain.DomainException;
import norvora.util.common.domain.DomainFactory;
import norvora.util.common.domain.DomainOptionsFactory;
import norvora.util.common.domain.MutableDomains;
import norvora.util.common.plugin.PlugInConfigurations;
import norvora.util.common.plugin.PlugInException;
import norvora.util.common.plugin.config.ParserFactory;
import norvora.util.common.plugin.config.PlugInsController;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public final class DomainsController {

  /**
   * Prevents instantiation.
   */
  private DomainsController() {
  }

  /**
   * Construct domains using XML from the given input source.
   * 
   * @param domains -- domains to construct.
   * @param domainFactory -- factory used to create each domain instance.
   * @param domainOptionsFactory -- factory used to create domain options.
   * @param resourceName -- name of the resource, used in error messages.
   * @param resourceDocument -- XML to parse.
   * @throws DomainException -
   *           <dd>if the parser or content-handler cannot be created
   *           <dd>if the resource cannot be parsed
   */
  public static void loadDomains(MutableDomains domains,
    DomainFactory domainFactory,
    DomainOptionsFactory domainOptionsFactory, String resourceName,
    InputSource resourceDocument) throws DomainException {
    XMLReader parser;
    try {
      parser = new ParserFactory().createParser();
      parser.setContentHandler(new DomainsBuilder(domainFactory,
        domainOptionsFactory, domains));
    } catch (Exception e) {
      throw new DomainException(-121726,
        resourceName, e);
    }
    try {
      parser.parse(resourceDocument);
    } catch (Exception e) {
      PlugInsController.checkParserResult(PlugInsController.DEFAULT_OUT,
        parser.getErrorHandler());
      throw new DomainException(-121727,
        resourceName, e);
    }
  }

  /**
   * Construct domains using XML from the given resource name.
   * 
   * @param domains -- domains instance to construct.
   * @param domainFactory -- factory used to create each domain instance.
   * @param domainOptionsFactory -- factory used to create domain options.
   * @param classLoader -- used to locate the resource.
   * @param resourceName -- path in the classpath to the desired resource.
   * 
   * @throws DomainException -
   *           <dd>if the resource cannot be opened
   *           <dd>if the parser or content-handler cannot be created
   *           <dd>if the resource cannot be parsed
   */
  public static void loadDomains(MutableDomains domains,
    DomainFactory domainFactory,
    DomainOptionsFactory domainOptionsFactory, ClassLoader classLoader,
    String resourceName) throws DomainException {
    InputSource inputSource;
    try {
      inputSource = ParserFactory.createInputSource(resourceName, classLoader);
    } catch (Exception e) {
      throw new DomainException(-121726,
        resourceName, e);
    }
    loadDomains(domains, domainFactory, domainOptionsFactory, resourceName,
      inputSource);
  }


  /**
   * Configure domains using XML from the given resources. Resources that
   * cannot be opened are reported and skipped.
   * 
   * @param domains -- domains to configure.
   * @param configurations -- plug-in configurations looked up by purpose.
   * @param classLoader -- used to locate the resources.
   * @param pathnames -- paths in the classpath to the desired resources.
   * 
   * @throws DomainException -
   *           if the parser cannot be created or a resource cannot be
   *           parsed.
   */
  public static void loadDomainConfiguration(MutableDomains domains,
    PlugInConfigurations configurations,
    ClassLoader classLoader,
    String... pathnames)
      throws DomainException {
    for (String pathname : pathnames) {
      InputSource inputSource;
      try {
        inputSource =
          ParserFactory.createInputSource(pathname, classLoader);
      } catch (PlugInException e) {
        PlugInsController.DEFAULT_OUT.println(e.getMessage());
        continue;
      }
      XMLReader parser;
      try {
        parser = new ParserFactory().createParser();
        parser.setContentHandler(new DomainsConfigurator(domains,
          configurations));
      } catch (Exception e) {
        throw new DomainException(-121726,
          pathname, e);
      }
      try {
        parser.parse(inputSource);
      } catch (Exception e) {
        PlugInsController.checkParserResult(PlugInsController.DEFAULT_OUT,
          parser.getErrorHandler());
        throw new DomainException(-121727,
          pathname, e);
      }
    }
  }

}
