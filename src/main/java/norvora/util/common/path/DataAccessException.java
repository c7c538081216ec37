package norvora.util.common.path;

import norvora.util.common.JDEException;
import norvora.util.common.message.CatalogMessageLocalizer;
import norvora.util.common.message.MessageLocalizer;
import norvora.util.common.message.generated.RuntimeMessages;

/**
 * General exception thrown by Data Access Helper subsystem. This exception is
 * thrown in response to processing failures. Note that it is converted into the
 * {@link DataAccessSecurityException} when a security violation is detected.
 */
public class DataAccessException extends JDEException
  implements RuntimeMessages {

  /**
   * Constructor builds the exception with a specified message ID.
   *
   * @param messageID identifier of the exception message.
   */
  public DataAccessException(int messageID) {

    super(messageID);
  }

  /**
   * Constructor builds the exception with a specified message ID and a
   * specified cause.
   *
   * @param messageID identifier of the exception message.
   * @param cause exception cause.
   */
  public DataAccessException(int messageID, Throwable cause) {

    super(messageID, cause);
  }

  /**
   * Constructor builds the exception with a specified message ID and message
   * arguments.
   *
   * @param messageID identifier of the exception message.
   * @param arguments message arguments.
   */
  public DataAccessException(int messageID, String... arguments) {

    super(messageID, arguments);
  }

  /**
   * Constructor builds the exception with a specified message ID, message
   * arguments and a cause.
   *
   * @param messageID identifier of the exception message.
   * @param cause exception cause.
   * @param arguments message arguments.
   */
  public DataAccessException(int messageID, Throwable cause,
    String... arguments) {

    super(messageID, arguments, cause);
  }

  /**
   * Overridden to provide a custom message localizer. Returns a localizer which
   * uses the message catalog
   * {@code norvora.util.common.message.generated.RuntimeMessages}.
   *
   * @return message localizer instance.
   */
  public MessageLocalizer getMessageLocalizer() {

    return PLUG_IN_MESSAGE_LOCALIZER;
  }

  /**
   * Serialization version.
   */
  private static final long serialVersionUID = 1L;

  /** Catalog containing messages used during creation of objects */
  private static final String PLUG_IN_MESSAGE_CATALOG =
    "norvora.util.common.message.generated.RuntimeMessages";

  /** All messages for this exception are localized using this localizer */
  private static final MessageLocalizer PLUG_IN_MESSAGE_LOCALIZER =
    new CatalogMessageLocalizer(PLUG_IN_MESSAGE_CATALOG);
}
