package norvora.util.common.message;

import java.util.List;

/**
 * The catalog text of a message together with the arguments that go in its
 * place holders.
 *
 */
public class LocalizedMessage {

  /**
   * The catalog text.
   */
  private final String text;

  /**
   * The arguments of the message.
   */
  private final List<String> arguments;

  /**
   * Constructs a localized message.
   * 
   * @param text
   *          The catalog text, with <code>%1s</code>, <code>%2s</code>, ...
   *          for the arguments.
   * @param arguments
   *          The arguments of the message.
   */
  public LocalizedMessage(String text, List<String> arguments) {
    this.text = text;
    this.arguments = arguments;
  }

  /**
   * Returns the catalog text.
   * 
   * @return The text, with its place holders.
   */
  public String getText() {
    return this.text;
  }

  /**
   * Returns the arguments of the message.
   * 
   * @return The arguments, in order.
   */
  public List<String> getArguments() {
    return this.arguments;
  }

}
