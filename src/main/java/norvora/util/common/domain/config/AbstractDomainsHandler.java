package norvora.util.common.domain.config;

import norvora.util.common.domain.DomainFactory;
import norvora.util.common.domain.MutableDomain;
import norvora.util.common.domain.MutableDomains;
import norvora.util.common.plugin.config.AbstractHandler;

public class AbstractDomainsHandler extends AbstractHandler {

  private MutableDomain currentDomain;

  private MutableDomains domains;

  private DomainFactory domainFactory;

  /**
   * Return the current domain instance.
   */
  protected MutableDomain getCurrentDomain() {
    return currentDomain;
  }

  /**
   * Set the current domain instance.
   */
  protected void setCurrentDomain(MutableDomain domain) {
    currentDomain = domain;
  }

  /**
   * @return the domains
   */
  protected MutableDomains getDomains() {
    return domains;
  }

  /**
   * @param domains the domains to set
   */
  protected void setDomains(MutableDomains domains) {
    this.domains = domains;
  }

  /**
   * @return Returns the domainFactory.
   */
  protected DomainFactory getDomainFactory() {
    return domainFactory;
  }

  /**
   * @param domainFactory The domainFactory to set.
   */
  protected void setDomainFactory(DomainFactory domainFactory) {
    this.domainFactory = domainFactory;
  }

}
