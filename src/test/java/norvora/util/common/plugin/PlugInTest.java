/*
 * Tests DefaultPlugInLoader and plug-in containers. A configuration made from a parent
 * configuration takes over its class, properties and local plug-ins. The loader builds the plug-in
 * with a context and also builds its local plug-ins, which get the same owner and locale. Loader
 * failures are PlugInExceptions with readable text. Domain plug-ins added with DESCENDANT target
 * show up on each descendant domain, and the locale a plug-in reports comes from the context set
 * closest to its domain.
 */
package norvora.util.common.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import norvora.util.common.domain.DefaultDomainFactory;
import norvora.util.common.domain.DefaultMutableDomains;
import norvora.util.common.domain.DomainPlugIn;
import norvora.util.common.domain.MutableDomain;
import norvora.util.common.domain.TestDomainPlugIn;
import norvora.util.common.globalization.BaseTextDirection;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

/**
 * Loading plug-ins from their configurations, and plug-in containers with
 * their context.
 */
public class PlugInTest {

  /**
   * Clears the thread-local context.
   */
  @After
  public void clearContext() {
    // The context is per thread and outlives the test, so it is cleared here to keep it away from
    // other tests run on the same thread.
    ThreadLocalPlugInContext.getInstance().setContext(null);
  }

  /**
   * A context such as a caller supplies.
   */
  static PlugInContext context(final Locale locale) {
    // Only the locale varies; the time zone is UTC, the text direction is left to right, and there
    // is no filter.
    return new PlugInContext() {
      public Locale getLocale() {
        return locale;
      }

      public TimeZone getTimeZone() {
        return TimeZone.getTimeZone("UTC");
      }

      public BaseTextDirection getBaseTextDirection() {
        return BaseTextDirection.LTR;
      }

      public String getFilter() {
        return null;
      }
    };
  }

  @Test
  public void loadsPlugInWithInheritedPropertiesAndLocalPlugIns()
    throws Exception {
    DefaultPlugInConfiguration parent = new DefaultPlugInConfiguration(
      "parent", TestDomainPlugIn.class.getName(), "test");
    parent.setProperty("colour", "red");
    parent.setLocalConfiguration("helper", "other",
      new DefaultPlugInConfiguration("helper",
        TestDomainPlugIn.Other.class.getName(), "other"));
    DefaultPlugInConfigurations configurations = new DefaultPlugInConfigurations();
    // The child is built from parent and only the child is registered, so its class, its colour
    // and its helper all come from parent.
    configurations.addConfiguration(new DefaultPlugInConfiguration("child",
      parent));
    PlugInConfiguration child = configurations.getConfiguration("child");

    // The class name and plug-in name are read from the child configuration, which received them
    // from parent.
    PlugIn plugIn = new DefaultPlugInLoader("container", null).loadPlugIn(
      child.getClassName(), child.getPlugInName(), null, child,
      context(Locale.FRENCH));

    assertTrue(plugIn instanceof TestDomainPlugIn);
    assertEquals("red", plugIn.getProperty("colour"));
    assertEquals(Locale.FRENCH, plugIn.getLocale());
    // The local plug-in is built together with its owner and reports the owner's locale.
    PlugIn helper = plugIn.getLocalPlugIn("helper");
    assertEquals("other", helper.getName());
    assertSame(plugIn, helper.getOwner());
    assertEquals(Locale.FRENCH, helper.getLocale());
  }

  @Test
  public void loaderRejectsBadPlugInsWithReadableMessages() throws Exception {
    DefaultPlugInLoader loader = new DefaultPlugInLoader("container", null);
    String name = TestDomainPlugIn.class.getName();
    // Covers four failures: an unknown class, a class not derived from AbstractPlugIn, a plug-in
    // whose getName differs from the requested name, and a plug-in whose acceptConfiguration
    // returns false.
    assertLoadFails(loader, "no.such.Plugin", "test", null,
      "The plug-in class no.such.Plugin cannot be found.");
    assertLoadFails(loader, "java.lang.String", "test", null,
      "The class java.lang.String is not derived from "
        + AbstractPlugIn.class.getName() + ".");
    assertLoadFails(loader, name, "wrong", null, "The plug-in class " + name
      + " is named test, which does not match the requested name wrong.");
    DefaultPlugInConfiguration refusing = new DefaultPlugInConfiguration("p",
      name, "test");
    refusing.setProperty("accept", "false");
    assertLoadFails(loader, name, "test", refusing, "The plug-in " + name
      + " did not accept its configuration.");

    // Without a configuration or a context the load succeeds, but asking for an unknown local
    // purpose throws instead of giving null.
    PlugIn plugIn = loader.loadPlugIn(name, "test", null, null, null);
    try {
      plugIn.getLocalPlugIn("missing");
      fail();
    } catch (PlugInException e) {
      assertEquals("The plug-in " + name
        + " has no local plug-in for the purpose missing.", e.getMessage());
    }

    DefaultPlugInConfigurations configurations = new DefaultPlugInConfigurations();
    configurations.addConfiguration(refusing);
    // A second configuration with the purpose p is refused, and the first one stays registered.
    try {
      configurations.addConfiguration(new DefaultPlugInConfiguration("p",
        name, "test"));
      fail();
    } catch (PlugInException e) {
      assertEquals("A plug-in configuration for the purpose p already exists.",
        e.getMessage());
    }
    assertSame(refusing, configurations.getConfiguration("p"));
  }

  /**
   * Asserts that loading fails with the given message.
   */
  private static void assertLoadFails(PlugInLoader loader, String className,
    String plugInName, PlugInConfiguration configuration, String message) {
    try {
      loader.loadPlugIn(className, plugInName, null, configuration, null);
      fail(className);
    } catch (PlugInException e) {
      assertEquals(message, e.getMessage());
    }
  }

  @Test
  public void descendantPlugInsAreInheritedAndContextComesFromTheNearest()
    throws Exception {
    DefaultDomainFactory factory = new DefaultDomainFactory();
    MutableDomain parent = factory.createDomain("PARENT", null);
    MutableDomain child = factory.createDomain("CHILD", parent);
    MutableDomain grandChild = factory.createDomain("GRAND_CHILD", child);
    // DESCENDANT target: the plug-in is not found on PARENT itself, but CHILD and GRAND_CHILD each
    // get a plug-in bound to them, and a second lookup returns the same object.
    parent.addPlugIn(new TestDomainPlugIn(), PlugInTarget.DESCENDANT);

    assertNull(parent.getPlugIn("test"));
    DomainPlugIn inherited = grandChild.getPlugIn("test");
    assertSame(grandChild, inherited.getDomain());
    assertSame(child, child.getPlugIn("test").getDomain());
    assertSame(inherited, grandChild.getPlugIn("test"));

    // The domains have no context yet, so the plug-in takes its locale and time zone from the
    // thread-local context.
    ThreadLocalPlugInContext.getInstance().setContext(context(Locale.FRENCH));
    assertEquals(Locale.FRENCH, inherited.getLocale());
    assertEquals(TimeZone.getTimeZone("UTC"), inherited.getTimeZone());
    DefaultMutableDomains domains = new DefaultMutableDomains();
    domains.addContainer(parent);
    domains.addContainer(child);
    domains.addContainer(grandChild);
    // Once the domains container has a context, that context is used instead of the thread-local
    // one. A context set on the domain itself is then used ahead of both.
    domains.setContext(context(Locale.GERMAN));
    assertEquals(Locale.GERMAN, inherited.getLocale());
    grandChild.setContext(context(Locale.ITALIAN));
    assertEquals(Locale.ITALIAN, inherited.getLocale());
  }

}
