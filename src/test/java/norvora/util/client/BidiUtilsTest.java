/*
 * Tests the bidirectional text helpers of BidiUtils against fixed Hebrew, Arabic and Latin
 * strings. The base text direction is set through static state or a thread-local plug-in context,
 * and each test reads it back through the helpers. The expected values require the contextual
 * direction to follow the first letter of the text: digits and spaces are passed over.
 */
package norvora.util.client;

import static org.junit.Assert.assertEquals;

import norvora.util.common.globalization.BaseTextDirection;
import norvora.util.common.plugin.PlugInContext;
import norvora.util.common.plugin.ThreadLocalPlugInContext;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

/**
 * Bi-directional text helpers.
 */
public class BidiUtilsTest {

  /**
   * Hebrew text.
   */
  private static final String HEBREW = "\u05e9\u05dc\u05d5\u05dd";

  /**
   * Arabic text.
   */
  private static final String ARABIC = "\u0645\u0631\u062d\u0628\u0627";

  /**
   * Clears the base text direction and the thread-local context.
   */
  @After
  public void clearDirection() {
    // Both settings outlive a test, so they are reset here to keep one test's direction from
    // leaking into the next.
    BidiUtils.setBaseTextDirection(null);
    ThreadLocalPlugInContext.getInstance().setContext(null);
  }

  @Test
  public void marksTextByItsDirection() {
    assertEquals("rtl", BidiUtils.calculateBTDForContextual("12 " + HEBREW));
    assertEquals("rtl", BidiUtils.calculateBTDForContextual(ARABIC + " abc"));
    assertEquals("ltr", BidiUtils.calculateBTDForContextual("abc " + ARABIC));

    BidiUtils.setBaseTextDirection(BaseTextDirection.AUTO);
    // Under AUTO, right-to-left text is wrapped in U+202B and left-to-right text in U+202A, each
    // closed by U+202C; dropUCC removes them again.
    assertEquals("\u202B" + HEBREW + "\u202C", BidiUtils.addEmbedingUCC(HEBREW));
    assertEquals("\u202Aabc\u202C", BidiUtils.addEmbedingUCC("abc"));
    assertEquals(HEBREW, BidiUtils.dropUCC(BidiUtils.addEmbedingUCC(HEBREW)));
    assertEquals("<span class=\"bidi\" style=\"direction:rtl;display:inline-block;\">"
      + ARABIC + "</span>", BidiUtils.generateSpanWithDirAttr(ARABIC));

    BidiUtils.setBaseTextDirection(BaseTextDirection.LTR);
    // Under LTR, left-to-right marks go on both sides, even of Hebrew text.
    assertEquals("\u200E" + HEBREW + "\u200E", BidiUtils
      .surroundWithMarkers(HEBREW));
  }

  @Test
  public void contextWithoutDirectionGivesTheDefault() {
    // This context gives no direction, so the helpers must fall back to DEFAULT, which resolves to
    // an empty string.
    ThreadLocalPlugInContext.getInstance().setContext(new PlugInContext() {
      public Locale getLocale() {
        return Locale.ENGLISH;
      }

      public TimeZone getTimeZone() {
        return TimeZone.getTimeZone("UTC");
      }

      public BaseTextDirection getBaseTextDirection() {
        return null;
      }

      public String getFilter() {
        return null;
      }
    });
    assertEquals(BaseTextDirection.DEFAULT, BidiUtils.getBaseTextDirection());
    assertEquals("", BidiUtils.getResolvedBaseTextDirection("abc"));
  }

}
