package norvora.util.common.domain;

/**
 * A factory inteface for creating instances of MutableDomain.
 *
 */
public interface DomainFactory {

  /**
   * Returns a instance of MutableDomain.
   *
   * @param name - the name of the domain
   * @param parent - the parent - can be null if the domain is a root domain.
   * @return MutableDomain A MutableDomain instance.
   * @throws DomainException Thrown if the domain could not be created.
   */
  MutableDomain createDomain(String name, Domain parent) throws DomainException;
}
