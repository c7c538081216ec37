package norvora.util.common.path;

import norvora.util.common.util.ArrayIterator;
import norvora.util.common.util.EmptyIterator;

import java.util.Iterator;

/**
 * Default implementation of a {@link Step}.
 *
 */
public final class DefaultStep
  implements Step, Iterable<Object> {

  /**
   * Default size of the internal arrays to be used for storing the
   * predicates.
   */
  protected static final int DEFAULT_STEP_SIZE = 3;

  /** "[" */
  private static final char PREDICATE_START = '[';

  /** "]" */
  private static final char PREDICATE_END = ']';

  /** Empty iterator instance. */
  private static final Iterator<Object> EMPTY_ITERATOR
    = new EmptyIterator();

  // Parsing finite state machine constants

  /**
   * Parsing finite state machine constant indicating that a string of
   * characters must be converted into the selector field.
   */

  private static final int STORE_SELECTOR = 0;

  /**
   * Parsing finite state machine constant indicating that a string of
   * characters must be converted into the {@link #predicates} array.
   */
  private static final int STORE_PREDICATE = 1;

  /**
   * Parsing finite state machine constant indicating that the next
   * predicate-start or predicate-end character must be located in
   * order to find the start of a following predicate, skipping over
   * whitespace characters in between. If the following character
   * encountered is not whitespace, the parsing finite state machine
   * constant {@link #ERROR} will be assigned instead.
   */
  private static final int FIND_PREDICATE = 2;

  /**
   * Parsing finite state machine constant indicating a parsing error.
   */
  private static final int ERROR = 3;


  // -------------------------------------------------------------------
  // Instance variables
  // -------------------------------------------------------------------

  /** Cached hash code for this step. */
  private transient int hashCode;

  /** Cache for this step as a string. */
  private transient String asString;

  /**
   * The optional predicates for this step. {@code null} when the step
   * has no predicates.
   */
  private transient Object[] predicates;

  /**
   * The predicate strings. {@code null} when the step has no
   * predicates.
   */
  private transient String[] predicateStrings;

  /**
   * The number of predicates.
   * <p>
   * Note that the size of array {@link #predicates} may be greater than
   * this value.
   *
   */
  private transient int size;

  /**
   * The first index of the empty predicate "[]". Initially set to -1
   * indicating no empty predicate.
   */
  private transient int firstEmptyPredicateIndex = -1;

  /** The step selector. Never {@code null}. */
  private transient String selector;


  // -------------------------------------------------------------------
  // Constructors
  // -------------------------------------------------------------------

  /**
   * Create a new step from the textual {@link Step} representation.
   *
   * @param  stepString
   *         The step string to parse as a step.
   */
  public DefaultStep(String stepString) {

    if (stepString == null) {

      parseStep(null, 0, 0);

    } else {

      parseStep(stepString.toCharArray(), 0, stepString.length());
    }
  }

  /**
   * Create a new step from the textual {@link Step} representation.
   *
   * @param  stepChars
   *         The characters of the textual step representation.
   * @param  start
   *         The start index within the char array.
   * @param  length
   *         The step string length.
   */
  DefaultStep(char[] stepChars, int start, int length) {

    parseStep(stepChars, start, length);
  }

  /**
   * Clone constructor.
   *
   * @param  step
   *         This instance will be cloned.
   */
  private DefaultStep(DefaultStep step) {

    this.size = step.size;
    this.selector = step.selector;

    if (size > 0) {

      this.predicates = new Object[size];

      System.arraycopy(step.predicates, 0, predicates, 0, size);

      this.predicateStrings = new String[size];

      System.arraycopy(step.predicateStrings, 0, predicateStrings, 0, size);
    }
  }


  // -------------------------------------------------------------------
  // Public methods
  // -------------------------------------------------------------------

  /**
   * {@inheritDoc}
   */
  @Override
  public Object getPredicate(int predicateIndex)  {

    if (predicateIndex < 0 || predicateIndex >= size) {

      throw new IndexOutOfBoundsException("size=" + size
        + " index=" + predicateIndex);
    }

    return predicates[predicateIndex];
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getSelector() {

    return selector;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Step applyIndex(int indexValue) {

    return applyIndex(Integer.valueOf(indexValue));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Step applyIndex(Object indexValue) {

    DefaultStep newStep = this;

    // Optimization: Return immediately if there is no available index
    // predicate.
    //
    // This avoids a clone creation and the cost of copying all
    // predicates.

    if (indexValue != null && firstEmptyPredicateIndex != -1) {

      newStep = new DefaultStep(this);

      newStep.predicates[firstEmptyPredicateIndex] = indexValue;

      // Invalidate the predicate string
      newStep.predicateStrings[firstEmptyPredicateIndex] = null;

      newStep.firstEmptyPredicateIndex = -1;

      // Update the firstAvailableIndexPredicate by looking for any
      // later empty predicates.

      for (int i = firstEmptyPredicateIndex + 1; i < size; i++) {

        Object predicate = newStep.predicates[i];

        if (predicate == null
          || (predicate instanceof String
            && ((String) predicate).length() == 0)) {

           newStep.firstEmptyPredicateIndex = i;
            break;
        }
      }
    }
    return newStep;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int size() {

    return size;
  }

  /**
   * Check whether this step contains an empty predicate "[]".
   *
   * @return {@code true} if an empty predicate exists.
   */
  public boolean hasEmptyPredicate() {

    return firstEmptyPredicateIndex != -1;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object object) {

    boolean result = false;

    // Optimization: If this objects is the same as the argument object,
    // return immediate "true".
    if (this == object) {

      return true;
    }

    if (object instanceof DefaultStep) {

      // The object is a DefaultStep instance ...

      DefaultStep step = (DefaultStep) object;

      // The steps are equal if the selectors are equal and the number
      // of predicates are equal.

      if (size == step.size && selector.equals(step.selector)) {

        // The steps are equal if the predicate types are equal and
        // the predicate objects of both steps are equal.

        result = true;

        for (int i = 0; i < size; i++) {

          Object p1 = predicates[i];
          Object p2 = step.predicates[i];

          if (p1 == p2) {

            continue;

          } else if (p1 == null) {

            continue;

          } else if (p2 == null) {

            result = false;

          } else if (p1.getClass() == p2.getClass()) {

            result = p1.equals(p2);

          } else {

            result = getPredicateString(i)
              .equals(step.getPredicateString(i));
          }

          // Stop at the first false result
          if (!result) {

            return result;
          }
        }
      }

    } else if (object instanceof Step) {

      // The object could be a Step but its implementation is different
      // from this class.

      if (size == ((Step) object).size()
        && selector.equals(((Step) object).getSelector())) {

        // The steps are equal if the predicate types are equal and the
        // predicate objects of both steps are equal.

        result = true;

        for (int i = 0; i < size; i++) {

          Object p1 = predicates[i];
          Object p2 = ((Step) object).getPredicate(i);

          if (p1 == p2) {

            continue;

          } else if (p1 == null) {

            continue;

          } else if (p2 == null) {

            result = false;

          } else if (p1.getClass() == p2.getClass()) {

            result = p1.equals(p2);

          } else {

            result = getPredicateString(i)
              .equals(String.valueOf(p2));
          }

          // Stop at the first false result
          if (!result) {

            return result;
          }
        }
      }
    }

    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {

    if (hashCode == 0) {

      hashCode = selector.hashCode();

      for (int i = 0; i < size; i++) {

         hashCode += getPredicateString(i).hashCode();
      }
    }

    return hashCode;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {

    if (asString == null) {

      StringBuilder buffer = new StringBuilder(80);

      buffer.append(selector);

      for (int i = 0; i < size; i++) {

        buffer.append(PREDICATE_START)
          .append(getPredicateString(i))
          .append(PREDICATE_END);
      }

      asString = buffer.toString();
    }

    return asString;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Iterator<Object> iterator() {

    if (predicates != null) {

      return new ArrayIterator(0, size, predicates);
    }

    return EMPTY_ITERATOR;
  }


  // -------------------------------------------------------------------
  // Private methods
  // -------------------------------------------------------------------

  /**
   * Parse the textual step.
   *
   * @param chars
   *        The step string to parse.
   * @param start
   *        The start index within the char array.
   * @param length
   *        The step string length.
   *
   * @throws IllegalArgumentException
   *         Thrown when the step string is invalid.
   */
  private void parseStep(char[] chars, int start, int length) {

     int end = start + length;

    // Set the finite state machine's start state
    int state = STORE_SELECTOR;

    // Start of the text to be stored on the next state transition
    int tokenStart = start;

    int pos;

    if (chars == null || length == 0) {

      selector = "";

    } else {

      for (pos = start; pos < end; pos++) {

        char c = chars[pos];

        switch (c) {

          case PREDICATE_START :

            switch (state) {

              case STORE_SELECTOR:
                selector = new String(chars, tokenStart, pos - tokenStart).trim();
                state = STORE_PREDICATE;
                break;

              case STORE_PREDICATE:
                state = ERROR;
                break;

              case FIND_PREDICATE:
                state = STORE_PREDICATE;
                break;

              default:
            }

            tokenStart = pos + 1;
            break;

          case PREDICATE_END:

            switch (state) {

              case STORE_SELECTOR:
              case FIND_PREDICATE:
                state = ERROR;
                break;

              case STORE_PREDICATE:
                addPredicate(new String(chars, tokenStart, pos - tokenStart).trim());
                state = FIND_PREDICATE;
                break;

              default:
            }

            tokenStart = pos + 1;
            break;

          default:

            switch (state) {

              case FIND_PREDICATE:
                if (c > ' ') {
                  state = ERROR;
                }

              default:
            }
        }

        if (state == ERROR) {
          break;
        }
      }

      if (state == ERROR || state == STORE_PREDICATE) {

        throw new IllegalArgumentException(
          getClass().getName() + ": " + new String(chars, start, length));

      } else if (state == STORE_SELECTOR) {

        selector = new String(chars, tokenStart, pos - tokenStart).trim();
      }
    }
  }

  /**
   * Gets called to set the predicate array.
   *
   * @param  predicate
   *         The predicate object to add to this step.
   */
  private void addPredicate(Object predicate) {

    if (predicates == null) {

      predicates = new Object[DEFAULT_STEP_SIZE];
      predicateStrings = new String[DEFAULT_STEP_SIZE];

    } else if (predicates.length == size) {

      // Resize the predicate array
      int newCapacity = predicates.length * 2 + 1;

      Object[] newPredicates = new Object[newCapacity];

      System.arraycopy(
        predicates,
        0,
        newPredicates,
        0,
        predicates.length);

      predicates = newPredicates;

      String[] newPredicateStrings = new String[newCapacity];

      System.arraycopy(
        predicateStrings,
        0,
        newPredicateStrings,
        0,
        predicateStrings.length);

      predicateStrings = newPredicateStrings;
    }

    if (firstEmptyPredicateIndex == -1 && "".equals(predicate)) {

      firstEmptyPredicateIndex = size;
    }

    predicates[size++] = predicate;
  }

  /**
   * Get the string representation of the predicate at the specified
   * position.
   *
   * @param  predicateIndex
   *         The predicate index.
   *
   * @return The predicate string.
   */
  private String getPredicateString(int predicateIndex)  {

     String predicateString = predicateStrings[predicateIndex];

    if (predicateString == null) {

      predicateString = String.valueOf(predicates[predicateIndex]);

      predicateStrings[predicateIndex] = predicateString;
    }

    return predicateString;
  }
}
