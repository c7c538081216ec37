package norvora.util.common.plugin;

/**
 * The {@link ThreadLocalPlugInContext} provides a thread-oriented
 * {@link PlugInContext} for use when none was specified for a {@link PlugIn} or
 * a {@link PlugInContainer}.
 *
 * 
 */
public final class ThreadLocalPlugInContext implements PlugInContextProvider {

  /**
   * The {@link ThreadLocalPlugInContext} instance.
   */
  private static ThreadLocalPlugInContext SINGLETON = new ThreadLocalPlugInContext();

  /**
   * The thread-local for this provider.
   */
  private final ThreadLocal<PlugInContext> THREAD_LOCAL = new ThreadLocal<PlugInContext>();

  /**
   * Do not allow instances of this class to be instantiated outside of this
   * class.
   */
  private ThreadLocalPlugInContext() {
  }

  /**
   * Returns the singleton instance of this {@link ThreadLocalPlugInContext}
   * class for thread-local defaulting of {@link PlugInContext} objects. This
   * object's {@link #setContext(PlugInContext)} method should be used
   * discreetly.
   * 
   * @return The {@link ThreadLocalPlugInContext} instance.
   */
  public static PlugInContextProvider getInstance() {
    return SINGLETON;
  }

  /**
   * Returns the thread-local copy of the {@link PlugInContext} for the
   * calling thread.
   * 
   * @return The {@link PlugInContext} instance for the thread.
   */
  @Override
  public PlugInContext getContext() {
    return this.THREAD_LOCAL.get();
  }

  /**
   * Sets the {@link PlugInContext} for this thread's internal thread-local
   * variable.
   * 
   * @param context
   *          The {@link PlugInContext} to set for the calling thread.
   */
  @Override
  public void setContext(PlugInContext context) {
    this.THREAD_LOCAL.set(context);
  }

}
