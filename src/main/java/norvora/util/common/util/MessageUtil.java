package norvora.util.common.util;

import java.util.List;

/**
 * Helpers for messages that travel in packed form.
 *
 */
public final class MessageUtil {

  /**
   * Prevents instantiation.
   */
  private MessageUtil() {
  }

  /**
   * Packs a message into a string that
   * {@link norvora.util.common.message.PackedMessage} reads back, once a
   * number and <code>::</code> are put before it. The catalog, the message ID
   * and each argument are separated by <code>::</code>; a backslash or colon
   * inside them is escaped with a backslash.
   * 
   * @param catalog
   *          The name of the message catalog.
   * @param messageID
   *          The message ID.
   * @param arguments
   *          The arguments of the message.
   * @return The packed message.
   */
  public static String packMessage(String catalog, String messageID,
    List<String> arguments) {
    StringBuilder packed = new StringBuilder();
    appendEscaped(packed, catalog);
    packed.append("::");
    appendEscaped(packed, messageID);
    for (String argument : arguments) {
      packed.append("::");
      appendEscaped(packed, argument);
    }
    return packed.toString();
  }

  /**
   * Appends a field, with each backslash and colon escaped.
   * 
   * @param packed
   *          Where the field goes.
   * @param field
   *          The field.
   */
  private static void appendEscaped(StringBuilder packed, String field) {
    for (char c : String.valueOf(field).toCharArray()) {
      if (c == '\\' || c == ':') {
        packed.append('\\');
      }
      packed.append(c);
    }
  }

}
