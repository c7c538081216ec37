package norvora.util.common.path;

import java.util.List;

/**
 * Path resolver plug-in interface.
 *
 */
public interface PathResolver {

  /**
   * Count the items associated with the supplied path.
   *
   * @param path Resolve this path.
   * @return The item count.
   * @throws DataAccessException There was a problem resolving the path.
   */
  int count(Path path)
  throws DataAccessException;

  /**
   * Get the data associated with the supplied path.
   *
   * @param path Resolve this path.
   * @return The data.
   * @throws DataAccessException There was a problem resolving the path.
   */
  String get(Path path)
  throws DataAccessException;

  /**
   * Get generic data associated with the supplied path. Generic data is
   * either the same as formatted data or an alternative locale independent
   * representation.
   *
   * @param path Resolve this path.
   * @return The data.
   * @throws DataAccessException There was a problem resolving the path.
   */
  String getGeneric(Path path)
    throws DataAccessException;

  /**
   * Get the list of values associated with the supplied path.
   *
   * @param path Resolve this path.
   * @return The list of data items.
   * @throws DataAccessException There was a problem resolving the path.
   */
  List<String> getList(Path path)
    throws DataAccessException;

  /**
   * Get the raw data associated with the supplied path.
   *
   * @param path Resolve this path.
   * @return The data.
   * @throws DataAccessException There was a problem resolving the path.
   */
  Object getRaw(Path path) throws DataAccessException;

  /**
   * Get the list of values associated with the supplied path.
   *
   * @param path Resolve this path.
   * @return The list of data items.
   * @throws DataAccessException There was a problem resolving the path.
   */
  List<Object> getRawList(Path path)
    throws DataAccessException;

  /**
   * Perform an action associated with the supplied path.
   *
   * @param path Resolve this path.
   * @throws DataAccessException There was a problem performing the action.
   */
  void execute(Path path)
  throws DataAccessException;


  /**
   * Get the sort order the supplied path or -1 if no order available.
   *
   * @param path Resolve this path.
   * @return The sort order.
   * @throws DataAccessException There was a problem accessing the
   * sort order.
   */
  int getSortOrder(Path path)
  throws DataAccessException;

  /**
   * Set the data associated with the supplied path.
   *
   * @param path Resolve this path.
   * @param data The data.
   * @throws DataAccessException There was a problem resolving the path.
   */
  void set(Path path, String data)
  throws DataAccessException;

  /**
   * Set the raw data associated with the supplied path.
   *
   * @param path Resolve this path.
   * @param data The data.
   * @throws DataAccessException There was a problem resolving the path.
   */
  void setRaw(Path path, Object data)
  throws DataAccessException;
}
