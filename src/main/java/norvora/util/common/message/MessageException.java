package norvora.util.common.message;

/**
 * Thrown when a packed message is malformed or its message ID is missing from
 * its catalog.
 *
 */
public class MessageException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * Constructs the exception with a description of the problem.
   * 
   * @param message
   *          What is wrong with the message.
   * @param cause
   *          The causal exception, or <code>null</code>.
   */
  public MessageException(String message, Throwable cause) {
    super(message, cause);
  }

}
