package norvora.util.configuration;

/**
 * Gives access to the library's configuration.
 *
 */
public final class NorvoraConfigurationUtil {

  /**
   * The configuration.
   */
  private static final NorvoraConfiguration CONFIGURATION = new NorvoraConfiguration();

  /**
   * Prevents instantiation.
   */
  private NorvoraConfigurationUtil() {
  }

  /**
   * Returns the library's configuration.
   * 
   * @return The configuration.
   */
  public static NorvoraConfiguration getConfiguration() {
    return CONFIGURATION;
  }

}
