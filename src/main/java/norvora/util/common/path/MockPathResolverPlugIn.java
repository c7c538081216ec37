package norvora.util.common.path;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Plug-in that supplements {@link MockPathResolverContainer}. See the
 * latter's javadocs for an explanation about how plug-ins can be set
 * up using paths.
 *
 */
public class MockPathResolverPlugIn extends AbstractPathResolverPlugIn {

        private String value;
        private boolean valueIsSet;
        private List<String> values;
        private String genericValue;
        private boolean genericValueIsSet;
        private Object rawValue;
        private boolean rawValueIsSet;
        private List<Object> rawValues;
        private Runnable action;
        private int count = -1;
        private int sortOrder = -1;
        private DataAccessException getterException;

        /** See {@link PathResolverPlugIn#getMinimumPathSize()}. */
        @Override
        public int getMinimumPathSize() {
          return 0;
        }

        /** See {@link PathResolver#count(Path)}. */
        @Override
        public int count(final Path path) throws DataAccessException {

          if (this.value != null) {
            return 1;
          } else if (this.rawValue != null) {
            return 1;
          } else if (this.genericValue != null) {
            return 1;
          } else if (this.values != null) {
            return this.values.size();
          } else if (this.rawValues != null) {
            return this.rawValues.size();
          } else if (this.action != null) {
            return 0;
          } else {
            return this.count;
          }

        }

        /** See {@link PathResolver#getSortOrder(Path)}. */
        @Override
        public int getSortOrder(final Path path) {
          return this.sortOrder;
        }

        /** See {@link PathResolver#get(Path)}. */
        @Override
        public String get(final Path path)
          throws DataAccessException {
          this.checkGetterFailure(path, this.valueIsSet ? "" : this.value);
          return this.value;
        }

        /** See {@link PathResolver#getGeneric(Path)}. */
        @Override
        public String getGeneric(final Path path)
          throws DataAccessException {
          this.checkGetterFailure(path, this.genericValueIsSet ? "" : this.genericValue);
          return this.genericValue;
        }

        /** See {@link PathResolver#getList(Path)}. */
        @Override
        public List<String> getList(final Path objectPath)
          throws DataAccessException {
          this.checkGetterFailure(objectPath, this.values);
          return this.values;
        }

        /** See {@link PathResolver#getRaw(Path)}. */
        @Override
        public Object getRaw(final Path path)
          throws DataAccessException {
          this.checkGetterFailure(path, this.rawValueIsSet ? "" : this.rawValue);
          return this.rawValue;
        }

        /** See {@link PathResolver#getRawList(Path)}. */
        @Override
        public List<Object> getRawList(final Path path)
          throws DataAccessException {

          this.checkGetterFailure(path, this.rawValues);

          return this.rawValues;
        }

        /** See {@link PathResolver#execute(Path)}. */
        @Override
        public void execute(final Path path)
          throws DataAccessException {

          if (this.action == null) {
            throw new DataAccessException(-121617,
                this.getClass().getName(), String.valueOf(path));
          }
          this.action.run();

        }


        /** See {@link PathResolver#set(Path,String)}. */
        @Override
        public void set(final Path path, final String value) {
          this.reset();
          this.valueIsSet = true;
          this.value = value;
        }

        /** Set the value returned by a "getGeneric" operation. */
        public void setGeneric(final Path path, final String genericValue) {
          this.reset();
          this.genericValueIsSet = true;
          this.genericValue = genericValue;
        }

        /** See {@link PathResolver#setRaw(Path,Object)}. */
        @Override
        public void setRaw(final Path path, final Object rawValue) {
          this.reset();
          this.rawValueIsSet = true;
          this.rawValue = rawValue;
        }

        /** Set the values returned by a "getList" operation. */
        public void setList(final Path path, final String... values) {
          this.reset();
          this.values = Collections.unmodifiableList(Arrays.asList(values));
        }

        /** Set the values returned by a "getRawList" operation. */
        public void setRawList(final Path path, final Object... rawValues) {
          this.reset();
          this.rawValues = Collections.unmodifiableList(Arrays.asList(rawValues));
        }

        /** Set the action run by an "execute" operation. */
        public void setAction(final Path path, final Runnable action) {
          this.reset();
          this.action = action;
        }

        /** Set the value returned by a "count" operation. */
        public void setCount(final Path path, final int count) {
          this.reset();
          this.count = count;
        }

        /** Set the value returned by a "getSortOrder" operation. */
        public void setSortOrder(final Path path, final int sortOrder) {
          this.reset();
          this.sortOrder = sortOrder;
        }

        /**
         * Set the exception thrown by the getter methods. Any previously
         * set mock value is cleared.
         *
         * @param path This path parameter is *not* recorded.
         * @param getterException When any getXXX method is called,
         * this exception will be thrown.
         */
        public void setGetterException(final Path path,
          final DataAccessException getterException) {
          this.reset();
          this.getterException = getterException;
        }

        // ---------------------------------------------------------------------------
        // Non API methods.
        // ---------------------------------------------------------------------------

        /**
         * Handle a getXXX call.
         *
         * @param path The data accessor path which was the subject of the
         * mock invocation.
         * @param value The mock value.
         * @throws DataAccessException The configured getter exception, or an
         * error if no mock value has been set.
         */
        private void checkGetterFailure(final Path path, final Object value)
        throws DataAccessException {

          // Exception case. The value will be ignored.
          if (this.getterException != null) {
            throw this.getterException;
          }

          if (value == null) {
            throw new DataAccessException(-121614, this
              .getClass().getName(), String.valueOf(path));
          }
        }

        private void reset() {
          this.value = null;
          this.valueIsSet = false;
          this.values = null;
          this.genericValue = null;
          this.genericValueIsSet = false;
          this.rawValue = null;
          this.rawValueIsSet = false;
          this.rawValues = null;
          this.action = null;
          this.count = -1;
          this.sortOrder = -1;
          this.getterException = null;
        }

}
