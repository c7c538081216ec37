package norvora.util.common.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An {@link Iterator} over a range of an array.
 *
 * @param <T>
 *          The type of the items.
 */
public class ArrayIterator<T> implements Iterator<T> {

  /**
   * The position of the next item.
   */
  private int position;

  /**
   * The position after the last item.
   */
  private final int end;

  /**
   * The items.
   */
  private final Object[] items;

  /**
   * Constructs an iterator over <code>items[start..end)</code>.
   * 
   * @param start
   *          The position of the first item.
   * @param end
   *          The position after the last item.
   * @param items
   *          The items.
   */
  public ArrayIterator(int start, int end, Object[] items) {
    this.position = start;
    this.end = end;
    this.items = items;
  }

  /**
   * {@inheritDoc}
   */
  public boolean hasNext() {
    return this.position < this.end;
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("unchecked")
  public T next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return (T) this.items[this.position++];
  }

}
