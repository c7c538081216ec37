/*
 * Tests how data paths are resolved. The setup builds four path resolver configurations in code,
 * loads paths.xml against them into a PathResolvers, and wraps that in a DataAccessor. The tests
 * read values by prefix and check that failures come wrapped in a DataAccessException that names
 * the path. They also drive MockDataAccessor with MockPathResolverContainer instances, each giving
 * a fixed answer for one kind of call. A security failure must arrive as
 * DataAccessSecurityException, not as the general type.
 */
package norvora.util.common.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import norvora.util.common.path.config.PathsController;
import norvora.util.common.path.resolver.AliasedPropertiesResolver;
import norvora.util.common.path.resolver.DefaultingPropertiesResolver;
import norvora.util.common.path.resolver.PropertiesResolver;
import norvora.util.common.plugin.DefaultPlugInConfiguration;
import norvora.util.common.plugin.DefaultPlugInConfigurations;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;

/**
 * Data paths configured from XML and resolved through the data accessor, the
 * built-in resolvers, and the mocks for callers' tests.
 */
public class DataAccessTest {

  /**
   * The accessor over the configured paths.
   */
  private DataAccessor accessor;

  /**
   * Loads the test paths with their plug-in configurations.
   */
  @Before
  public void loadPaths() throws Exception {
    // 'props' reads resources under the package norvora.util.test and trims values. Every
    // configuration gets its class name and the path resolver plug-in name from the helper.
    DefaultPlugInConfiguration properties = configuration("props",
      PropertiesResolver.class);
    properties.setProperty("package", "norvora.util.test");
    properties.setProperty("trim-value", "true");
    DefaultPlugInConfiguration optional = configuration("optional",
      PropertiesResolver.class);
    // 'optional' is registered on its own and is also set as the local resource-resolution
    // configuration of 'alias' and 'defaulting'.
    optional.setProperty("optional", "true");
    DefaultPlugInConfiguration alias = configuration("alias",
      AliasedPropertiesResolver.class);
    alias.setProperty("resource", "norvora.util.test.Labels");
    alias.setLocalConfiguration("resource-resolution",
      PathResolverPlugIn.PLUG_IN_NAME, optional);
    DefaultPlugInConfiguration defaulting = configuration("defaulting",
      DefaultingPropertiesResolver.class);
    defaulting.setProperty("default-package-extension", "fallback");
    defaulting.setLocalConfiguration("resource-resolution",
      PathResolverPlugIn.PLUG_IN_NAME, optional);
    DefaultPlugInConfigurations configurations = new DefaultPlugInConfigurations();
    for (DefaultPlugInConfiguration configuration : Arrays.asList(properties,
      optional, alias, defaulting)) {
      configurations.addConfiguration(configuration);
    }
    PathResolvers resolvers = new PathResolvers();
    PathsController.loadPathConfiguration(resolvers,
      new DefaultPathResolverContainerFactory(), configurations, getClass()
        .getClassLoader(), "norvora/util/test/paths.xml");
    this.accessor = new DataAccessor(resolvers);
  }

  /**
   * A path resolver configuration for the given purpose and class.
   */
  private static DefaultPlugInConfiguration configuration(String purpose,
    Class<?> resolver) {
    return new DefaultPlugInConfiguration(purpose, resolver.getName(),
      PathResolverPlugIn.PLUG_IN_NAME);
  }

  @Test
  public void resolvesPathsByPrefix() throws Exception {
    assertEquals("Hello", this.accessor.get("props/Labels/greeting"));
    // getGeneric with a literal prefix returns the unescaped step text, where %0020 gives the
    // space in 'a b'.
    assertEquals("a b", this.accessor.getGeneric(new DefaultPath(
      "literal/a%0020b")));
  }

  @Test
  public void builtInResolvers() throws Exception {
    // 'alias/greeting' keeps two trailing spaces that 'props/Labels/greeting' loses; of the two
    // configurations, only 'props' has trim-value set.
    assertEquals("Hello  ", this.accessor.get("alias/greeting"));
    assertEquals("green", this.accessor
      .get("defaulting/norvora.util.test.Extra/colour"));
    // Under 'optional' a missing resource gives null, while under 'props' a missing resource
    // fails.
    assertNull(this.accessor.get("optional/norvora.util.test.None/key"));
    // The message shows /None/key, because the prefix 'props' has already been taken off before
    // the resolver sees the path.
    assertFails(new DefaultPath("props/None/key"),
      "The path resolver " + PropertiesResolver.class.getName()
        + " cannot read the resource value for the path /None/key.");
  }

  @Test
  public void failuresAreWrappedWithThePath() {
    // With no matching prefix the message keeps the whole path, /unknown/key.
    assertFails(new DefaultPath("unknown/key"),
      "No path resolver is registered for the path /unknown/key.");
    // A path that ends at the resource and names no key cannot be resolved.
    assertFails(new DefaultPath("props/Labels"), "The path resolver "
      + PropertiesResolver.class.getName()
      + " cannot resolve the path /Labels.");
  }

  /**
   * Asserts that getting the path fails for the given reason.
   */
  private void assertFails(Path path, String reason) {
    try {
      this.accessor.get(path);
      fail(String.valueOf(path));
    } catch (DataAccessException e) {
      // The outer message quotes the path as its toString gives it, and the resolver's reason is
      // kept as the cause.
      assertEquals("Data access failed for the path " + path + ".",
        e.getMessage());
      assertEquals(reason, e.getCause().getMessage());
    }
  }

  @Test
  public void mocksAnswerThroughTheMockAccessor() throws Exception {
    Path path = new DefaultPath("customer/name");
    final AtomicInteger runs = new AtomicInteger();
    PathResolvers resolvers = new PathResolvers();
    // Each container answers one kind of call for the same path, chosen by the constructor
    // overload: a string for get, a string with true for getGeneric, an Object for getRaw (hence
    // the cast on 42), an int for count, an int with true for getSortOrder, and a Runnable for
    // execute.
    resolvers.addContainer(new MockPathResolverContainer(path, "Ann"));
    resolvers.addContainer(new MockPathResolverContainer(path, "ann", true));
    resolvers.addContainer(new MockPathResolverContainer(path, (Object) 42));
    resolvers.addContainer(new MockPathResolverContainer(path, 7));
    resolvers.addContainer(new MockPathResolverContainer(path, 3, true));
    resolvers.addContainer(new MockPathResolverContainer(path, new Runnable() {
      public void run() {
        runs.incrementAndGet();
      }
    }));
    MockDataAccessor mock = new MockDataAccessor(resolvers);

    assertEquals("Ann", mock.get("customer/name"));
    assertEquals("ann", mock.getGeneric(path));
    assertEquals(42, mock.getRaw(path));
    assertEquals(7, mock.count(path));
    assertEquals(3, mock.getSortOrder(path));
    mock.execute(path);
    assertEquals(1, runs.get());

    // This container is added after the mock was built and is still used, so the accessor reads
    // the resolvers as they are at call time.
    resolvers.addContainer(new MockPathResolverContainer(path, new String[] {
      "a", "b" }));
    assertEquals(Arrays.asList("a", "b"), mock.getList(path));
  }

  @Test
  public void securityFailuresKeepTheirType() throws Exception {
    Path path = new DefaultPath("secret");
    // A container built with an exception throws it. The accessor must rethrow it as
    // DataAccessSecurityException with the original as cause, and the second catch treats a plain
    // DataAccessException as a failure.
    DataAccessSecurityException denied = new DataAccessSecurityException(
      -121614, "guard", "/secret");
    PathResolvers resolvers = new PathResolvers();
    resolvers.addContainer(new MockPathResolverContainer(path, denied));
    try {
      new MockDataAccessor(resolvers).get(path);
      fail();
    } catch (DataAccessSecurityException e) {
      assertSame(denied, e.getCause());
    } catch (DataAccessException e) {
      fail("security failure lost: " + e);
    }
  }

}
