package norvora.util.common.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An {@link Iterator} with no elements.
 *
 * @param <T>
 *          The type of the (absent) items.
 */
public class EmptyIterator<T> implements Iterator<T> {

  /**
   * {@inheritDoc}
   */
  public boolean hasNext() {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  public T next() {
    throw new NoSuchElementException();
  }

}
