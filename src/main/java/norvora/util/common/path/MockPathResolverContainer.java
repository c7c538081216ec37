package norvora.util.common.path;

import norvora.util.common.plugin.PlugIn;
import norvora.util.common.plugin.PlugInException;
import norvora.util.common.plugin.PlugInTarget;

/**
 * Path resolver container that facilitates creation of mocks for
 * path resolvers.
 *
 */
public class MockPathResolverContainer extends PathResolverContainer {

      /**
       * Path prefixes that separate the mock containers of the different
       * accessor methods (see {@link MockDataAccessor}).
       */
      static final Path RAW_PREFIX = new DefaultPath("__o3raw");
      static final Path FORMATTED_PREFIX = new DefaultPath("__o3fmt");
      static final Path GENERIC_PREFIX = new DefaultPath("__o3gen");
      static final Path EXECUTABLE_PREFIX = new DefaultPath("__o3exe");
      static final Path COUNT_PREFIX = new DefaultPath("__o3cnt");
      static final Path SORT_ORDER_PREFIX = new DefaultPath("__o3sor");

      static private final long serialVersionUID = 1L;

      /**
       * Mock path resolver that will return the supplied value when a
       * get call is made on the supplied path.
       *
       * The container is not registered under the supplied path itself
       * but under the path extended from a prefix that identifies the
       * accessor method, so that mock containers for different accessor
       * methods on the same path do not collide.
       *
       * The {@link MockDataAccessor} adds the same prefixes, so that
       * applications interacting with the mock accessor use the supplied
       * path unchanged.
       *
       * @param path The supplied object path will be "seen" first when
       * in reality the path is prefixed.
       * @param value Set this value as result of a "get" operation.
       * @exception PlugInException An attempt has been made to register the
       * mock.
       */
      public MockPathResolverContainer(final Path path, final String value)
        throws PlugInException {
        super(FORMATTED_PREFIX.extendPath(path));
        final PlugIn plugIn
          = this.addPlugIn(new MockPathResolverPlugIn(), PlugInTarget.SELF);
        ((MockPathResolverPlugIn) plugIn).set(path, value);
      }

      /**
       * Mock path resolver that will return the supplied generic value when a
       * getGeneric call is made on the supplied path. See
       * {@link #MockPathResolverContainer(Path,String)} for discussion on path prefixes.
       *
       * @param path The supplied object path will be "seen" first when
       * in reality the path is prefixed.
       * @param genericValue Set this value as result of a "get generic" operation.
       * @param dummy Unused; distinguishes this constructor.
       * @exception PlugInException An attempt has been made to register the
       * mock.
       */
      public MockPathResolverContainer(final Path path, final String genericValue,
          final boolean dummy) throws PlugInException {
        super(GENERIC_PREFIX.extendPath(path));
        final PlugIn plugIn
          = this.addPlugIn(new MockPathResolverPlugIn(), PlugInTarget.SELF);
        ((MockPathResolverPlugIn) plugIn).setGeneric(path, genericValue);
      }

      /**
       * Mock path resolver that will return the supplied raw value when a
       * getRaw call is made on the supplied path. See
       * {@link #MockPathResolverContainer(Path,String)} for discussion on path prefixes.
       *
       * @param path The supplied object path will be "seen" first when
       * in reality the path is prefixed.
       * @param rawValue Set this value as result of a "getRaw" operation.
       * @exception PlugInException An attempt has been made to register the
       * mock.
       */
      public MockPathResolverContainer(final Path path, final Object rawValue)
        throws PlugInException {
        super(RAW_PREFIX.extendPath(path));
        final PlugIn plugIn
          = this.addPlugIn(new MockPathResolverPlugIn(), PlugInTarget.SELF);
        ((MockPathResolverPlugIn) plugIn).setRaw(path, rawValue);
      }

      /**
       * Mock path resolver that will return the supplied values when a
       * getList call is made on the supplied path. See
       * {@link #MockPathResolverContainer(Path,String)} for discussion on path prefixes.
       *
       * @param objectPath The supplied object path will be "seen" first when
       * in reality the path is prefixed.
       * @param values Set this list of values as result of a
       * "getList" operation.
       * @exception PlugInException An attempt has been made to register the
       * mock.
       */
      public MockPathResolverContainer(final Path objectPath,
        final String[] values) throws PlugInException {
        super(FORMATTED_PREFIX.extendPath(objectPath));
        final PlugIn plugIn
          = this.addPlugIn(new MockPathResolverPlugIn(), PlugInTarget.SELF);
        ((MockPathResolverPlugIn) plugIn).setList(objectPath, values);
      }

      /**
       * Mock path resolver that will return the supplied values when a
       * getRawList call is made on the supplied path. See
       * {@link #MockPathResolverContainer(Path,String)} for discussion on path prefixes.
       *
       * @param objectPath The supplied object path will be "seen" first when
       * in reality the path is prefixed.
       * @param rawValues Set this list of values as result of a
       * "getRawList" operation.
       * @exception PlugInException An attempt has been made to register the
       * mock.
       */
      public MockPathResolverContainer(final Path objectPath,
        final Object[] rawValues) throws PlugInException {
        super(RAW_PREFIX.extendPath(objectPath));
        final PlugIn plugIn
          = this.addPlugIn(new MockPathResolverPlugIn(), PlugInTarget.SELF);
        ((MockPathResolverPlugIn) plugIn).setRawList(objectPath, rawValues);
      }

      /**
       * Mock path resolver that will run the supplied runnable when an action
       * is executed on the supplied path. See
       * {@link #MockPathResolverContainer(Path,String)} for discussion on path prefixes.
       *
       * @param objectPath The supplied object path will be "seen" first when
       * in reality the path is prefixed.
       * @param action Run this action on an "execute" call.
       * @exception PlugInException An attempt has been made to register the
       * mock.
       */
      public MockPathResolverContainer(final Path objectPath,
        final Runnable action) throws PlugInException {
        super(EXECUTABLE_PREFIX.extendPath(objectPath));
        final PlugIn plugIn
          = this.addPlugIn(new MockPathResolverPlugIn(), PlugInTarget.SELF);
        ((MockPathResolverPlugIn) plugIn).setAction(objectPath, action);
      }

     /**
      * Mock path resolver that will return given count value when a
      * count call is made on the supplied path. See
      * {@link #MockPathResolverContainer(Path,String)} for discussion on path prefixes.
      *
      * @param objectPath The supplied object path will be "seen" first when
      * in reality the path is prefixed.
      * @param count Set this count as result of a
      * "count" operation.
      * @exception PlugInException Thrown if the plug-in cannot be added.
      */
      public MockPathResolverContainer(final Path objectPath, final int count)
        throws PlugInException {
        super(COUNT_PREFIX.extendPath(objectPath));
        final PlugIn plugIn
          = this.addPlugIn(new MockPathResolverPlugIn(), PlugInTarget.SELF);
        ((MockPathResolverPlugIn) plugIn).setCount(objectPath, count);
      }

      /**
       * Mock path resolver that will return the supplied sort order value
       * when a getSortOrder call is made on the supplied path. See
       * {@link #MockPathResolverContainer(Path,String)} for discussion on path prefixes.
       *
       * @param objectPath The supplied object path will be "seen" first when
       * in reality the path is prefixed.
       * @param sortOrder Set this sort order as result of a
       * "getSortOrder" call.
       * @param dummy Unused; distinguishes this constructor.
       * @exception PlugInException An attempt has been made to register the
       * mock.
       */
      public MockPathResolverContainer(final Path objectPath, final int sortOrder,
          final boolean dummy) throws PlugInException {
        super(SORT_ORDER_PREFIX.extendPath(objectPath));
        final PlugIn plugIn
          = this.addPlugIn(new MockPathResolverPlugIn(), PlugInTarget.SELF);
        ((MockPathResolverPlugIn) plugIn).setSortOrder(objectPath, sortOrder);
      }

      /**
       * Mock path resolver set up so that it will throw an exception when invoked
       * at the supplied path. See
       * {@link #MockPathResolverContainer(Path,String)} for discussion on path prefixes.
       *
       * @param objectPath The supplied object path will be "seen" first when
       * in reality the path is prefixed.
       * @param getterException When the mock resolver is invoked at
       * the supplied path, it should throw this exception.
       * @exception PlugInException An attempt has been made to register the
       * mock.
       */
      public MockPathResolverContainer(final Path objectPath, final DataAccessException getterException)
        throws PlugInException {
        super(FORMATTED_PREFIX.extendPath(objectPath));
        final PlugIn plugIn
          = this.addPlugIn(new MockPathResolverPlugIn(), PlugInTarget.SELF);
        ((MockPathResolverPlugIn) plugIn).setGetterException(objectPath, getterException);
      }


}
