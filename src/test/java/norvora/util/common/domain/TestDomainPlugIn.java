package norvora.util.common.domain;

/**
 * A domain plug-in such as a caller supplies, named "test": it accepts its
 * configuration unless its property "accept" is "false".
 */
public class TestDomainPlugIn extends AbstractDomainPlugIn {

  /**
   * {@inheritDoc}
   */
  public String getName() {
    return "test";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean acceptConfiguration() {
    // Any value but "false", including no property at all, accepts, so a plug-in loads when
    // nothing is configured.
    return !"false".equals(getProperty("accept"));
  }

  /**
   * A second plug-in, named "other".
   */
  public static class Other extends TestDomainPlugIn {

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
      // Keeps the acceptance rule of its parent; only the name differs.
      return "other";
    }
  }

}
