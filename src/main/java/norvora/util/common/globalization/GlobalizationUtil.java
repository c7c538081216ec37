package norvora.util.common.globalization;

import norvora.util.common.message.CustomMessageLocalizer;
import norvora.util.common.message.MessageException;
import norvora.util.common.message.PackedMessage;
import norvora.util.common.message.SimpleMessageBuilder;
import norvora.util.common.message.generated.RuntimeMessages;
import norvora.util.common.util.MessageUtil;
import norvora.util.configuration.NorvoraConfiguration;
import norvora.util.configuration.NorvoraConfigurationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Utility class for globalization functionality
 */
public final class GlobalizationUtil {

  /**
   * Set the collator sorting strength property.
   *
   * @param newStrength The new sorting strength
   */
  public static void setSortStrength(int newStrength) {

    if (newStrength != strengthIndex) {
      strengthIndex = newStrength;
    }

    if (!isInitialized) {
      isInitialized = true;
    }
  }

  /**
   * Returns the collator sorting strength property.
   *
   * @param locale The locale used for localized error messages
   *
   * @return The collator sorting strength value
   */
  public static int getSortStrength(Locale locale) {

    if (!isInitialized) {
      isInitialized = initSortStrength(locale);
    }

    return SORTING_STRENGTH[strengthIndex];
  }

  /**
   * Initializes the sort strength used by the collator.
   *
   * @return True if intialized successfully.
   */
  private static boolean initSortStrength(Locale locale) {

    String propName = "norvora.collator.strength";
    boolean initializationPending = false;
    String strengthProp = null;
    NorvoraConfiguration norvoraConfig = NorvoraConfigurationUtil.getConfiguration();

    if (norvoraConfig != null) {
      strengthProp = norvoraConfig.getString(propName);
    } else {
      initializationPending = true;
    }

    if (!initializationPending && strengthProp == null) {
      initializationPending = true;
    }

    if (!initializationPending) {

      try {

        int strengthIndex = Integer.valueOf(strengthProp);

        if (strengthIndex > 0 && strengthIndex <= 5) {
          setSortStrength(strengthIndex - 1);
        } else {
          setSortStrength(DEFAULT_STRENGTH_INDEX);
          reportError(strengthProp, locale);
        }

        return true;
      } catch (NumberFormatException ne) {
        setSortStrength(DEFAULT_STRENGTH_INDEX);
        reportError(strengthProp, locale);

        return true;
      }
    }

    return false;
  }

  /**
   * Resets the strength level of the collator to the default of 3.
   */
  public static void resetSortingStrength() {

    setSortStrength(DEFAULT_STRENGTH_INDEX);
    isInitialized = false;
  }

  /**
   * Dispatch a warning message for the invalid property value set.
   *
   * @param strengthProp The property value that was set
   * @param locale The locale used for localized error message
   */
  private static void reportError(String strengthProp, Locale locale) {

    List<String> arg = new ArrayList<String>();
    arg.add(strengthProp);
    String msgPack = "2::"
      + MessageUtil.packMessage(RuntimeMessages.class.getName(),
        String.valueOf(-136502), arg);

    try {
      PackedMessage pm = new PackedMessage(msgPack);
      SimpleMessageBuilder builder = new SimpleMessageBuilder();
      CustomMessageLocalizer loc = new CustomMessageLocalizer(
        GlobalizationUtil.class.getClassLoader());
      // formulate the message
      System.err.println(builder.substituteArguments(loc.localizeMessage(pm,
        locale)));
    } catch (MessageException e) {
      // ignore
    }
  }

  /**
   * Prevent instantiation of this class.
   */
  private GlobalizationUtil() {

  }

  /** Default collator sorting strength */
  private static final int DEFAULT_STRENGTH_INDEX = 2;

  /** Collator sorting strength, configurable */
  private static final int[] SORTING_STRENGTH = new int[] {
    0, 1, 2, 3, 15
  };

  /** Collator sorting strength index */
  private static int strengthIndex = DEFAULT_STRENGTH_INDEX;

  /** Flag indicating whether the collator strength has been initialized */
  private static boolean isInitialized = false;

}
