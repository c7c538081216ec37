package norvora.util.common.plugin;

/**
 * A {@link MutablePlugInContainer} allows for adding of {@link PlugIn}s at
 * runtime in arbitrary container implementations. This interface only exists
 * since {@link PlugInContainer} is a read-only representation of the container
 * object so that implementing classes can support iteration with read-locks.
 *
 * @param <T> The type parameter for this instance.
 *
 *
 */
public interface MutablePlugInContainer<T extends PlugInContainer<?>>
  extends PlugInContainer<T>, PlugInContextProvider {

  /**
   * Add the supplied {@link PlugIn} to this container. The {@link PlugIn} will
   * have the scope and target information set/provided to it through the
   * supplied parameters.
   *
   * @param plugIn
   *          The plug in to take a copy of and add to this container.
   * @param targets
   *          The {@link PlugInTarget}s of this plug in (or further). Must not be
   *          <code>null</code> or zero length.
   * @return The copy of the {@link PlugIn} added to this container.
   * @throws PlugInException
   *           If there was a problem making a copy of the {@link PlugIn}.
   */
  public PlugIn addPlugIn(PlugIn plugIn, PlugInTarget... targets)
      throws PlugInException;

  /**
   * Adds a child container to this container.
   *
   * @param child
   *          The child to add to this container's children.
   *
   * @throws PlugInException
   *           When the child could not be set to the given parent
   */
  public void addChild(T child) throws PlugInException;

  /**
   * Returns the {@link PlugInLoader} used by this container to load the named
   * {@link PlugIn}.
   *
   * @param name
   *          The name of the {@link PlugIn} to be loaded.
   * @return The {@link PlugInLoader} for the named {@link PlugIn}.
   */
  public PlugInLoader getPlugInLoader(String name);

  /**
   * Returns the collection that owns this container, or <code>null</code> when
   * this container is not in a collection.
   *
   * @return The {@link PlugInContainerCollection} or <code>null</code>
   */
  public PlugInContainerCollection<?, ?, ?> getCollection();

  /**
   * Sets the collection which this container will report when
   * {@link #getCollection()} is called.
   *
   * @param collection
   *          The {@link PlugInContainerCollection} (or implementation) which
   *          this container will consider its owner.
   */
  public void setCollection(PlugInContainerCollection<?, ?, ?> collection);

}
