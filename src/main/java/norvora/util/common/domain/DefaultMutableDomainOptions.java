package norvora.util.common.domain;

import norvora.util.common.plugin.PlugInContainer;
import norvora.util.common.plugin.PlugInException;
import norvora.util.common.plugin.PlugInTarget;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A default implementation of a MutableDomainOptions DomainPlugIn. An instance
 * of this class will delegate to a parent containers "options" plug-in to
 * resolve any options that it can't resolve alone. Instances of this class are
 * mutable.
 *
 */
public class DefaultMutableDomainOptions extends AbstractDomainPlugIn
  implements MutableDomainOptions {

  /**
   * Stores values of domain level options.
   */
  private Map<String, String> options;


  public DefaultMutableDomainOptions() {

    // Holds only local options; names not found here are looked up in the parent container's
    // "options" plug-in.
    setOptions(new HashMap<String, String>(20));
  }

  /*
   * Implement the DomainPlugIn interface. The name under which this plug-in is
   * looked up, also in a domain's parent domain container.
   *
   * @see DomainPlugIn#getName()
   */
  public String getName() {

    return "options";
  }


  // **************************** //
  // MutableDomainOptions implementation
  // **************************** //
  /**
   * @see DomainOptions#getOption(String)
   */
  public String getOption(String optionName) {

    String value = null;
    if (optionName != null) {
      // Names are lowercased both when stored and when looked up, so "Width" and "width" are one
      // option.
      String lcName = optionName.toLowerCase();
      value = getOptions().get(lcName);

      if (value == null) {
        if (getContainer() != null) {
          PlugInContainer<?> containerParent = getContainer().getParent();

          if (containerParent != null) {
            try {
               // Look for the options plug-in in the parent

              DomainOptions parentOptions =
                (DomainOptions) containerParent.getPlugIn("options", PlugInTarget.SELF);

              // The parent's "options" plug-in must be a DomainOptions or the cast throws; a
              // PlugInException leaves value null.
              value = parentOptions.getOption(lcName);

            } catch (PlugInException e) {
              // ignore;
            }
          }
        }

        // An inherited value is copied locally, so later changes in the parent are not seen here,
        // and the name then appears in getOptionNames.
        if (value != null) {
          // cache the inherited value locally for future lookups
          setOption(lcName, value);
        }
      }

      return value;
    } else {
      return null;
    }
  }
  

  /**
   * @see DomainOptions#getOptionNames()
   */

  public Set<String> getOptionNames() {

    return Collections.unmodifiableSet(getOptions().keySet());

  }


  /**
   * @see MutableDomainOptions#setOption(String, String)
   */
  public void setOption(String optionName, String optionValue) {

    // A null name is stored under a null key, which getOption never reads, since it returns null
    // for a null name.
    getOptions().put((optionName == null) ? null : optionName.toLowerCase(),
      optionValue);
  }


  protected void setOptions(Map<String, String> options) {

    this.options = options;
  }


  /**
   * @return Map - the options
   */
  protected Map<String, String> getOptions() {

    return options;
  }


  /**
   * @see java.lang.Object#toString()
   */
  public String toString() {
    // get a string buffer to build the string list of options for this domain
    StringBuffer buffer = new StringBuffer(128);
    boolean first = true;
    // Every name iterated is held locally, so getOption finds it without writing to the map during
    // the iteration.
    for (Iterator<String> iter = getOptionNames().iterator(); iter.hasNext();) {
      String optionName = iter.next();
      if (!first) {
        buffer.append(", ");
      }
      first = false;
      //add the option to the string
      buffer.append(optionName + "=" + getOption(optionName));
    }
    // return the string list.
    return buffer.toString();
  }
}
