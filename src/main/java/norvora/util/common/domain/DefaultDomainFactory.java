/*
 * Supplies DefaultMutableDomain instances through the DomainFactory interface.
 */
package norvora.util.common.domain;

/**
 * A default Domain factory.
 *
 */
public class DefaultDomainFactory implements DomainFactory {

  public MutableDomain createDomain(String name, Domain parent) throws DomainException {

    // Each call constructs a new domain from the given name and parent.
    return new DefaultMutableDomain(name, parent);
  }
}
