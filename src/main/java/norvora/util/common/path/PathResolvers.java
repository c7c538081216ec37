package norvora.util.common.path;

import norvora.util.common.plugin.AbstractPlugInContainerCollection;
import norvora.util.common.plugin.PlugInException;

import java.util.HashMap;
import java.util.Map;

/**
 * Container for path resolver containers.
 *
 */
public class PathResolvers
extends AbstractPlugInContainerCollection<Path,
PathResolverContainer,DataAccessException> {

  /**
   * Map for storing path resolver containers. The structured keys of the
   * map are of type {@link Step} while the values are either instances of
   * {@link PathResolverContainer} or nested maps for the following steps.
   */
  private final Map<Step, Object> pathResolverContainers = new HashMap<>();

  // -------------------------------------------------------------------
  // Implementations
  // -------------------------------------------------------------------

   @Override
  public void addContainer(final PathResolverContainer container)
    throws PlugInException {

    final Path prefixPath = container.getPrefixPath();
    if (prefixPath == null || prefixPath.size() == 0) {

      throw new PlugInException(
          -121610);
    }

    addContainer(container, container.getPrefixPath(),
      this.pathResolverContainers);

    container.setCollection(this);
  }

  @Override
  public PathResolverContainer getContainer(final Path path)
    throws DataAccessException {

    final PathResolverContainer container = getPathResolverContainer(path,
      this.pathResolverContainers);
    if (container == null) {

      throw new DataAccessException(-121602,
          String.valueOf(path));
    }

    return container;
  }

  // -------------------------------------------------------------------
  // Private methods
  // -------------------------------------------------------------------

  /**
   * Add the supplied path resolver container to the map of containers. The
   * method calls itself recursively in order to build the nested structure
   * of path steps.
   * <p>
   * Algorithm:
   * <ul>
   * <li> The first step of the supplied path parameter is extracted. If
   * the length of this path is strictly greater than 1, the algorithm
   * continues with the next step.
   * <li> If the step doesn't exist yet, a new map is created for this
   * past step (in case of non-terminal step) or the supplied
   * {@link PathResolverContainer} instance is added to the map (for the
   * terminal step).
   * <li> When the step already exists, then it can be a terminal step or
   * a non-terminal one:
   *   <ul>
   *   <li> If the step is not terminal and its associated object value
   *   is of type <code>Map</code> then the algorithm is called
   *   recursively with the next step and the corresponding nested map.
   *   <li> If the step is terminal and its associated object value is of
   *   type {@link PathResolverContainer} then the algorithm overshoots
   *   the previous path resolver and assigns the new value.
   *   <li> If the step is terminal but the associated value is not of
   *   type {@link PathResolverContainer}, then an exception is thrown.
   *   <li> If the step is not terminal but the associated value is not
   *   of type <code>Map</code>, then an exception is thrown.
   *   </ul>
   * </ul>
   *
   * @param container
   *        The path resolver container.
   * @param path
   *        The prefix path.
   * @param map
   *        The map to add the prefix entries to.
   *
   * @throws PlugInException
   *         Thrown when the supplied path resolver conflicts with an
   *         already registered path resolver.
   */
  @SuppressWarnings("unchecked")
  private void addContainer(
    final PathResolverContainer container,
    final Path path,
    final Map<Step, Object> map)
  throws PlugInException {

    // Get the first path step.
    final Step step = path.getStep(0);

    // Determine whether the map already contains a container
    // for the step.
    final Object entry = map.get(step);
    if (entry == null) {

      if (path.size() > 1) {

        // The path is extended by more than the first step.
        // Therefore, create a new map to insert all sub steps.

        Map<Step, Object> subStepMap = new HashMap<>();
        map.put(step, subStepMap);

        // Make a recursive call to the method: no existing container
        // will be overwritten. However, if an exception of type
        // PlugInException is raised the exception is not caught
        // here but propagated up to the initial caller.

        addContainer(container, path.pathFrom(1), subStepMap);

      } else {

        // The path is consumed. Therefore, save the container
        // as value associated with the last path step.
        map.put(step, container);
      }

    } else {

      // There is already an existing map entry ...

      if (path.size() > 1) {

        // Check whether the entry is a step map. Otherwise, there
        // is a plug-in container conflict.

        if (entry instanceof Map) {

          addContainer(container, path.pathFrom(1),
            (Map<Step, Object>) entry);

        } else {

          throw new PlugInException(
            -121609,
              String.valueOf(container.getPrefixPath()));
        }

      } else {

        // Check whether the entry is a path resolver. Otherwise, there
        // is a plug-in container conflict.

        if (entry instanceof PathResolverContainer) {

          // Overshoot the previously registered path resolver container.
          map.put(step, container);

        } else {

          throw new PlugInException(
            -121609,
              String.valueOf(container.getPrefixPath()));
        }
      }
    }
  }

  /**
   * Get the path resolver associated with the supplied path using the
   * supplied structured map.
   *
   * @param  path
   *         The path.
   * @param  map
   *         The structured map.
   *
   * @return The path resolver container for the supplied path, or
   *         {@code null} if there is none.
   */
  @SuppressWarnings("unchecked")
  private PathResolverContainer getPathResolverContainer(
    final Path path,
    final Map<Step, Object> map) {

    PathResolverContainer container = null;

    if (path.size() > 0) {

      // Determine the first step of the supplied path.
      final Step step = path.getStep(0);
      // Get the entry for the supplied first step.
      final Object entry = map.get(step);

      if (entry != null) {
        if (entry instanceof PathResolverContainer) {
          container = (PathResolverContainer) entry;
        } else if (entry instanceof Map) {
          container = getPathResolverContainer(path.pathFrom(1),
            (Map<Step, Object>) entry);
        }
      }
    }

    return container;
  }
}
