package norvora.util.common.plugin;

import norvora.util.common.JDEException;

/**
 * Represents a collection or container of {@link PlugInContainer}s, as a second
 * order grouping set.
 *
 * @param <K>
 *          The generic type of the container's 'hash' (key used in lookup) upon
 *          which this {@link PlugInContainerCollection} will operate.
 * @param <C>
 *          The generic type of the implementation of the {@link PlugInContainer}
 *          contained in this {@link PlugInContainerCollection}.
 * @param <E>
 *          The generic type for any exceptions that can be thrown by this
 *          {@link PlugInContainerCollection} when attempting to get a
 *          {@link PlugInContainer} by 'hash'.
 *
 *
 */
public interface PlugInContainerCollection<K, C extends PlugInContainer<?>, E extends JDEException> extends
    PlugInContextProvider {

  /**
   * Adds a {@link PlugInContainer} to the {@link PlugInContainerCollection} under
   * the "hash" or identifier of the container, which must be unique to this
   * collection.
   *
   * @param container
   *          The {@link PlugInContainer} to register as the container
   *          with the given identifier.
   * @throws PlugInException
   *           If a {@link PlugInContainer} with the same identifier already
   *           exists in this collection or if the container was already added
   *           to another collection.
   */
  public void addContainer(C container) throws PlugInException;

  /**
   * Returns the {@link PlugInContainer} with the given identifier, or
   * <code>null</code> if the container could not be found in this collection.
   *
   * @param containerIdentifier
   *          The unique identifier of the container to obtain.
   * @return The {@link PlugInContainer} associated with the identifier, if
   *         available of <code>null</code> if it is not available in this
   *         collection.
   * @throws E
   *           If there is any exception in retrieving the container by its
   *           identifier
   */
  public C getContainer(K containerIdentifier) throws E;

}
