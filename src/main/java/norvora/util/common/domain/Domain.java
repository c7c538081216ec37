package norvora.util.common.domain;

import norvora.util.common.plugin.PlugInContainer;

/**
 * A Domain is a plug-in container. A Domain is typically a part of a Domains
 * collection and is fetched from it using the Domain name. A Domain may have a
 * parent Domain and child Domains.
 *
 */
public interface Domain extends PlugInContainer<Domain> {


  /**
   * Gets the named plug-in of this domain.
   *
   * @param plugInName The name of the plugin to be fetched.
   * @return DomainPlugIn The DomainPlugIn instance.
   * @throws DomainException Thrown if the DomainPlugIn could not be resolved, or could
   *         not be loaded.
   */
  DomainPlugIn getPlugIn(String plugInName) throws DomainException;



  /**
   * Gets the named plug-in, which may be inherited within the domain hierarchy.
   *
   * @param plugInName The name of the plugin to be fetched.
   * @return DomainPlugIn The DomainPlugIn instance.
   * @throws DomainException Thrown if the DomainPlugIn could not be resolved, or could
   *         not be loaded.
   */
  DomainPlugIn getHeritablePlugIn(String plugInName) throws DomainException;


  /**
   * Returns the root of the domain hierarchy to which this domain belongs.
   * <p>
   * The root of a single domain is itself.
   *
   * @return Domain The root domain.
   */
  Domain getRootDomain();


  /**
   * Returns whether this domain is, or is a descendant of, the domain with the
   * specified name.
   *
   * @param domain The name of the (direct or indirect) parent of this domain.
   * @return <code>true</code> if a descendant, <code>false</code> if not.
   */
  boolean isDescendant(String domain);


  /**
   * Returns whether this domain is a descendant of the specified domain.
   *
   * @param domain The (direct or indirect) parent of this domain, the parent must be
   *        identical (not only an equal instance).
   * @return <code>true</code> if a descendant, <code>false</code> if not.
   */
  boolean isDescendant(Domain domain);


}
