/*
 * Attaches plug-ins to domains that already exist in the shared MutableDomains, driven by SAX
 * events from elements in one fixed namespace. A domain element looks up its domain by name and
 * makes it current, together with the targets from its plug-in-target attribute. Each plug-in
 * element inside it is loaded either directly from a class name or from a configuration found by
 * purpose, then added to the current domain for those targets. The end of a domain element clears
 * the current domain.
 */
package norvora.util.common.domain.config;

import norvora.util.common.domain.Domain;
import norvora.util.common.domain.DomainException;
import norvora.util.common.domain.DomainPlugIn;
import norvora.util.common.domain.MutableDomain;
import norvora.util.common.domain.MutableDomains;
import norvora.util.common.plugin.PlugInConfiguration;
import norvora.util.common.plugin.PlugInConfigurations;
import norvora.util.common.plugin.PlugInException;
import norvora.util.common.plugin.PlugInTarget;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DomainsConfigurator extends AbstractDomainsHandler {

  /**
   * Both callbacks ignore elements in any other namespace.
   */
  private static final String DOMAIN_CONFIG_NS =
    "http://www.curamsoftware.com/norvora/util/common/domain-config";

  private static final String DOMAIN_LN = "domain";

  private static final String PLUG_IN_LN = "plug-in";

  private PlugInConfigurations configurations;

  /**
   * Targets parsed from the enclosing domain element; every plug-in in that domain is added with
   * them.
   */
  private PlugInTarget[] currentTargets;

  /**
   * Create the handler for the given domains and plug-in configurations.
   */
  public DomainsConfigurator(MutableDomains domains,
    PlugInConfigurations plugInConfigurations) throws DomainException {
    if (domains == null) {
      throw new DomainException(-121712);
    } else {
      setDomains(domains);
      if (plugInConfigurations == null) {
        throw new DomainException(-121525);
      } else {
        setConfigurations(plugInConfigurations);
      }
    }
  }

  // BEGIN DefaultHandler methods.
  @Override
  public void startElement(String namespaceURI, String localName,
    String qName, Attributes attributes) throws SAXException {
    // A DomainException from either helper reaches the parser as a SAXException.
    try {
      if (DOMAIN_CONFIG_NS.equals(namespaceURI)) {
        if (DOMAIN_LN.equals(localName)) {
          startDomainElement(attributes);
        } else if (PLUG_IN_LN.equals(localName)) {
          startPlugInElement(attributes);
        }
      }
    } catch (DomainException e) {
      throw new SAXException(e);
    }
  }

  /**
   * Makes the named domain current, or clears the current domain if it is
   * unknown.
   */
  private void startDomainElement(Attributes attributes)
    throws DomainException {
    Domain domain = null;
    try {
      domain =
        getDomains().getDomain(
          attributes.getValue("name"));
    } catch (DomainException e) {
      // Only this one message ID is tolerated. The domain stays null and becomes the current
      // domain, so its plug-in elements are skipped; any other lookup failure propagates.
      if (e.getMessageObject().getMessageID() != -121717) {
        throw e;
      }
    }
    // Plug-ins can only be added to a MutableDomain, so a domain of another type raises an error
    // instead of being skipped.
    if ((domain != null) && !(domain instanceof MutableDomain)) {
      throw new DomainException(-121721,
        domain.getName());
    } else if (domain != null) {
      setCurrentTargets(PlugInTarget.getTargets(attributes
        .getValue("plug-in-target")));
    }
    setCurrentDomain((MutableDomain) domain);
  }

  private void startPlugInElement(Attributes attributes)
    throws DomainException {
    String className =
      attributes.getValue("class");
    String purpose =
      attributes.getValue("purpose");
    String plugInName =
      attributes.getValue("name");
    // Returns quietly when the enclosing domain was not found. Otherwise, with class set and
    // purpose absent, the test is false == true and passes; with both absent or both present, it
    // is true and throws.
    if (getCurrentDomain() == null) {
      return;
    } else if ((className == null) == (purpose == null)) {
      // exactly one of class and purpose must be given
      throw new DomainException(
        -121720,
        getCurrentDomain().getName());
    }
    DomainPlugIn plugIn;
    try {
      if (className != null) {
        // The class is loaded with no configuration, through the loader the domain gives for this
        // plug-in name.
        plugIn =
          (DomainPlugIn) getCurrentDomain().getPlugInLoader(plugInName)
            .loadPlugIn(className, plugInName, getCurrentDomain(), null,
              null);
      } else {
        PlugInConfiguration configuration =
          getConfigurations().getConfiguration(purpose);
        if (configuration == null) {
          // This is thrown inside the outer try, so the catch below wraps it with the domain's
          // name.
          throw new PlugInException(-121512,
            purpose);
        } else {
          try {
            plugIn =
              (DomainPlugIn) getCurrentDomain()
                .getPlugInLoader(plugInName).loadPlugIn(
                  configuration.getClassName(), plugInName, getCurrentDomain(),
                  configuration, null);
          } catch (PlugInException e) {
            // Rewrapped so that the message names the purpose whose configured class failed to
            // load.
            throw new PlugInException(
              -121514, e, purpose);
          }
        }
      }
      getCurrentDomain().addPlugIn(plugIn, getCurrentTargets());
    } catch (PlugInException e) {
      // Every plug-in failure is reported as a DomainException naming the current domain.
      throw new DomainException(-121723,
        getCurrentDomain().getName(), e);
    }
  }

  @Override
  public void endElement(String namespaceURI, String localName,
    String qName) throws SAXException {
    if (DOMAIN_CONFIG_NS.equals(namespaceURI)
      && DOMAIN_LN.equals(localName)) {
      // Clears the domain, so plug-in elements outside any domain element are ignored.
      setCurrentDomain(null);
    }
  }

  // END DefaultHandler methods.

  /**
   * @return the configurations
   */
  protected PlugInConfigurations getConfigurations() {
    return configurations;
  }

  /**
   * @param configurations the configurations to set
   */
  protected void setConfigurations(
    PlugInConfigurations configurations) {
    this.configurations = configurations;
  }

  /**
   * @return the currentTargets
   */
  protected PlugInTarget[] getCurrentTargets() {
    return currentTargets;
  }

  /**
   * @param currentTargets the currentTargets to set
   */
  protected void setCurrentTargets(PlugInTarget... currentTargets) {
    this.currentTargets = currentTargets;
  }

}
