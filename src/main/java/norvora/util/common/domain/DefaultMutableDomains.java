package norvora.util.common.domain;

import norvora.util.common.plugin.AbstractPlugInContainerCollection;
import norvora.util.common.plugin.PlugInException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A default implementation of MutableDomains. Instances of this class will ensure
 * mutual reference between domains and this container. Instances of this class are
 * mutable.
 *
 */
public class DefaultMutableDomains extends
  AbstractPlugInContainerCollection<String, Domain, DomainException> implements MutableDomains {


  private static final int DOMAIN_COUNT = 2000;

  /**
   * Maps domain names to domains.
   */
  private final Map<String, Domain> domains = new HashMap<String, Domain>(DOMAIN_COUNT);

  /**
   * A list of the registered root domains.
   */
  private final List<Domain> rootDomains = new ArrayList<Domain>(20);


  // **************************** //
  // PlugInCollection implementation
  // **************************** //

  /**
   * @see MutableDomains#addContainer(Domain)
   */
  public void addContainer(Domain domain) throws PlugInException {
    Domain addedDomain = confirmDomainInternal(domain);
    if (addedDomain == null || addedDomain != domain) {
      throw new PlugInException(-121714, domain.getName());
    }
  }




  // **************************** //
  // MutableDomains implementation
  // **************************** //


  /**
   * @see MutableDomains#confirmDomain(Domain)
   */
  public Domain confirmDomain(Domain domain) throws PlugInException {

    Domain oldDomain = confirmDomainInternal(domain);
    if (oldDomain == null) {
      return domain;
    } else {
      return oldDomain;
    }
  }

  /**
   * Confirms a domain in the domains.
   *
   * @param domain
   *          the domain to confirm
   * @return null if the domain was already added, the domain itself if it was newly added,
   *         the old domain if there is already a domain with the same name
   * @throws PlugInException
   */
  private Domain confirmDomainInternal(Domain domain) throws PlugInException {

    if (domain == null || domain.getName() == null || domain.getName().length() == 0) {
      throw new PlugInException(-121713);
    }
    if (!DefaultMutableDomain.isValidName(domain.getName())) {
      throw new PlugInException(-121715, domain.getName());
    }
    // get existing domain
    Domain oldDomain = getDomains().get(domain.getName());
    if (oldDomain == null) {
      // no domain with same name,
      getDomains().put(domain.getName(), domain);
      // register domains without a parent as root domains
      if (domain.getParent() == null) {
        addRootDomain(domain);
      }
      if (domain instanceof MutableDomain) {
        MutableDomain mutableDomain = (MutableDomain) domain;
        mutableDomain.setCollection(this);
      }
      return domain;
    } else if (oldDomain == domain) {
      // domain was already added
      return null;
    } else {
      // domain with same name
      return oldDomain;
    }
  }

  /**
   * @see MutableDomains#seekDomain(String)
   */
  public Domain seekDomain(String name) throws DomainException {

    if (name == null || name.length() == 0) {
      throw new DomainException(-121716);

    }
    if (!DefaultMutableDomain.isValidName(name)) {
      throw new DomainException(-121715, name);
    }

    return getDomains().get(name);
  }


  /**
   * @see Domains#getDomain(String)
   */
  public Domain getDomain(String name) throws DomainException {

    return getContainer(name);
  }

  public Domain getContainer(String name) throws DomainException {
    Domain domain = seekDomain(name);
    if (domain == null) {
      throw new DomainException(-121717, name);
    }
    return domain;
  }

  /**
   * Adds a root domain to the set of domains.
   *
   * @param rootDomain
   *          the root domain to be added.
   */
  protected void addRootDomain(Domain rootDomain) {

    this.rootDomains.add(rootDomain);
  }


  /**
   * @return the domains
   */
  public Map<String, Domain> getDomains() {

    return domains;
  }

  /*
   * @see java.lang.Object#toString()
   */
  public String toString() {
    // get a string buffer to store the string representation of the domains
    StringBuilder buffer = new StringBuilder(65536);

    // loop through top domains and write their details
    for (Domain domain : rootDomains) {
      buffer.append(format(domain, ""));
    }

    // return the string representation
    return buffer.toString();
  }

  private StringBuilder format(Domain domain, String indent) {

    // get a string buffer to store the string representation of the domains
    StringBuilder buffer = new StringBuilder(8192);

    buffer.append(indent).append(domain.getName()).append('\n');

    // loop through child domains and write their details
    for (Domain childDomain : domain.getChildren()) {
      buffer.append(format(childDomain, indent + "  "));
    }

    // return the string representation
    return buffer;
  }

}
