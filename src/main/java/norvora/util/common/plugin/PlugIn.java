package norvora.util.common.plugin;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Interface for a plugin.
 */
public interface PlugIn {

  /**
   * @return The name of this plug in (must be unique within its container). It
   *         identifies the PlugIn within the {@link PlugInContainer} for
   *         requesting of a certain {@link PlugIn} instance.
   */
  public String getName();

  /**
   * Returns the {@link Locale} that matches the context associated with this
   * plug in, or <code>null</code> if no {@link Locale} is available.
   *
   * @return The {@link Locale} used by this {@link PlugIn}, or <code>null</code>
   *         if no {@link Locale} context is available.
   */
  public Locale getLocale();

  /**
   * Returns the {@link TimeZone} that matches the context associated with this
   * plug in, or <code>null</code> if no {@link TimeZone} is available.
   * 
   * @return The {@link TimeZone} used by this {@link PlugIn}, or
   *         <code>null</code> if no time zone context is available.
   */
  public TimeZone getTimeZone();

  /**
   * Returns the owner of this {@link PlugIn} instance - for a parent
   * {@link PlugIn}, this returns <code>null</code>, and returns a non-
   * <code>null</code> value for a child (local) {@link PlugIn}.
   * 
   * @return The {@link PlugIn} on behalf of which this {@link PlugIn} was
   *         loaded, which is <code>null</code> for parent {@link PlugIn}s and
   *         non-<code>null</code> for local {@link PlugIn}s.
   */
  public PlugIn getOwner();

  /**
   * Returns the container in which this {@link PlugIn} was placed (or was the
   * owner).
   * 
   * @return The {@link PlugInContainer} which obtained this {@link PlugIn}, or
   *         <code>null</code> if no {@link PlugInContainer} instantiated it
   *         (being used within a stand-alone context).
   */
  public PlugInContainer<?> getContainer();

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
   * Returns a named local plugin.
   * 
   * @param localPurpose
   *          The purpose of the local plugin, used in the lookup
   * @throws PlugInException
   *           If the local plugin could not be found.
   * 
   * @return The requested local plugin
   */
  public PlugIn getLocalPlugIn(String localPurpose) throws PlugInException;

  /**
   * Accept data to process.
   * 
   * @param data
   *          The data passed to the plugin for some processing. This should
   *          return <code>true</code> if it is acceptable, <code>false</code>
   *          otherwise.
   * @throws PlugInException
   *           If the data is not acceptable, or if any exceptions occurred.
   * 
   * @return true if data is acceptable, false otherwise.
   */
  public boolean acceptData(Object data) throws PlugInException;

  /**
   * Accept configuration.
   * 
   * @throws PlugInException
   *           If the configuration is not acceptable, or if any exceptions
   *           occurred.
   * @return true if the configuration is acceptable, false otherwise.
   */
  public boolean acceptConfiguration() throws PlugInException;

}
