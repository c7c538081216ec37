package norvora.util.common.path;

import norvora.util.common.plugin.AbstractPlugIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Abstract implementation of a path resolver plug-in. It provides default
 * implementations for most methods and can be used as a simple base class for
 * plug-ins supporting read only access to object attributes.
 *
 * <p>This implementation provides a default value for the {@link #getName()}
 * method. While original interface definition expects the name to be unique
 * across all plug-ins, this requirement has a problematic consequence - it
 * prevents multiple reuse of the same plug-in under different path
 * extensions. So the {@code AbstractPathResolverPlugIn} reinterprets the name
 * meaning by defining it as a plug-in type name. Multiple plug-in
 * implementations under different extensions are expected to share the same
 * name. <b>If the only plug-in implementation under the same extension and the
 * same path name then the implementor is expected to provide a more meaningful
 * name.</b>
 *
 * <p>The default value for {@code PathResolverPlugIn#getName()} is {@code
 * "path-resolver"}.
 *
 * @see PathResolverPlugIn
 */
public abstract class AbstractPathResolverPlugIn extends AbstractPlugIn
  implements PathResolverPlugIn {

  /**
   * Default implementation throws a {@link DataAccessException}. Subclasses
   * supporting lists must override it.
   *
   * @param path relative path.
   *
   * @return list of strings matching the path or an empty list.
   *
   * @throws DataAccessException if call cannot be completed successfully.
   */
  @Override
  public List<String> getList(Path path) throws DataAccessException {

    throw new DataAccessException(-121613,
      getClass().getName(), String.valueOf(path));
  }

  /**
   * Default implementation simply calls {@link #get(Path)} and returns its
   * result. If the method returns null then null will be returned as a result
   * of this call.
   *
   * @param path relative path.
   *
   * @return object representing the path content or null if the string returned
   * from the {@code get(Path)} is null.
   *
   * @throws DataAccessException if call cannot be completed successfully.
   */
  @Override
  public Object getRaw(Path path) throws DataAccessException {

    return get(path);
  }

  /**
   * Default implementation calls {@link #get(Path)} and returns string
   * content.
   *
   * @param path relative path.
   *
   * @return string content of the object representing the path.
   *
   * @throws DataAccessException if call cannot be completed successfully.
   */
  @Override
  public String getGeneric(Path path) throws DataAccessException {

    return get(path);
  }

  /**
   * Default implementation calls {@link #getList(norvora.util.common.path.Path)}
   * and returns an unmodifiable copy of the resulting list of strings.
   *
   * @param path relative path.
   *
   * @return list of objects matching the path or an empty list.
   *
   * @throws DataAccessException if call cannot be completed successfully.
   */
  @Override
  public List<Object> getRawList(Path path) throws DataAccessException {

    return Collections
      .unmodifiableList(new ArrayList<Object>(getList(path)));
  }

  /**
   * {@inheritDoc} Default implementations simply throws a {@link
   * DataAccessException}. Classes supporting setting data to minimize
   * implementation effort must override this method.
   */
  @Override
  public void set(Path path, String value) throws DataAccessException {

    throw new DataAccessException(-121612,
      getClass().getName(), String.valueOf(path));
  }

  /**
   * {@inheritDoc} Default implementations simply throws a {@link
   * DataAccessException}. Classes supporting setting data to minimize
   * implementation effort must override this method.
   */
  @Override
  public void setRaw(Path path, Object value) throws DataAccessException {

    throw new DataAccessException(-121612,
      getClass().getName(), String.valueOf(path));
  }

  /**
   * Default implementation calls <code>getList</code> to obtain the list of
   * values and then returns its size.
   *
   * @param path relative path.
   *
   * @return number of items in the list.
   *
   * @throws DataAccessException if call cannot be completed successfully.
   */
  @Override
  public int count(Path path) throws DataAccessException {

    return getList(path).size();
  }

  /**
   * Default implementation throws a {@link DataAccessException}. Subclasses
   * supporting this method must override it.
   */
  @Override
  public void execute(Path path) throws DataAccessException {

    throw new DataAccessException(
      -121617, getClass().getName(),
      String.valueOf(path));
  }

  /**
   * {@inheritDoc} Default implementation returns -1 as a sort order value. This
   * means that plug-ins responsible for sorting lists they return must
   * implement this method.
   */
  @Override
  public int getSortOrder(Path path) throws DataAccessException {

    return -1;
  }

  /**
   * Default implementation returns "path-resolver" as an interface name. See
   * the class JavaDoc for more information on implication of overriding this
   * behaviour.
   */
  @Override
  public String getName() {

    return "path-resolver";
  }
}
