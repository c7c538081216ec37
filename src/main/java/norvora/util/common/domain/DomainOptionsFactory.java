/*
 * Declares a single factory method that yields mutable domain options or fails with
 * DomainException.
 */
package norvora.util.common.domain;

public interface DomainOptionsFactory {
  
  public MutableDomainOptions createDomainOptions() throws DomainException;

}
