package norvora.util.common.path;

import norvora.util.common.util.ArrayIterator;
import norvora.util.common.util.EmptyIterator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;

/**
 * Concrete implementation of the <code>Path</code> interface.
 * <p/>
 * <b>Warning:</b> This class saves no resources on sharing the path steps among
 * multiple <code>DefaultPath</code> instances. Every step content is copied
 * from the source string.
 */
public final class DefaultPath implements Path, Serializable,
  Iterable<Step> {

  /**
   * Simple constructor parses the path strings and breaks them into
   * appropriate set of steps. Every string in the call can have multiple
   * steps separated by the '/' sign. Every pair of separators without a text
   * between is being consolidated. White space at the very beginning of a
   * step is skipped.
   *
   * @param pathStrings single-step path expressions.
   */
  public DefaultPath(String... pathStrings) {

    super();
    init(pathStrings);
  }

  /**
   * Constructs a part of another path starting from the specified position.
   *
   * @param path source steps.
   * @param start position of the first copied step.
   * @param size number of steps in a created path.
   * @param expand if <b>true</b> then the steps array is allocated with
   * capacity for three times the size plus one steps.
   */
  private DefaultPath(DefaultPath path, int start, int size, boolean expand) {

    super();
    this.size = size;
    // The spare capacity serves later addStep calls, e.g. size 4 gives 13 slots; without expand
    // the array is exactly size long.
    steps =
      new Step[expand ? size * 3 + 1
        : size];
    // Step references are copied, so both paths share the same Step objects.
    System.arraycopy(path.steps, start, steps, 0, size);
  }

  /**
   * Initializes the instance. This method is called by the public contructor
   * and the deserialization method.
   *
   * @param pathStrings string steps.
   */
  private void init(String... pathStrings) {

    steps = new Step[DEFAULT_PATH_SIZE];
    if (pathStrings != null) {
      // parsePath skips null strings. With no strings the path stays empty.
      for (final String pathString : pathStrings) {
        parsePath(pathString);
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Step getStep(int stepIndex) {

    // Bounds are checked against size, not steps.length, because the array may have unused
    // trailing slots.
    if (stepIndex >= 0 && stepIndex < size) {
      return steps[stepIndex];
    } else {
      throw new IndexOutOfBoundsException(
        "size=" + size + " index=" + stepIndex); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Path pathFrom(int stepIndex) {

    // Unlike pathTo, an index past the end returns the empty path; only a negative index throws.
    if (stepIndex < 0) {
      throw new IndexOutOfBoundsException(
        "size=" + size + " index=" + stepIndex); //$NON-NLS-1$ //$NON-NLS-2$
    }
    if (stepIndex == 0) {
      // Sharing this instance is possible because a path's steps are not changed once the method
      // building it returns.
      return this;
    } else if (stepIndex < size) {
      return new DefaultPath(this, stepIndex, size - stepIndex, false);
    } else {
      return EMPTY_PATH;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Path pathTo(int stepIndex) {

    // A negative index returns the empty path; only an index above size throws.
    if (stepIndex > size) {
      throw new IndexOutOfBoundsException(
        "size=" + size + " index=" + stepIndex); //$NON-NLS-1$ //$NON-NLS-2$
    }
    if (stepIndex <= 0) {
      return EMPTY_PATH;
    } else if (stepIndex == size) {
      return this;
    } else {
      return new DefaultPath(this, 0, stepIndex, false);
    }
  }

  /**
   * Extends this path by appending additional steps to it. If
   * <b>extendedPathStrings</b> is null, the this path is returned.
   *
   * @param extendedPathStrings string steps to be added to this path. Every
   *          step can be a slash separated sequence of step text without
   *          spaces.
   *
   * @return new path with additional steps.
   */
  @Override
  public Path extendPath(String... extendedPathStrings) {

    // An empty array still yields a new copy that equals this path.
    if (extendedPathStrings != null) {
      /*
       * Steps array is preallocated with an extra capacity as it is expected
       * that the newly created path will be extended further.
       */
      final DefaultPath newPath = new DefaultPath(this, 0, size, true);
      for (final String pathString : extendedPathStrings) {
        newPath.parsePath(pathString);
      }
      return newPath;
    } else {
      return this;
    }
  }

  /**
   * Extends this path by extending additional child paths to it. If
   * <b>extendedPaths</b> is null, the this path is returned.
   *
   * @param extendedPaths paths, child steps of which will be added to this
   *          step.
   *
   * @return new path with additional steps.
   */
  @Override
  public Path extendPath(Path... extendedPaths) {

    if (extendedPaths != null) {
      /*
       * Steps array is preallocated with an extra capacity as it is expected
       * that the newly created path will be extended further.
       */
      final DefaultPath newPath = new DefaultPath(this, 0, size, true);
      for (final Path path : extendedPaths) {
        // addPath skips null entries.
        newPath.addPath(path);
      }
      return newPath;
    } else {
      return this;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Path applyIndex(int stepIndex, int indexValue, boolean search) {

    return applyIndex(stepIndex, Integer.valueOf(indexValue), search);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Path applyIndex(int stepIndex, Object indexValue, boolean search) {

    DefaultPath newPath = this;

    /*
     * It is pointless to updating a path if either index of value is not
     * specified.
     */
    if (indexValue == null || stepIndex < 0 || stepIndex >= size) {
      return newPath;
    }

    // With search false only the step at stepIndex is tried. With search true the first step from
    // there on with an empty predicate takes the index. If none qualifies, this path is returned
    // unchanged.
    for (int i = stepIndex; i < size; ++i) {
      // Every step must be a DefaultStep or this cast throws ClassCastException; addPath stores
      // steps from other Path implementations as they are.
      if (((DefaultStep) steps[i]).hasEmptyPredicate()) {
        newPath =
          new DefaultPath(this, 0, size, true);
        // Only the copy's slot is replaced, so this path keeps its original step.
        newPath.steps[i] = steps[i].applyIndex(indexValue);
        return newPath;
      } else if (!search) {
        return newPath;
      }
    }
    return newPath;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int size() {

    return size;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isEmpty() {

    return size == 0;
  }

  /**
   * Two paths are considered equal if they have the same number of steps and
   * step by step each step is equal to another from the "other" path. Note that
   * step comparison is case sensitive.
   *
   * @param object object to compare this one with.
   *
   * @return <b>true</b> if the object (path) is the same or equal to this path.
   */
  @Override
  public boolean equals(Object object) {

    boolean result = false;
    if (this == object) {
      result = true;
    } else if (object instanceof DefaultPath) {
      final DefaultPath path = (DefaultPath) object;
      if (path.size == size) {
        result = true;
        for (int i = size - 1; i >= 0 && result; --i) {
          result = steps[i].equals(path.steps[i]);
        }
      }
    } else if (object instanceof Path) {
      if (((Path) object).size() == size) {
        result = true;
        for (int i = size - 1; i >= 0 && result; --i) {
          result = steps[i].equals(((Path) object).getStep(i));
        }
      }
    }
    return result;
  }

  /**
   *
   * {@inheritDoc}
   */
  @Override
  public boolean startsWith(Path path) {

    boolean result = false;
    // A null path never matches. An empty path is a prefix of every path.
    if (path != null) {
      final int otherSize = path.size();
      if (otherSize <= size) {
        result = true;
        for (int i = 0; i < otherSize && result; ++i) {
          result = steps[i].equals(path.getStep(i));
        }
      }
    }

    return result;
  }

  /**
   * Hash code of the path is the sum of hash codes of its steps.
   *
   * @return hash code of the path.
   */
  @Override
  public int hashCode() {

    // Zero marks a hash not yet computed, so a path whose step hashes sum to zero is summed again
    // on every call. The sum ignores step order, so /a/b and /b/a hash alike while equals still
    // tells them apart.
    int sum = hashCode;
    if (sum == 0 && size > 0) {
      for (int i = 0; i < size; ++i) {
        sum += steps[i].hashCode();
      }
      hashCode = sum;
    }
    return sum;
  }

  /**
   * Returns a string representation of the path. The method concatenates string
   * representations of every step and adds slashes between them.
   *
   * @return string representation of the path.
   */
  @Override
  public String toString() {

    // Caching holds because the steps never change after construction. The empty path prints as
    // "/".
    if (asString == null) {
      final StringBuffer result = new StringBuffer(120);
      result.append(STEP_SEPARATOR);
      for (int i = 0; i < size; ++i) {
        result.append(steps[i].toString());
        if (i < size - 1) {
          result.append(STEP_SEPARATOR);
        }
      }
      asString = result.toString();
    }
    return asString;
  }

  /**
   * Returns an iterator which iterates over step in a default order. Object
   * returned by the iterator is of the {@link Step} type. Currently the default
   * order is defined by the step order identified by the <code>getStep</code>
   * method.
   *
   * @return step iterator.
   *
   * @see Iterable
   */
  @Override
  public Iterator<Step> iterator() {

    if (size == 0) {
      return EMPTY_ITERATOR;
    } else {
      return new ArrayIterator(0, size, steps);
    }
  }

  /**
   * Adds the specified step to this path. Size of the steps array is extended
   * if needed.
   *
   * @param step step to be added to this path.
   */
  private void addStep(Step step) {

    if (steps.length == size) {
      /*
       * Adding 1 lets an empty steps array grow as well.
       */
      final int newCapacity = (steps.length) * 2 + 1;
      final Step[] newSteps = new Step[newCapacity];
      System.arraycopy(steps, 0, newSteps, 0, steps.length);
      steps = newSteps;
    }
    steps[size++] = step;
  }

  /**
   * Adds all steps of the specified path to this one.
   *
   * @param path source step container.
   */
  private void addPath(Path path) {

    if (path != null) {
      final int otherSize = path.size();
      for (int i = 0; i < otherSize; ++i) {
        addStep(path.getStep(i));
      }
    }
  }

  /**
   * Parses the path string and adds steps to this path. The <b>pathString</b>
   * can contain one or more steps separated by the slash character ('/').
   * Leading white space of every step is skipped and empty steps are ignored.
   *
   * @param pathString single string part of the whole path.
   */
  private void parsePath(String pathString) {

    if (pathString != null) {
      final char[] chars = pathString.toCharArray();
      int start = 0;
      final int len = chars.length;
      int i = 0;
      /*
       * Skipping leading spaces is a good idea to handle paths generated with
       * file system path constructor.
       */
      boolean leadingSpace = true;
      for (i = 0; i < len; i++) {
        final char c = chars[i];
        if (c == STEP_SEPARATOR) {
          // Empty text between separators adds no step, so "//a///b/" yields a and b.
          if (start < i) {
            addStep(new DefaultStep(chars, start, i - start));
          }
          start = i + 1;
          leadingSpace = true;
        } else if (leadingSpace && c <= ' ') {
          // Leading white space is dropped by moving start forward. Any character up to ' '
          // counts, control characters included. White space after the first visible character
          // stays in the step: " a /b" gives "a " and "b".
          ++start;
        } else {
          leadingSpace = false;
        }
      }
      // Here i equals len. A tail of only white space has already moved start to len and adds no
      // step.
      if (start < len) {
        addStep(new DefaultStep(chars, start, i - start));
      }
    }
  }

  /**
   * Writes this path to the stream as the result of its <b>toString()</b>
   * method.
   *
   * @param out where to write the path.
   *
   * @throws IOException write error.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {

    // Steps are stored as text and split again on '/' when read, so the path comes back step for
    // step only if no step's toString contains '/' or starts with white space.
    out.writeObject(this.toString());
  }

  /**
   * Reads string and parses it to restore the path.
   *
   * @param in stream where to read the path from.
   *
   * @throws IOException read failure.
   * @throws ClassNotFoundException required by <b>ObjectInputStream</b>.
   */
  private void readObject(ObjectInputStream in) throws IOException,
      ClassNotFoundException {

    // All fields are transient, so init rebuilds the steps and size here; the cached string and
    // hash start out unset.
    init((String) in.readObject());
  }

  /** Required by Java serialization specification. */
  private static final long serialVersionUID = 1L;

  /** Default number of steps in the path. */
  protected static final int DEFAULT_PATH_SIZE = 10;

  /** Path with zero steps. It is used as a replacement for <b>null</b> values. */
  private static final Path EMPTY_PATH = new DefaultPath();

  /** Iterator over the zero number of items. */
  private static final Iterator<Step> EMPTY_ITERATOR =
    new EmptyIterator();

  /** Separator character between steps. */
  private static final char STEP_SEPARATOR = '/';

  /** Textual representation of this object. */
  private transient String asString;

  /**
   * Hash code of this path. Calculated lazily if requested and returned back in
   * any next calls.
   */
  private transient int hashCode;

  /** Steps constituting the path. */
  private transient Step[] steps;

  /** Number of steps actually stored in the step container array. */
  private transient int size;
}
