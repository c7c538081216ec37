/*
 * Tests how GlobalizationUtil takes the collator strength from a system property and warns on
 * standard error when the value is bad. The helper sets the property, resets the strength, and
 * captures standard error while the strength is read. The @After method clears the property and
 * resets again, so no setting leaks into other tests.
 */
package norvora.util.common.globalization;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.Collator;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;

/**
 * The collator sort strength setting.
 */
public class GlobalizationUtilTest {

  /**
   * The name of the setting.
   */
  private static final String SETTING = "norvora.collator.strength";

  /**
   * Clears the setting.
   */
  @After
  public void clearSetting() {
    System.clearProperty(SETTING);
    // The strength is reset after every change of the property, both here and in the helper, so
    // that the next read uses the current value.
    GlobalizationUtil.resetSortingStrength();
  }

  /**
   * The strength for the given setting, and what was written to standard
   * error.
   */
  private static String[] strength(String setting) {
    System.setProperty(SETTING, setting);
    GlobalizationUtil.resetSortingStrength();
    // Standard error is swapped only around the read that may warn, and the finally block puts it
    // back even if the read throws.
    PrintStream err = System.err;
    ByteArrayOutputStream written = new ByteArrayOutputStream();
    System.setErr(new PrintStream(written, true));
    try {
      return new String[] {
        String.valueOf(GlobalizationUtil.getSortStrength(Locale.ENGLISH)),
        written.toString().trim() };
    } finally {
      System.setErr(err);
    }
  }

  @Test
  public void takesTheStrengthFromTheSetting() {
    // Setting 1 gives PRIMARY and setting 4 gives IDENTICAL, and a valid setting writes nothing.
    assertEquals(String.valueOf(Collator.PRIMARY), strength("1")[0]);
    assertEquals(String.valueOf(Collator.IDENTICAL), strength("4")[0]);
    assertEquals("", strength("4")[1]);
  }

  @Test
  public void invalidSettingGivesDefaultAndWarning() {
    // An out-of-range number and a non-number both fall back to TERTIARY with the same warning
    // text.
    for (String setting : new String[] { "9", "x::y" }) {
      String[] result = strength(setting);
      assertEquals(String.valueOf(Collator.TERTIARY), result[0]);
      assertEquals("The setting norvora.collator.strength has the value "
        + setting + ", which is not a number from 1 to 5;"
        + " the default strength is used.", result[1]);
    }
  }

}
