package norvora.util.common.plugin;

import norvora.util.client.BidiUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Skeletal implementation of a {@link PlugIn}, to simplify intrasystem
 * dependency management and the {@link PlugInConfiguration}. This class works
 * to provide a number of sane defaults so that {@link PlugIn} implementations
 * need only override the methods that they must, minimizing full interface
 * implementations.
 * 
 */
public abstract class AbstractPlugIn implements PlugIn {

  /**
   * The context object held by this {@link PlugIn} or <code>null</code> if this
   * {@link PlugIn} is requesting {@link PlugInContext} from its container.
   */
  private PlugInContext context;

  /**
   * The configuration object backing this {@link PlugIn} containing user
   * properties and local plug in configuration.
   */
  private PlugInConfiguration configuration;

  /**
   * The container which instantiated this plug in, or <code>null</code> for
   * stand-alone plug ins.
   */
  private PlugInContainer<?> container;

  /**
   * A map of the local plug ins keyed by purpose, or <code>null</code> if
   * there are none.
   */
  private Map<String, PlugIn> localPlugIns;

  /**
   * The parent plug in which this plug in depends on or <code>null</code> if
   * this {@link PlugIn} is not dependent on a parent.
   */
  private PlugIn owner;

  /**
   * {@inheritDoc}
   */
  public Locale getLocale() {
    PlugInContext context = this.getContext();
    if (context == null) {
      if (BidiUtils.isBidiOverride()) {
        return new Locale("ar");
      }
      // derived class should specify their own default
      return null;
    } else {
      return context.getLocale();
    }
  }

  /**
   * {@inheritDoc}
   */
  public TimeZone getTimeZone() {
    PlugInContext context = this.getContext();
    // assumption here is that the derived class will specify its own default
    // if this is null.
    if (context == null) {
      return null;
    } else {
      return context.getTimeZone();
    }
  }

  /**
   * {@inheritDoc}
   */
  public PlugIn getOwner() {
    return this.owner;
  }

  /**
   * {@inheritDoc}
   */
  public String getProperty(String property) {

    if (this.configuration == null) {
      // there was no configuration for this PlugIn (was this PlugIn
      // instantiated outside of the plug in loader?
      return null;
    } else {
      // get the PlugIn property
      return this.configuration.getProperty(property);
    }
  }

  /**
   * {@inheritDoc}
   */
  public PlugIn getLocalPlugIn(String localPurpose) throws PlugInException {

    // get the local plug in, if have one
    PlugIn plugIn = null;
    if (this.localPlugIns != null) {
      plugIn = this.localPlugIns.get(localPurpose);
    }

    // if no local plug-in found, throw PlugInException
    if (plugIn == null) {
      throw new PlugInException(-121527,
          this.getClass().getName(), localPurpose);
    }

    return plugIn;

  }

  /**
   * For the methods below which are package-protected, you need to call these
   * from within AbstractPlugIn/Container/Collection and not outside. (e.g.
   * PlugInLoader -> PlugIn), so implementations that externally require these
   * same behaviors need a proxy to the classes that have it (in this case, use
   * PlugInFriend as a delegate for PlugInLoader/Configuration).
   */

  /**
   * Sets the configuration instance backing the properties and local plug in
   * lookup for this plug-in based on a factory-supplied instance from the
   * loader.
   * 
   * @param configuration
   *          The configuration backing this plug-in.
   */
  void setConfiguration(PlugInConfiguration configuration) {
    this.configuration = configuration;
  }

  /**
   * Returns the configuration for this plug-in or <code>null</code> if the
   * plug-in was manually instantiated with no configuration.
   * 
   * @return The configuration for this plug-in.
   */
  PlugInConfiguration getConfiguration() {
    return this.configuration;
  }

  /**
   * Returns the context for this plug-in, falling back to the context of its
   * container, or to the thread-local context when there is no container.
   * 
   * @return This plug-in's {@link PlugInContext}, or <code>null</code> if none
   *         is available.
   */
  PlugInContext getContext() {
    PlugInContext actualContext = getActualContext();
    if (actualContext == null) {
      if (this.getContainer() == null) {
        actualContext = ThreadLocalPlugInContext.getInstance().getContext();
      } else {
        actualContext = ((AbstractPlugInContainer<?>) this.getContainer()).getContext();
      }
    }
    return actualContext;
  }

  /**
   * Sets the {@link PlugInContext} for this {@link PlugIn}. Exposed as
   * non-public to allow invocation only from the loader. (See
   * {@link PlugInFriend}).
   * 
   * @param context
   *          The {@link PlugInContext} which this plug in will use.
   */
  void setContext(PlugInContext context) {
    this.context = context;
  }

  /**
   * Returns the internally set context for this {@link PlugIn}.
   * 
   * @return The {@link PlugIn}'s internally held context, if set, or
   *         <code>null</code> otherwise.
   */
  PlugInContext getActualContext() {
    return this.context;
  }

  /**
   * {@inheritDoc}
   */
  public PlugInContainer<?> getContainer() {
    return this.container;
  }

  /**
   * Sets the owner of this {@link PlugIn}.
   * 
   * @param owner
   *          The {@link PlugIn} which owns this {@link PlugIn}.
   */
  void setOwner(PlugIn owner) {
    this.owner = owner;
  }

  /**
   * Sets the {@link PlugInContainer} for this {@link PlugIn}. Exposed as
   * non-public to allow invocation only from the loader. (See
   * {@link PlugInFriend}).
   * 
   * @param container
   *          The {@link PlugInContainer} which instantiated this {@link PlugIn}
   *          .
   */
  void setContainer(PlugInContainer<?> container) {
    this.container = container;
  }

  /**
   * Initializes all local {@link PlugIn}s for this {@link PlugIn} based on the
   * local configurations held for this {@link PlugIn} and backed by the given
   * {@link PlugInLoader}. Exposed as non-public to allow invocation only from
   * the loader. (See {@link PlugInFriend}).
   * 
   * @param plugInLoader
   *          The {@link PlugInLoader} that instantiated this {@link PlugIn}.
   * @throws PlugInException
   *           Where any exceptions occurred trying to load the local
   *           {@link PlugIn}s for this {@link PlugIn}.
   */
  void initLocalPlugIns(PlugInLoader plugInLoader) throws PlugInException {
    // iterate over local plug in configurations
    if (this.getConfiguration() != null) {
      for (Iterator<String> localPurposes = this.getConfiguration().getLocalPurposes(); localPurposes.hasNext();) {

        // get the local purpose
        String localPurpose = localPurposes.next();

        // get the configuration for that local purpose
        PlugInConfiguration localConfig = this.getConfiguration()
          .getLocalConfiguration(localPurpose);

        // create a local plug in map if there isn't one
        if (this.localPlugIns == null) {
          this.localPlugIns = new HashMap<String, PlugIn>();
        }

        try {
          // create the local plug in
          AbstractPlugIn localPlugIn = (AbstractPlugIn) plugInLoader.loadPlugIn(
            localConfig.getClassName(), this.configuration.getLocalPlugInName(localPurpose),
            this.getContainer(), localConfig, this.getActualContext());

          PlugInFriend.setOwner(localPlugIn, this);

          // register it for this purpose
          this.localPlugIns.put(localPurpose, localPlugIn);
        } catch (PlugInException pie) {
          throw new PlugInException(-121515, pie,
            this.getConfiguration().getPurpose(), localConfig.getPurpose(),
            localPurpose);

        }

      }
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean acceptData(Object data) throws PlugInException {

    // assume valid data
    return true;

  }

  /**
   * {@inheritDoc}
   */
  public boolean acceptConfiguration() throws PlugInException {

    // assume valid configuration
    return true;

  }

}
