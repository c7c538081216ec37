package norvora.util.common.domain;

import norvora.util.common.plugin.PlugInContainerCollection;
import norvora.util.common.plugin.PlugInException;

/**
 * Manages collection of top-level <i>domains</i>.
 */
public interface MutableDomains extends Domains,
PlugInContainerCollection<String, Domain, DomainException> {

  /**
   * Retrieve domain. If not found, return null.
   * 
   * @param domainName -- name to match.
   */
  public Domain seekDomain(String domainName) throws DomainException;

  /**
   * Confirm the given domain.
   * 
   * @param domain -- domain to confirm.
   */
  public Domain confirmDomain(Domain domain) throws PlugInException;

}
