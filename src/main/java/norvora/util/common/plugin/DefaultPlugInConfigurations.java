package norvora.util.common.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Default implementation of {@link PlugInConfigurations}, which works as a
 * simple map.
 * 
 * 
 */
public class DefaultPlugInConfigurations implements PlugInConfigurations {

  /**
   * The configurations encapsulated by this container.
   */
  private final Map<String, PlugInConfiguration> configs;

  /**
   * Constructs a {@link DefaultPlugInConfigurations} with no prior
   * configuration.
   */
  public DefaultPlugInConfigurations() {
    this.configs = new HashMap<String, PlugInConfiguration>();
  }

  /**
   * {@inheritDoc}
   */
  public void addConfiguration(PlugInConfiguration configuration)
    throws PlugInException {

    // Checked before getPurpose() is called, so a null argument fails here.
    if (configuration == null) {
      throw new IllegalArgumentException(this.getClass().getName()
          + ".addConfiguration(PlugInConfiguration)");
    }

    // check there isn't a configuration here
    if (this.configs.putIfAbsent(configuration.getPurpose(),
        configuration) != null) {
      // putIfAbsent has already kept the first configuration for this purpose, so a duplicate is
      // rejected and the stored one stays unchanged.
      throw new PlugInException(-121510, configuration
          .getPurpose());
    }

  }

  /**
   * {@inheritDoc}
   */
  public PlugInConfiguration getConfiguration(String purpose) {
    // Returns null when no configuration was added for this purpose.
    return this.configs.get(purpose);
  }

}
