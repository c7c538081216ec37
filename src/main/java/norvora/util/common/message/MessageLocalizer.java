package norvora.util.common.message;

import java.util.Locale;

/**
 * Finds the text of a packed message for a locale.
 *
 */
public interface MessageLocalizer {

  /**
   * Returns the text of the message in the given locale, together with the
   * message's arguments.
   * 
   * @param message
   *          The message to localize.
   * @param locale
   *          The locale of the text, or <code>null</code> for the default
   *          locale.
   * @return The text and the arguments of the message.
   * @throws MessageException
   *           If the catalog or the message ID in it cannot be found.
   */
  public LocalizedMessage localizeMessage(PackedMessage message, Locale locale)
    throws MessageException;

}
