package norvora.util.common.plugin;

import java.util.Iterator;

/**
 * Represents configuration information encapsulated for a
 * {@link PlugIn}. An implementation will provide the means to retrieve
 * a single string property.
 *
 * 
 */
public interface PlugInConfiguration {

  /**
   * Returns the purpose of the {@link PlugIn} that this
   * configuration object represents the settings for.
   *
   *
   * @return The purpose of the plugin being configured by this
   *         configuration object.
   */
  public String getPurpose();

  /**
   * Returns the immediate parent of this configuration object, or
   * <code>null</code> if there is no parent set.
   *
   * @return The immediate parent of this configuration object, if any.
   */
  public PlugInConfiguration getParent();

  /**
   * Returns the named property from the {@link PlugIn}'s configuration object.
   * 
   * @param property
   *          The name of the property to lookup.
   * @return The value of the field name as a {@link String}, or
   *         <code>null</code> if it was not found.
   */
  public String getProperty(String property);

  /**
   * Sets the value of the given property to the configuration for use by the
   * {@link PlugIn}. If the property already exists in this configuration then
   * it's value is overwritten.
   * 
   * @param property
   *          The name of the property to set
   * @param value
   *          The value to set the property to
   */
  public void setProperty(String property, String value);

  /**
   * Returns the configuration for the {@link PlugIn} associated with this
   * configuration's plugin as a local plug in, for the purpose specified.
   * 
   * @param localPurpose
   *          The purpose of the local plug in.
   * @return A {@link PlugInConfiguration} representing either the configuration
   *         of the local plug in if found, or <code>null</code> if it could not
   *         be found (i.e. was never set).
   */
  public PlugInConfiguration getLocalConfiguration(String localPurpose);

  /**
   * Returns the plug-in name for the {@link PlugIn} associated with this
   * configuration's plug-in as a local plug-in, for the purpose specified.
   * 
   * @param localPurpose
   *          The purpose of the local plug-in.
   * @return The name of the local plug-in if found, or <code>null</code> if it
   *         could not be found (i.e. was never set).
   */
  public String getLocalPlugInName(String localPurpose);

  /**
   * Returns the set of purposes for which this {@link PlugIn}'s local plug ins
   * are configured (this is a union of what is available from the parent of
   * this configuration with what is on-hand).
   * 
   * @return An {@link Iterator} over the purposes for which this
   *         {@link PlugIn} requires local {@link PlugIn}s.
   */
  public Iterator<String> getLocalPurposes();

  /**
   * Sets the configuration for the local plugin mapping to the purpose
   * specified.
   * 
   * @param purpose
   *          The purpose of the local plug in.
   * @param plugInName
   *          The name of the local plug in.
   * @param configuration
   *          The configuration to use for this plug in with the specified
   *          purpose.
   */
  public void setLocalConfiguration(String purpose,
    String plugInName, PlugInConfiguration configuration);

  /**
   * Returns the specified class name for this {@link PlugIn}.
   *
   * @return The class name for this {@link PlugIn}.
   */
  public String getClassName();

  /**
   * Returns the unique plug in name for this {@link PlugIn}.
   *
   * @return The name of this {@link PlugIn}.
   */
  public String getPlugInName();

}
