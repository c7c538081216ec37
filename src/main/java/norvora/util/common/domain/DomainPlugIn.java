package norvora.util.common.domain;

import norvora.util.common.plugin.PlugIn;

/**
 * Holds a {@link Domain} object.
 */
public interface DomainPlugIn extends PlugIn {

  /**
   * Returns the domain object.
   */
  public Domain getDomain();

}
