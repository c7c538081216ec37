package norvora.util.common.plugin;

/**
 * Interface for managing a collection of {@link PlugInConfiguration}s. Each
 * of the {@link PlugInConfiguration}s is unique to the targeted
 * {@link PlugIn}, and targets a purpose that indicates the {@link PlugIn}
 * for which it holds configuration information.
 *
 * 
 */
public interface PlugInConfigurations {

  /**
   * Returns the configuration for a {@link PlugIn} of the specified
   * purpose.
   *
   * @param purpose
   *          The purpose of the {@link PlugIn} for which a configuration is
   *          desired.
   * @return A {@link PlugInConfiguration} representing either the configuration
   *         of the plug in if found, or <code>null</code> if it could not be
   *         found (i.e. was never set).
   */
  public PlugInConfiguration getConfiguration(String purpose);

  /**
   * Sets the configuration for the plugin with the specified purpose.
   *
   * If a configuration for the specified purpose already exists in this
   * {@link PlugInConfigurations} object, then an exception could be thrown.
   *
   * @param configuration
   *          The {@link PlugInConfiguration} to set configuration for. Cannot
   *          be <code>null</code>.
   * @throws PlugInException
   *           If there was a problem adding this configuration to the
   *           container.
   */
  public void addConfiguration(PlugInConfiguration configuration)
      throws PlugInException;

}
