package norvora.util.common.domain;

/**
 * Retrieve instances of a <i>domain</i>. Such instances can be given a
 * <i>label</i> that describes their intended function. These labels can be
 * arranged into a tree thus forming a <i>hierarchy</i>.
 * <p>
 * Plug-in instances can capture the <i>scope</i> when a domain label is present
 * in which it reacts to an engaged domain instance. However, <i>scopes</i> are
 * inheritable like Java type inheritance such that a subclass will replace
 * instance fields, and method implementations of its super-type, and add its
 * own.
 * </p>
 */
public interface Domains {

  /**
   * Retrieve a domain instance previously added.
   * 
   * @param domainName
   *          -- name instance must identify.
   * 
   * @return domain instance
   * @throws DomainException
   *           -
   *           <dd>if the domain cannot be retrieved.
   */
  public Domain getDomain(String domainName) throws DomainException;

}
