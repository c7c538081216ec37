package norvora.util.configuration;

/**
 * The settings of the library, read from the JVM's system properties (for
 * example <code>-Dnorvora.collator.strength=4</code>).
 *
 */
public class NorvoraConfiguration {

  /**
   * Returns the value of a setting.
   * 
   * @param name
   *          The name of the setting.
   * @return The value, or <code>null</code> if the setting is not set.
   */
  public String getString(String name) {
    return System.getProperty(name);
  }

}
