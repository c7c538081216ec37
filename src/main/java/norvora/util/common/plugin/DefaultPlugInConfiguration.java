package norvora.util.common.plugin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Default implementation of {@link PlugInConfiguration} for
 * use in JDE code. Supports inheritance of configurations from
 * parent configurations.
 *
 *
 */
public class DefaultPlugInConfiguration implements PlugInConfiguration {

  /**
   * The purpose of the {@link PlugIn} whose configuration is encapsulated.
   */
  private final String purpose;

  /**
   * Class name of the {@link PlugIn} for this {@link PlugInConfiguration}.
   */
  private String className;

  /**
   * Unique plug in name of the {@link PlugIn} for this
   * {@link PlugInConfiguration}.
   */
  private String plugInName;

  /**
   * The parent {@link PlugInConfiguration} for this as a child.
   */
  private PlugInConfiguration parent;

  /**
   * Map for storage of the properties encapsulated by this
   * configuration, or <code>null</code> if there are none.
   */
  private Map<String, String> properties;

  /**
   * Local plug in configurations, stored in a {@link Map} or
   * <code>null</code> if there are none.
   */
  private Map<String, PlugInConfiguration> localConfigs;

  /**
   * Local {@link PlugIn} names stored mapped to local purposes.
   * <code>null</code> will be present if there is no need for a map.
   */
  private Map<String, String> localPlugInNames;

  /**
   * Constructs a {@link DefaultPlugInConfiguration} using a parent
   * {@link PlugInConfiguration}, from which all information will be inherited if
   * it is missing.
   *
   * @param purpose
   *          The purpose of this {@link PlugIn} that this configuration would
   *          be used with.
   * @param parent
   *          The parent {@link PlugInConfiguration} to use.
   */
  public DefaultPlugInConfiguration(String purpose, PlugInConfiguration parent) {
    // check
    if ((purpose != null) && (parent != null)) {
      this.purpose = purpose;
      this.parent = parent;
    } else {
      throw new IllegalArgumentException(this.getClass().getName()
          + ".DefaultPlugInConfiguration(String, PlugInConfiguration)");
    }
  }

  /**
   * Constructs a {@link DefaultPlugInConfiguration} without a parent
   * configuration having been supplied, with all configuration information
   * required directly.
   *
   * @param purpose
   *          The purpose of this {@link PlugIn} that this configuration would
   *          be used with.
   * @param className
   *          The class name of the {@link PlugIn} to configure.
   * @param plugInName
   *          The name of the {@link PlugIn} to configure.
   */
  public DefaultPlugInConfiguration(String purpose, String className,
      String plugInName) {
    // check
    if ((purpose != null) && (className != null) && (plugInName != null)) {
      this.purpose = purpose;
      this.className = className;
      this.plugInName = plugInName;
    } else {
      throw new IllegalArgumentException(this.getClass().getName()
          + ".DefaultPlugInConfiguration(String, String, String)");
    }
  }

  /**
   * {@inheritDoc}
   */
  public String getClassName() {
    // get from our parent if no class name is available
    if (this.className == null && this.getParent() != null) {
      this.className = this.getParent().getClassName();
    }
    return this.className;
  }

  /**
   * {@inheritDoc}
   */
  public String getPlugInName() {
    // get from our parent if no plug in name is available
    if (this.plugInName == null && this.getParent() != null) {
      this.plugInName = this.getParent().getPlugInName();
    }
    return this.plugInName;
  }

  /**
   * {@inheritDoc}
   */
  public PlugInConfiguration getLocalConfiguration(String localPurpose) {

    // this will return this PlugIn's local configuration, if found.
    PlugInConfiguration localConfig = null;
    if (this.localConfigs != null) {
      localConfig = this.localConfigs.get(localPurpose);
    }

    // if not found, try inheriting from parent
    if (localConfig == null && this.getParent() != null) {
      localConfig = this.getParent().getLocalConfiguration(localPurpose);
    }
    return localConfig;
  }

  /**
   * {@inheritDoc}
   */
  public String getLocalPlugInName(String localPurpose) {
    // this will return this PlugIn's local plug in name, if found.
    String localPlugInName = null;
    if (this.localPlugInNames != null) {
      localPlugInName = this.localPlugInNames.get(localPurpose);
    }

    // if not found, try inheriting from parent
    if (localPlugInName == null && this.getParent() != null) {
      localPlugInName = this.getParent().getLocalPlugInName(localPurpose);
    }
    return localPlugInName;
  }

  /**
   * {@inheritDoc}
   */
  public Iterator<String> getLocalPurposes() {

    // collect local purposes in a set
    Set<String> localPurposes = new HashSet<String>();
    if (this.getParent() != null) {
      Iterator<String> i = this.getParent().getLocalPurposes();
      while (i.hasNext()) {
        localPurposes.add(i.next());
      }
    }
    if (this.localConfigs != null) {
      localPurposes.addAll(this.localConfigs.keySet());
    }

    return localPurposes.iterator();
  }

  /**
   * {@inheritDoc}
   */
  public PlugInConfiguration getParent() {
    return this.parent;
  }

  /**
   * {@inheritDoc}
   */
  public String getProperty(String property) {

    // get the named property
    String value = null;

    if (this.properties != null) {
      value = this.properties.get(property);
    }

    // if not found, inherit from parent
    if (value == null && this.getParent() != null) {
      value = this.getParent().getProperty(property);
    }
    return value;
  }

  /**
   * {@inheritDoc}
   */
  public String getPurpose() {
    return this.purpose;
  }

  /**
   * {@inheritDoc}
   */
  public void setLocalConfiguration(String localPurpose, String plugInName,
      PlugInConfiguration configuration) {
    // check
    if (localPurpose != null && plugInName != null && configuration != null) {
      if (this.localConfigs == null) {
        this.localConfigs = new HashMap<String, PlugInConfiguration>();
        this.localPlugInNames = new HashMap<String, String>();
      }
      this.localConfigs.put(localPurpose, configuration);
      this.localPlugInNames.put(localPurpose, plugInName);
    } else {
      throw new IllegalArgumentException(this.getClass().getName()
          + ".setLocalConfiguration(String, String, PlugInConfiguration)");
    }
  }

  /**
   * {@inheritDoc}
   */
  public void setProperty(String property, String value) {
    // check
    if (property != null && value != null) {
      if (this.properties == null) {
        this.properties = new HashMap<String, String>();
      }
      this.properties.put(property, value);
    } else {
      throw new IllegalArgumentException(this.getClass().getName()
          + ".setProperty(String, String)");
    }
  }

}
