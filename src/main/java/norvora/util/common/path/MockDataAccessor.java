package norvora.util.common.path;

import java.util.List;

/**
 * Data accessor that adds mock prefixes to mock path resolvers that allow
 * disambiguation between accessor methods that is not possible using the
 * base data accessor, since different methods share the same container
 * (see {@link MockPathResolverContainer}).
 *
 */
public class MockDataAccessor extends DataAccessor {

    /** Constructor. Creates instance from path resolvers. */
    public MockDataAccessor(PathResolvers pathResolvers) {
        super(pathResolvers);
    }

    /** See {@link DataAccessor#get(Path)}. */
    @Override
    public String get(Path path) throws DataAccessException {
        return super.get(MockPathResolverContainer.FORMATTED_PREFIX.extendPath(path));
    }

    /** See {@link DataAccessor#getGeneric(Path)}. */
    @Override
    public String getGeneric(Path path) throws DataAccessException {
        return super.getGeneric(MockPathResolverContainer.GENERIC_PREFIX.extendPath(path));
    }

    /** See {@link DataAccessor#getList(Path)}. */
    @Override
    public List<String> getList(Path path) throws DataAccessException {
        return super.getList(MockPathResolverContainer.FORMATTED_PREFIX.extendPath(path));
    }

    /** See {@link DataAccessor#getRaw(Path)}. */
    @Override
    public Object getRaw(Path path) throws DataAccessException {
        return super.getRaw(MockPathResolverContainer.RAW_PREFIX.extendPath(path));
    }

    /** See {@link DataAccessor#getRawList(Path)}. */
    @Override
    public List<Object> getRawList(Path path) throws DataAccessException {
        return super.getRawList(MockPathResolverContainer.RAW_PREFIX.extendPath(path));
    }

    /** See {@link DataAccessor#execute(Path)}. */
    @Override
    public void execute(Path path) throws DataAccessException {
        super.execute(MockPathResolverContainer.EXECUTABLE_PREFIX.extendPath(path));
    }

    /** See {@link DataAccessor#count(Path)}. */
    @Override
    public int count(Path path) throws DataAccessException {
        return super.count(MockPathResolverContainer.COUNT_PREFIX.extendPath(path));
    }

    /** See {@link DataAccessor#getSortOrder(Path)}. */
    @Override
    public int getSortOrder(Path path) throws DataAccessException {
        return super.getSortOrder(MockPathResolverContainer.SORT_ORDER_PREFIX.extendPath(path));
    }

    /** See {@link DataAccessor#set(Path,String)}. */
    @Override
    public void set(Path path, String value) throws DataAccessException {
        super.set(MockPathResolverContainer.FORMATTED_PREFIX.extendPath(path), value);
    }

    /** See {@link DataAccessor#setRaw(Path,Object)}. */
    @Override
    public void setRaw(Path path, Object value) throws DataAccessException {
        super.setRaw(MockPathResolverContainer.RAW_PREFIX.extendPath(path), value);
    }

}
