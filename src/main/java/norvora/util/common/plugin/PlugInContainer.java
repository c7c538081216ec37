package norvora.util.common.plugin;

import java.io.Serializable;
import java.util.List;

/**
 * A plug in container instantiates and maintains a group of {@link PlugIn}s,
 * providing them access to plug in configuration facts for the cases of
 * intra-{@link PlugIn} dependencies, user properties, and locale.
 *
 * Implementation classes must be serializable.
 * <p>
 *
 * By the nature of requiring read-locks in the internal collections of this
 * object, this interface only exposes the <code>get</code> methods. Classes
 * that implement this interface should provide a {@link MutablePlugInContainer}
 * interface to allow for runtime modification of the collection of
 * {@link PlugIn}s within.
 * <p>
 *
 *
 * @param <T>
 *          The return type to use in other instances returned by this
 *          container.
 */
public interface PlugInContainer<T extends PlugInContainer<?>> extends
    Serializable {

  /**
   * Returns the name of this plugin container.
   *
   * @return The name of this plug in.
   */
  public String getName();

  /**
   * Returns the parent of the container, if any. If there is no parent,
   * <code>null</code> will be returned.
   *
   * @return This container's parent, or <code>null</code> if there is no
   *         parent.
   */
  public T getParent();

  /**
   * Returns the children of the container, if any. The children in the returned
   * list may be modified by the implementor of this interface if it so chooses.
   * Note that the returned list is a snapshot of the children when this method
   * returns, and may not include any children added after the invocation of
   * this method.
   *
   * @return The children of this container if it is composite, and this
   *         container's implementation supports children.
   */
  public List<T> getChildren();

  /**
   * Returns the named {@link PlugIn}, targeted within this
   * {@link PlugInContainer}.
   * <p>
   * Note that if an invocation was to be made that would attempt a resolution
   * from an ancestor, if a {@link PlugIn} is put in place to service this
   * container, it is implementation-dependent whether or not the
   * {@link PlugIn} instance will be maintained (whether it was created but not
   * cascaded down, or whether it was created and cascaded down and will be
   * returned if this method is invoked for the same {@link PlugIn} instance).
   *
   * @param plugInName
   *          The name of the {@link PlugIn} to obtain. Must not be
   *          <code>null</code> or empty.
   * @param target
   *          The {@link PlugInTarget} for the {@link PlugIn}.
   * @return The {@link PlugIn} implementation for this name if it exists, or
   *         <code>null</code> if none could be found.
   * @throws PlugInException
   *           If there was a problem selecting the required {@link PlugIn}.
   */
  public PlugIn getPlugIn(String plugInName, PlugInTarget target)
      throws PlugInException;

}
