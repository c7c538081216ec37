/*
 * Tests how DomainsController loads a domain tree from XML resources and then attaches plug-ins to
 * those domains from configuration XML. Before each test, the report stream of PlugInsController
 * is replaced by a buffer and the domains are loaded from a classpath resource. After each test
 * the old stream is put back, since that stream is a static field shared by every test. Load
 * failures are checked through the DomainException message and through the SAXException held as
 * its cause.
 */
package norvora.util.common.domain.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import norvora.util.common.domain.DefaultDomainFactory;
import norvora.util.common.domain.DefaultDomainOptionsFactory;
import norvora.util.common.domain.DefaultMutableDomains;
import norvora.util.common.domain.Domain;
import norvora.util.common.domain.DomainException;
import norvora.util.common.domain.DomainOptions;
import norvora.util.common.domain.TestDomainPlugIn;
import norvora.util.common.plugin.DefaultPlugInConfiguration;
import norvora.util.common.plugin.DefaultPlugInConfigurations;
import norvora.util.common.plugin.config.PlugInsController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Domains built from XML, and plug-ins attached to them from XML.
 */
public class DomainsControllerTest {

  /**
   * What the loaders report.
   */
  private final ByteArrayOutputStream reported = new ByteArrayOutputStream();

  /**
   * The stream that loaders reported to before the test.
   */
  private PrintStream defaultOut;

  /**
   * The domains of the test.
   */
  private DefaultMutableDomains domains = new DefaultMutableDomains();

  /**
   * Captures what the loaders report, and loads the test domains.
   */
  @Before
  public void loadDomains() throws Exception {
    // Keeps the shared static stream so that restoreOut can put it back; otherwise later tests
    // would go on writing into this test's buffer.
    this.defaultOut = PlugInsController.DEFAULT_OUT;
    PlugInsController.DEFAULT_OUT = new PrintStream(this.reported, true);
    DomainsController.loadDomains(this.domains, new DefaultDomainFactory(),
      new DefaultDomainOptionsFactory(), getClass().getClassLoader(),
      "norvora/util/test/domains.xml");
  }

  /**
   * Restores the report stream.
   */
  @After
  public void restoreOut() {
    PlugInsController.DEFAULT_OUT = this.defaultOut;
  }

  @Test
  public void loadsDomainTreeWithInheritedOptions() throws Exception {
    // toString indents each level by two spaces: FIRST_NAME under NAME under SVR_STRING, and
    // SVR_INT32 as a second root.
    assertEquals("SVR_STRING\n  NAME\n    FIRST_NAME\nSVR_INT32\n",
      this.domains.toString());
    Domain firstName = this.domains.getDomain("FIRST_NAME");
    DomainOptions options = (DomainOptions) firstName
      .getPlugIn(DomainOptions.PLUG_IN_NAME);
    // The options are looked up by constant and as 'MIN-SIZE' and 'Trim-Leading' in mixed letter
    // case, and all of them are found; no pattern is set.
    assertEquals("256", options.getOption(DomainOptions.MAX_SIZE_OPT));
    assertEquals("1", options.getOption("MIN-SIZE"));
    assertEquals("true", options.getOption("Trim-Leading"));
    assertNull(options.getOption(DomainOptions.PATTERN_OPT));
    assertTrue(firstName.isDescendant("SVR_STRING"));
    assertTrue(!firstName.isDescendant("SVR_INT32"));
    assertSame(this.domains.getDomain("SVR_STRING"), firstName.getRootDomain());
    // seekDomain gives null for an unknown name, whereas getDomain throws.
    assertNull(this.domains.seekDomain("NONE"));
    try {
      this.domains.getDomain("NONE");
      fail();
    } catch (DomainException e) {
      assertEquals("The domain NONE does not exist.", e.getMessage());
    }
  }

  @Test
  public void rejectsInvalidDuplicateAndMalformedDomains() {
    // Each bad document is loaded into the domains that loadDomains already filled, so NAME exists
    // and the second case reaches the duplicate check.
    assertLoadFails("<domains><domain name='1BAD'/></domains>",
      "The domain name 1BAD is not valid.");
    assertLoadFails("<domains><domain name='NAME'/></domains>",
      "A domain named NAME is already present.");
    assertLoadFails("<domains>\n<domain name='OK'>\n</domains>", null);
    assertTrue(this.reported.toString(), this.reported.toString().contains(
      "line 3"));
  }

  /**
   * Asserts that loading the XML fails, for the given reason if one is given.
   */
  private void assertLoadFails(String xml, String reason) {
    try {
      // This overload takes the XML as an InputSource, and 'inline' is the resource name that
      // appears in the error message.
      DomainsController.loadDomains(this.domains, new DefaultDomainFactory(),
        new DefaultDomainOptionsFactory(), "inline", new InputSource(
          new StringReader(xml)));
      fail(xml);
    } catch (DomainException e) {
      assertEquals("The domain resource inline cannot be parsed.",
        e.getMessage());
      if (reason != null) {
        // The reason sits two levels down: the DomainException cause is a SAXException, and that
        // exception's wrapped exception holds the text.
        assertEquals(reason, ((SAXException) e.getCause()).getException()
          .getMessage());
      }
    }
  }

  @Test
  public void attachesConfiguredPlugInsAndSkipsWhatIsMissing()
    throws Exception {
    DefaultPlugInConfigurations configurations = new DefaultPlugInConfigurations();
    // Registered in code and available when the domain configuration XML is loaded; its colour
    // property is checked later on NAME.
    DefaultPlugInConfiguration other = new DefaultPlugInConfiguration(
      "other-purpose", TestDomainPlugIn.Other.class.getName(), "other");
    other.setProperty("colour", "blue");
    configurations.addConfiguration(other);

    // The resources are handled in order. The missing one is reported and skipped, and loading
    // continues with the next.
    DomainsController.loadDomainConfiguration(this.domains, configurations,
      getClass().getClassLoader(), "norvora/util/test/missing.xml",
      "norvora/util/test/domain-config.xml");

    // The report holds just this one line, so the second resource loaded without any report.
    assertEquals("The configuration resource norvora/util/test/missing.xml"
      + " cannot be found or opened.", this.reported.toString().trim());
    Domain string = this.domains.getDomain("SVR_STRING");
    Domain name = this.domains.getDomain("NAME");
    Domain firstName = this.domains.getDomain("FIRST_NAME");
    // A plug-in fetched from FIRST_NAME through getHeritablePlugIn answers with FIRST_NAME as its
    // domain. The 'other' plug-in is on NAME but is not found on FIRST_NAME.
    assertSame(string, string.getPlugIn("test").getDomain());
    assertSame(firstName, firstName.getHeritablePlugIn("test").getDomain());
    assertEquals("blue", name.getPlugIn("other").getProperty("colour"));
    assertNull(firstName.getPlugIn("other"));
  }

  @Test
  public void refusesPlugInsOfADomainWithoutTarget() throws Exception {
    try {
      DomainsController.loadDomainConfiguration(this.domains,
        new DefaultPlugInConfigurations(), getClass().getClassLoader(),
        "norvora/util/test/domain-config-untargeted.xml");
      fail();
    } catch (DomainException e) {
      // Here too the failure is the SAXException's wrapped exception, and its own cause holds the
      // reason.
      Throwable refusal = ((SAXException) e.getCause()).getException();
      assertEquals("A plug-in of the domain NAME cannot be loaded.",
        refusal.getMessage());
      assertEquals("A plug-in cannot be added to a container without a target.",
        refusal.getCause().getMessage());
    }
  }

}
