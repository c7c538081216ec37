/*
 * Supplies DefaultMutableDomainOptions instances through the DomainOptionsFactory interface.
 */
package norvora.util.common.domain;

/**
 * A default Domain Options factory.
 *
 */
public class DefaultDomainOptionsFactory implements DomainOptionsFactory {

  public MutableDomainOptions createDomainOptions() throws DomainException {

    // Each call constructs a fresh options object rather than reusing one.
    return new DefaultMutableDomainOptions();
  }
}
