package norvora.util.common.path;

/**
 * Provides an API for building object path instances.
 *
 */
public interface Path {

    /**
     * Create a new sub-path from this path using the supplied start
     * index up to the end of the path.
     *
     * @param  startIndex
     *         The start index.
     * @return The new sub-path for the specified start index.
     * @throws IndexOutOfBoundsException
     *         If the specified {@code startIndex} position does not
     *         exist in the step array.
     * @throws PathException
     *         If this is an empty path.
     */
    Path pathFrom(int startIndex);

    /**
     * Create a new sub-path from this path using the supplied stop
     * index.
     *
     * @param  stopIndex
     *         The stop index, comparable to the stop index as supplied
     *         to {@link String#substring(int, int)}.
     * @return The new sub-path for the specified stop index.
     * @throws IndexOutOfBoundsException
     *         If the specified {@code stopIndex} position does not
     *         exist in the step array.
     * @throws PathException
     *         If this is an empty path or an empty step index predicate
     *         exists.
     */
    Path pathTo(int stopIndex);

    /**
     * Create a new and extended path. The path is initialized from
     * the supplied path strings.
     *
     * @param  paths
     *         The strings consisting of zero or more path fragments
     *         separated with a '/' character.
     * @return A new path instance which is extended by the supplied
     *         paths.
     * @throws IllegalArgumentException
     *         If the array of paths to be added contains a {@code null}
     *         reference.
     */
    Path extendPath(String... paths);

    /**
     * Create a new and extended path. The path is extended with the
     * steps contained in the supplied paths array.
     *
     * @param  paths
     *         An array of additional paths.
     * @return A new path instance which is extended by the supplied
     *         paths.
     */
    Path extendPath(Path... paths);

    /**
     * Add or assign the supplied index value to the empty index step
     * at the supplied position. If the predicates (properties) of a
     * step are not needed anymore and are to be replaced with an index
     * step, the predicate array of the corresponding step must contain
     * an empty string, which specifies that the predicate at this
     * position is for an index selection but no index value has been
     * specified yet.
     *
     * @param  stepIndex
     *         The index of the step to which an index predicate has to
     *         be added.
     * @param  indexValue
     *         A positive int value.
     * @param  removeNonIndexPredicates
     *         If {@code true} non-index predicates will be removed from
     *         path step.
     * @return A new {@link Path} instance which has an index at the
     *         supplied index position.
     * @throws IllegalArgumentException
     *         Thrown when an empty index step pair "[]" does not exist
     *         at the supplied step index position.
     * @throws PathException
     *         Thrown when the index value is lower than zero.
     */
    Path applyIndex(int stepIndex, int indexValue,
      boolean removeNonIndexPredicates);

    /**
     * Add or assign the supplied index value to the empty index step
     * at the supplied position. If the predicates (properties) of a
     * step are not needed anymore and are to be replaced with an index
     * step, the predicate array of the corresponding step must contain
     * an empty string, which specifies that the predicate at this
     * position is for an index selection but no index value has been
     * specified yet.
     *
     * @param  stepIndex
     *         The index of the step to which an index predicate has to
     *         be added.
     * @param  indexValue
     *         The index value.
     * @param  removeNonIndexPredicates
     *         If {@code true} non-index predicates will be removed from
     *         path step.
     * @return A new {@link Path} instance which has an index at the
     *         supplied index position.
     * @throws IllegalArgumentException
     *         Thrown when an empty index step pair "[]" does not exist
     *         at the supplied step index position.
     * @throws PathException
     *         Thrown when the index value is lower than zero.
     */ 
    Path applyIndex(int stepIndex, Object indexValue,
      boolean removeNonIndexPredicates);

    /**
     * Get the step at the supplied position of this path.
     *
     * @param  index
     *         The step position.
     * @return The step at the supplied position.
     * @throws IndexOutOfBoundsException
     *         Thrown when the position is outside the specified range.
     */
    Step getStep(int index);

    /**
     * Get the size of this object path. The size indicates how many
     * path steps are contained in this path.
     *
     * @return The size of this path, which might be zero for a void
     *         path.
     */
    int size();

    /**
     * Check whether or not this path is empty.
     *
     * @return true if this path is empty, false otherwise
     */
    boolean isEmpty();

    /**
     * Check whether or not this path is equal to the supplied path.
     *
     * @param  o
     *         The object to test for equality.
     * @return true if this path is equal to the supplied path, false
     *         otherwise
     */
    boolean equals(Object o);

    /**
     * Check whether or not this path starts with the supplied path
     * prefix.
     *
     * @param  prefixPath
     *         The prefix to test.
     * @return true if this path starts with the supplied path prefix,
     *         false otherwise.
     */
    boolean startsWith(Path prefixPath);

    /**
     * Get the path.
     *
     * @return The textual path representation.
     */
    String toString();
}
