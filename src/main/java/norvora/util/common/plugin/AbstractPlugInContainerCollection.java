package norvora.util.common.plugin;

import norvora.util.common.JDEException;

/**
 * Skeletal implementation of a {@link PlugInContainerCollection}. This class
 * handles the keeping of a {@link PlugInContext} ({@link #setContext(PlugInContext)}
 * and {@link #getContext()}). Context will default to a thread-local instance
 * if no context is set.
 *
 * @param <K> The generic type of the container's 'hash' (key used in lookup).
 * @param <C> The generic type of the implementation of the {@link PlugInContainer}
 *          contained in this {@link PlugInContainerCollection}.
 * @param <E> The generic type for any exceptions that can be thrown by this
 *          {@link PlugInContainerCollection} when attempting to get a
 *          {@link PlugInContainer} by 'hash'.
 *
 */
public abstract class AbstractPlugInContainerCollection<K, C extends PlugInContainer<?>, E extends JDEException>
  implements PlugInContainerCollection<K, C, E> {

  /**
   * The context set over which this collection controls.
   */
  private PlugInContext context;

  /**
   * {@inheritDoc}
   */
  public void setContext(PlugInContext context) {
    this.context = context;
  }

  /**
   * {@inheritDoc}
   * <p>
   * If the context of this {@link PlugInContainerCollection} has not been set, this will
   * default to using the {@link ThreadLocalPlugInContext}.
   */
  public PlugInContext getContext() {
    return this.context == null ? ThreadLocalPlugInContext.getInstance()
      .getContext() : this.context;
  }

}
