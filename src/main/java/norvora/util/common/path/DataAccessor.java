package norvora.util.common.path;

import java.util.List;

/**
 * Central component of the Data Access Helper (DAH) subsystem. This component
 * delegate all data retrieving and update to the appropriate plug-in, which is
 * configured for the path, passed in get/set operation.
 */
public class DataAccessor implements PathResolver {

  /**
   * Constructor accepts and stores a path resolver configuration object. All
   * calls are delegated to the appropriate plug-ins specified in the
   * configuration.
   *
   * @param pathResolvers configuration object with registered plug-ins.
   */
  public DataAccessor(PathResolvers pathResolvers) {

    super();
    this.pathResolvers = pathResolvers;
  }

  /**
   * {@inheritDoc}
   * @throws DataAccessException
   */
  @Override
  public String get(Path path) throws DataAccessException {

    try {
      final PathResolverContainer container = getContainer(path);
      final PathResolverPlugIn plugIn = container.getPathResolver();
      return plugIn.get(getPlugInPath(path, container.getPrefixPath(), plugIn));
    } catch (DataAccessException e) {
      throw reportException(e, path);
    }
  }

  /**
   * {@inheritDoc}
   * @throws DataAccessException
   */
  @Override
  public String getGeneric(Path path) throws DataAccessException {

    try {
      final PathResolverContainer container = getContainer(path);
      final PathResolverPlugIn plugIn = container.getPathResolver();
      return plugIn.getGeneric(getPlugInPath(path, container.getPrefixPath(),
        plugIn));
    } catch (DataAccessException e) {
      throw reportException(e, path);
    }
  }

  /**
   * Builds a <code>DefaultPath</code> from the specified paths and calls the
   * <code>PathResolver.get</code> method.
   *
   * @param pathStrings path elements.
   *
   * @return string matching the path.
   *
   * @throws DataAccessException if call cannot be completed successfully.
   *
   * @see DefaultPath
   */
  public String get(String... pathStrings) throws DataAccessException {

    return get(new DefaultPath(pathStrings));
  }

  /**
   * Builds a <code>DefaultPath</code> from the specified paths and calls the
   * <code>PathResolver.getGeneric</code> method.
   *
   * @param pathStrings path elements.
   *
   * @return string matching the path.
   *
   * @throws DataAccessException if call cannot be completed successfully.
   *
   * @see DefaultPath
   */
  public String getGeneric(String... pathStrings) throws DataAccessException {

    return getGeneric(new DefaultPath(pathStrings));
  }

  /**
   * {@inheritDoc}
   * @throws DataAccessException
   */
  @Override
  public List<String> getList(Path path) throws DataAccessException {

    try {
      final PathResolverContainer container = getContainer(path);
      final PathResolverPlugIn plugIn = container.getPathResolver();
      return plugIn.getList(getPlugInPath(path, container.getPrefixPath(),
        plugIn));
    } catch (DataAccessException e) {
      throw reportException(e, path);
    }
  }

  /**
   * Builds a <code>DefaultPath</code> from the specified paths and calls the
   * <code>PathResolver.getList</code> method.
   *
   * @param pathStrings path elements.
   *
   * @return list of strings matching the path or an empty list.
   *
   * @throws DataAccessException if call cannot be completed successfully.
   *
   * @see DefaultPath
   */
  public List<String> getList(String... pathStrings) throws DataAccessException {

    return getList(new DefaultPath(pathStrings));
  }

  /**
   * {@inheritDoc}
   * @throws DataAccessException
   */
  @Override
  public Object getRaw(Path path) throws DataAccessException {

    try {
      final PathResolverContainer container = getContainer(path);
      final PathResolverPlugIn plugIn = container.getPathResolver();
      return plugIn.getRaw(getPlugInPath(path, container.getPrefixPath(),
        plugIn));
    } catch (DataAccessException e) {
      throw reportException(e, path);
    }
  }

  /**
   * Builds a <code>DefaultPath</code> from the specified paths and calls the
   * <code>PathResolver.getRaw</code> method.
   *
   * @param pathStrings path elements.
   *
   * @return object matching the path.
   *
   * @throws DataAccessException if call cannot be completed successfully.
   *
   * @see DefaultPath
   */
  public Object getRaw(String... pathStrings) throws DataAccessException {

    return getRaw(new DefaultPath(pathStrings));
  }

  /**
   * {@inheritDoc}
   * @throws DataAccessException
   */
  @Override
  public List<Object> getRawList(Path path) throws DataAccessException {

    try {
      final PathResolverContainer container = getContainer(path);
      final PathResolverPlugIn plugIn = container.getPathResolver();
      return plugIn.getRawList(getPlugInPath(path, container.getPrefixPath(),
        plugIn));
    } catch (DataAccessException e) {
      throw reportException(e, path);
    }
  }

  /**
   * Builds a <code>DefaultPath</code> from the specified paths and calls the
   * <code>PathResolver.getRawList</code> method.
   *
   * @param pathStrings path elements.
   *
   * @return object matching the path.
   *
   * @throws DataAccessException if call cannot be completed successfully.
   *
   * @see DefaultPath
   */
  public List<Object> getRawList(String... pathStrings) throws DataAccessException {

    return getRawList(new DefaultPath(pathStrings));
  }

  /**
   * {@inheritDoc}
   * @throws DataAccessException
   */
  @Override
  public void set(Path path, String value) throws DataAccessException {

    try {
      final PathResolverContainer container = getContainer(path);
      final PathResolverPlugIn plugIn = container.getPathResolver();
      plugIn.set(getPlugInPath(path, container.getPrefixPath(), plugIn), value);
    } catch (DataAccessException e) {
      throw reportException(e, path);
    }
  }

  /**
   * {@inheritDoc}
   * @throws DataAccessException
   */
  @Override
  public void setRaw(Path path, Object value) throws DataAccessException {

    try {
      final PathResolverContainer container = getContainer(path);
      final PathResolverPlugIn plugIn = container.getPathResolver();
      plugIn.setRaw(getPlugInPath(path, container.getPrefixPath(), plugIn),
        value);
    } catch (DataAccessException e) {
      throw reportException(e, path);
    }
  }

  /**
   * {@inheritDoc}
   * @throws DataAccessException
   */
  @Override
  public int getSortOrder(Path path) throws DataAccessException {

    try {
      final PathResolverContainer container = getContainer(path);
      final PathResolverPlugIn plugIn = container.getPathResolver();
      return plugIn.getSortOrder(getPlugInPath(path, container.getPrefixPath(),
        plugIn));
    } catch (DataAccessException e) {
      throw reportException(e, path);
    }
  }

  /**
   * Builds a <code>DefaultPath</code> from the specified paths and sort order
   *
   * @param pathStrings path elements.
   *
   * @return sort ordering number matching path
   *
   * @throws DataAccessException if call cannot be completed successfully.
   */
  public int getSortOrder(String... pathStrings) throws DataAccessException {

    return getSortOrder(new DefaultPath(pathStrings));
  }

  /**
   * {@inheritDoc}
   * @throws DataAccessException
   */
  @Override
  public int count(Path path) throws DataAccessException {

    try {
      final PathResolverContainer container = getContainer(path);
      final PathResolverPlugIn plugIn = container.getPathResolver();
      return plugIn.count(getPlugInPath(path, container.getPrefixPath(),
        plugIn));
    } catch (DataAccessException e) {
      throw reportException(e, path);
    }
  }

  /**
   * Builds a <code>DefaultPath</code> from the specified paths and calls the
   * <code>PathResolver.count</code> method.
   *
   * @param pathStrings path elements.
   *
   * @return number of items in the list.
   *
   * @throws DataAccessException if call cannot be completed successfully.
   */
  public int count(String... pathStrings) throws DataAccessException {

    return count(new DefaultPath(pathStrings));
  }

  /**
   * {@inheritDoc}
   * @throws DataAccessException
   */
  @Override
  public void execute(Path path) throws DataAccessException {

    try {
      final PathResolverContainer container = getContainer(path);
      final PathResolverPlugIn plugIn = container.getPathResolver();
      plugIn.execute(getPlugInPath(path, container.getPrefixPath(), plugIn));
    } catch (DataAccessException e) {
      throw reportException(e, path);
    }
  }

  /**
   * Builds a <code>DefaultPath</code> from the specified paths and calls the
   * <code>PathResolver.execute</code> method.
   *
   * @param pathStrings path elements.
   *
   * @throws DataAccessException if call cannot be completed successfully.
   *
   * @see DefaultPath
   */
  public void execute(String... pathStrings) throws DataAccessException {

    execute(new DefaultPath(pathStrings));
  }

  /**
   * Utility method calculates a path passed to the plug-in based on the full
   * path. It uses the {@link Path#pathFrom(int)} method to create a plug-in
   * path as simple as possible. In addition the method checks that the path
   * result at least meet the path requirements specified by the plug-in itself.
   *
   * @param fullPath complete path provided to calling method.
   * @param prefixPath the part of the full path used to decide what plug-in to
   * use for this calculation.
   * @param plugIn instance of the plug-in this path is being calculated for.
   * This plug-in is being queried for the minimum required path size and
   * throws an exception if tha required condition are not met.
   *
   * @return shortened path calculated as described above.
   *
   * @throws DataAccessException if resulting path does not meet plug-in
   * requirement.
   */
  private Path getPlugInPath(Path fullPath, Path prefixPath,
    PathResolverPlugIn plugIn) throws DataAccessException {

    final Path pathForPlugIn = fullPath.pathFrom(prefixPath.size());
    if (plugIn.getMinimumPathSize() > pathForPlugIn.size()) {
      throw new DataAccessException(
        -121614,
        plugIn.getClass().getName(), String.valueOf(pathForPlugIn));
    }
    return pathForPlugIn;
  }

  /**
   * Calls the set of registered plug-in resolvers to find a resolver,
   * supporting access to the provided path.
   *
   * @param path filesystem-like path identifying the data.
   *
   * @return container instance with a reference to the plug-in prepared to
   * handle the request. The {@link PathResolverContainer#getPrefixPath()} call
   * provides the path prefix used at the registration time. This prefix can be
   * used to split the full path to the "local" path which should be extracted
   * from plug-in results.
   *
   * @throws DataAccessException if path does not belongs to anyone.
   */
  private PathResolverContainer getContainer(Path path)
    throws DataAccessException {

    return pathResolvers.getContainer(path);
  }

  /**
   * Wraps the exception into a new exception reporting the failed path. A
   * {@link DataAccessSecurityException} is wrapped into a new security
   * exception, any other exception into a regular {@link DataAccessException}.
   *
   * @param exception exception that has occurred
   * @param path path being processed when the exception occurred
   *
   * @return security exception if a security exception has occurred,
   * otherwise a regular data access exception
   */
  private DataAccessException reportException(DataAccessException exception,
    Path path) {

    if (exception != null
      && exception instanceof DataAccessSecurityException) {

      return new DataAccessSecurityException(
        -121615, exception,
        String.valueOf(path));
    }

    return new DataAccessException(-121615,
      exception, String.valueOf(path));
  }

  /** Configured container with path resolvers. */
  private final PathResolvers pathResolvers;
}
