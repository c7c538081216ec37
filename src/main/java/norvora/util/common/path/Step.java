package norvora.util.common.path;

/**
 * One level of a path.
 */
public interface Step {

  /**
   * Returns the step selector, or <code>null</code>.
   * 
   * @return The selector value, or <code>null</code>.
   */
  String getSelector();

  /**
   * Returns the specified step predicate.
   * <p>
   * This function returns <code>null</code> if the specified step
   * predicate does not exist.
   * 
   * @param n
   *          The predicate index.
   * 
   * @return The predicate, or <code>null</code>
   */
  Object getPredicate(int n);

  /**
   * Returns a step that consists of the applied index value, or
   * <code>null</code> if the orthogonal step predicate exists.
   * 
   * @param n
   *          The index value (one-based).
   * 
   * @return A new step, or <code>null</code>.
   */
  Step applyIndex(int n);

  /**
   * Returns a step that consists of the applied predicate value, or
   * <code>null</code> if the orthogonal step predicate exists.
   * 
   * @param predicate
   *          The predicate value.
   * 
   * @return A new step, or <code>null</code>.
   */
  Step applyIndex(Object predicate);

  /**
   * Returns the number of predicates defined for the step, which should
   * be a non-negative integer.
   * 
   * @return The number of predicates.
   */
  int size();

  /**
   * Returns whether the specified object is an {@link Step} that
   * describes the same specification as this.
   * <p>
   * This implementation's definition of equality must be reflexive,
   * symmetric, and transitive similar to
   * {@link Object#equals(Object)}, and must also be consistent with
   * {@link #toString()}.
   * 
   * @param obj
   *          An arbitrary object, or <code>null</code>.
   * 
   * @return Yes or no.
   * 
   * @see Object#equals(Object)
   */
  @Override
  boolean equals(Object obj);

  /**
   * Returns a path-like representation of the described path, which
   * should be non-<code>null</code>, but otherwise arbitrary. An
   * implementation should be consistent with {@link #equals} in the
   * sense that for two steps, P1 and P2, the statement
   * <code>P1.equals(P2) <=> P1.toString().equals(P2.toString())</code>
   * should hold.
   * 
   * @return The path description.
   * 
   * @see #equals(Object)
   * 
   * @see Object#toString()
   */
  @Override
  String toString();

}
