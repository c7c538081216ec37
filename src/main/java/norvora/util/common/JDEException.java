package norvora.util.common;

import norvora.util.common.message.MessageException;
import norvora.util.common.message.MessageLocalizer;
import norvora.util.common.message.PackedMessage;
import norvora.util.common.message.SimpleMessageBuilder;
import norvora.util.common.util.xml.XMLEscaper;

import java.util.Arrays;
import java.util.Locale;

/**
 * Base of the checked exceptions whose messages come from a message catalog.
 * An exception carries a catalog message ID, the String arguments of the
 * message and an optional cause; the catalog is the one of the
 * {@link MessageLocalizer} that the subclass returns.
 *
 */
public abstract class JDEException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * The catalog message ID.
   */
  private final int messageID;

  /**
   * The arguments of the message.
   */
  private final String[] arguments;

  /**
   * Constructs an exception from a message catalog entry.
   * 
   * @param messageID
   *          The message catalog ID.
   */
  public JDEException(int messageID) {
    this(messageID, new String[0], null);
  }

  /**
   * Constructs an exception from a message catalog entry and a cause.
   * 
   * @param messageID
   *          The message catalog ID.
   * @param cause
   *          The causal exception.
   */
  public JDEException(int messageID, Throwable cause) {
    this(messageID, new String[0], cause);
  }

  /**
   * Constructs an exception from a message catalog entry and its arguments.
   * 
   * @param messageID
   *          The message catalog ID.
   * @param arguments
   *          The arguments of the message.
   */
  public JDEException(int messageID, String... arguments) {
    this(messageID, arguments, null);
  }

  /**
   * Constructs an exception from a message catalog entry, its arguments and a
   * cause.
   * 
   * @param messageID
   *          The message catalog ID.
   * @param arguments
   *          The arguments of the message.
   * @param cause
   *          The causal exception.
   */
  public JDEException(int messageID, String[] arguments, Throwable cause) {
    super(cause);
    this.messageID = messageID;
    this.arguments = arguments;
  }

  /**
   * Returns the message of this exception, not yet localized.
   * 
   * @return The message ID and arguments of this exception.
   */
  public PackedMessage getMessageObject() {
    return new PackedMessage(null, this.messageID,
      Arrays.asList(this.arguments));
  }

  /**
   * Returns the localizer that takes the text of this exception's message
   * from its catalog.
   * 
   * @return The {@link MessageLocalizer} of this exception.
   */
  public abstract MessageLocalizer getMessageLocalizer();

  /**
   * Returns the catalog text for the message ID in the default locale, with
   * the arguments in place.
   * 
   * @return The readable message of this exception.
   */
  @Override
  public String getMessage() {
    try {
      return new SimpleMessageBuilder().substituteArguments(
        this.getMessageLocalizer().localizeMessage(this.getMessageObject(),
          Locale.getDefault()));
    } catch (MessageException e) {
      return e.getMessage();
    }
  }

  /**
   * Returns the given arguments, each escaped for XML.
   * 
   * @param arguments
   *          The arguments to escape.
   * @return A new array of the escaped arguments.
   */
  public static String[] escapeArgs(String[] arguments) {
    String[] escaped = new String[arguments.length];
    for (int i = 0; i < arguments.length; i++) {
      escaped[i] = XMLEscaper.escapeXML(arguments[i]);
    }
    return escaped;
  }

}
