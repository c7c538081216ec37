/*
 * Builds a tree of domains from SAX events. Each domain element creates a domain whose parent is
 * the domain currently open, registers it in the shared MutableDomains, makes it current, and its
 * end tag restores the parent. When an options factory is present, each new domain gets a fresh
 * options plug-in, and each option element's text is stored there under its name attribute.
 * Elements are matched by local name only, so their namespace is ignored.
 */
package norvora.util.common.domain.config;

import norvora.util.common.domain.DomainException;
import norvora.util.common.domain.DomainFactory;
import norvora.util.common.domain.DomainOptions;
import norvora.util.common.domain.DomainOptionsFactory;
import norvora.util.common.domain.MutableDomain;
import norvora.util.common.domain.MutableDomainOptions;
import norvora.util.common.domain.MutableDomains;
import norvora.util.common.plugin.PlugInException;
import norvora.util.common.plugin.PlugInTarget;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DomainsBuilder extends AbstractDomainsHandler {

  private static final String DOMAIN_LN = "domain";

  private static final String OPTION_LN = "option";

  /**
   * Name attribute of the option element being read; cleared once its value is stored.
   */
  private String currentOptionName;

  /**
   * May be null, in which case domains get no options plug-in and option values are dropped.
   */
  private DomainOptionsFactory domainOptionsFactory;

  /**
   * Create the builder using the given factories.
   * 
   * @param domainFactory -- factory used to create each domain instance.
   * @param optionFactory option factory, used to create domain options.
   * @param domains -- domains to which the built domains are added.
   */
  public DomainsBuilder(DomainFactory domainFactory,
    DomainOptionsFactory optionFactory, MutableDomains domains)
      throws DomainException {
    // The options factory is optional, so only the domain factory and the domains collection are
    // checked.
    if (domainFactory == null) {
      throw new DomainException(-121710);
    } else {
      setDomainFactory(domainFactory);
      setDomainOptionsFactory(optionFactory);
      if (domains == null) {
        throw new DomainException(-121712);
      } else {
        setDomains(domains);
      }
    }
  }

  // BEGIN DefaultHandler methods.
  @Override
  public void startElement(String namespaceURI, String localName,
    String qName, Attributes attributes) throws SAXException {
    if (DOMAIN_LN.equals(localName)) {
      try {
        // The domain currently open is passed as parent, so nested domain elements form a
        // hierarchy; it is null before the first domain element.
        setCurrentDomain(getDomainFactory().createDomain(
          attributes.getValue("name"), getCurrentDomain()));
        getDomains().addContainer(getCurrentDomain());
        if (getDomainOptionsFactory() != null) {
          getCurrentDomain().addPlugIn(
            getDomainOptionsFactory().createDomainOptions(),
            PlugInTarget.SELF);
        }
      } catch (Exception e) {
        // Any failure, whether from the factories or the container, ends the parse as a
        // SAXException.
        throw new SAXException(e);
      }
    } else if (OPTION_LN.equals(localName)) {
      setCurrentOptionName(attributes
        .getValue("name"));
      // Clears text gathered before the option, so only its own body becomes the value.
      resetText();
    }
  }

  @Override
  public void endElement(String namespaceURI, String localName,
    String qName) throws SAXException {
    if (DOMAIN_LN.equals(localName)) {
      // Returns to the enclosing domain so later sibling domains receive the right parent.
      setCurrentDomain((MutableDomain) getCurrentDomain().getParent());
    } else if ((getDomainOptionsFactory() != null)
      && OPTION_LN.equals(localName)) {
      try {
        // The options plug-in added when this domain started is fetched back by its plug-in name
        // and cast to its mutable form.
        MutableDomainOptions opts =
          (MutableDomainOptions) getCurrentDomain().getPlugIn(
            DomainOptions.PLUG_IN_NAME, PlugInTarget.SELF);
        opts.setOption(getCurrentOptionName(), getText().toString());
        setCurrentOptionName(null);
      } catch (PlugInException e) {
        throw new SAXException(e);
      }
    }
    // Runs after every end tag, so text between elements never carries into the next option value.
    resetText();
  }

  // END DefaultHandler methods.

  /**
   * @return the domainOptionsFactory
   */
  protected DomainOptionsFactory getDomainOptionsFactory() {
    return domainOptionsFactory;
  }

  /**
   * @param domainOptionsFactory the domainOptionsFactory to set
   */
  protected void setDomainOptionsFactory(
    DomainOptionsFactory domainOptionsFactory) {
    this.domainOptionsFactory = domainOptionsFactory;
  }

  /**
   * @return the currentOptionName
   */
  protected String getCurrentOptionName() {
    return currentOptionName;
  }

  /**
   * @param currentOptionName the currentOptionName to set
   */
  protected void setCurrentOptionName(String currentOptionName) {
    this.currentOptionName = currentOptionName;
  }

}
