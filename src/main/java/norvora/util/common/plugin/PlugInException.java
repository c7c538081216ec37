package norvora.util.common.plugin;

import norvora.util.common.JDEException;
import norvora.util.common.message.CatalogMessageLocalizer;
import norvora.util.common.message.MessageLocalizer;
import norvora.util.common.message.generated.RuntimeMessages;

/**
 * Exception class for when a plug in breaks. Root exception type for exceptions
 * from illegal plug in states.
 * 
 *
 */
public class PlugInException extends JDEException implements RuntimeMessages {

  private static final long serialVersionUID = 1L;

  /**
   * The name of the message catalog that will be used to localize this
   * exception.
   */
  private static final String PLUG_IN_MESSAGE_CATALOG = "norvora.util.common.message.generated.RuntimeMessages";

  /**
   * The {@link MessageLocalizer} that will be used to localize the exception to
   * the current locale at the point that the exception is handed to end users.
   */
  private static final MessageLocalizer PLUG_IN_MESSAGE_LOCALIZER = new CatalogMessageLocalizer(
    PLUG_IN_MESSAGE_CATALOG);

  /**
   * Constructs an instance of {@link PlugInException} from a message catalog
   * entry.
   * 
   * @param messageID
   *          The message catalog ID to use to generate the exception.
   */
  public PlugInException(int messageID) {
    super(messageID);
  }

  /**
   * Constructs an instance of {@link PlugInException} from a message catalog
   * entry and a cause.
   * 
   * @param messageID
   *          The message catalog ID to use to generate the exception.
   * @param cause
   *          The causal exception.
   */
  public PlugInException(int messageID, Throwable cause) {
    super(messageID, cause);
  }

  /**
   * Constructs an instance of {@link PlugInException} from a message catalog
   * entry, and parameterized with the given parameters.
   * 
   * @param messageID
   *          The message catalog ID to use to generate the exception.
   * @param params
   *          The parameters with which to populate the message.
   */
  public PlugInException(int messageID, String... params) {
    super(messageID, params);
  }

  /**
   * Constructs an instance of {@link PlugInException} from a message catalog
   * entry and a cause, and parameterized with the given parameters.
   * 
   * @param messageID
   *          The message catalog ID to use to generate the exception.
   * @param cause
   *          The causal exception.
   * @param params
   *          The parameters with which to populate the message.
   */
  public PlugInException(int messageID, Throwable cause, String... params) {
    super(messageID, params, cause);
  }

  public MessageLocalizer getMessageLocalizer() {
    return PLUG_IN_MESSAGE_LOCALIZER;
  }

}
