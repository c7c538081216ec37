package norvora.util.common.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A message that is not yet localized: the name of its catalog, its message ID
 * and its arguments. Its packed form is a number and <code>::</code>,
 * followed by what {@link norvora.util.common.util.MessageUtil#packMessage}
 * writes.
 *
 */
public class PackedMessage {

  /**
   * The name of the catalog, or <code>null</code> when the localizer knows it.
   */
  private final String catalogName;

  /**
   * The message ID.
   */
  private final int messageID;

  /**
   * The arguments of the message.
   */
  private final List<String> arguments;

  /**
   * Reads a message from its packed form.
   * 
   * @param packedMessage
   *          The packed form of the message.
   * @throws MessageException
   *           If the string is not of the packed form.
   */
  public PackedMessage(String packedMessage) throws MessageException {
    List<String> fields = unpack(packedMessage);
    try {
      // the leading field must be a number
      Integer.parseInt(fields.get(0));
      this.messageID = Integer.parseInt(fields.get(2));
    } catch (NumberFormatException e) {
      throw new MessageException("Malformed packed message: " + packedMessage,
        e);
    }
    this.catalogName = fields.get(1);
    this.arguments = Collections.unmodifiableList(fields.subList(3,
      fields.size()));
  }

  /**
   * Constructs a message from its parts.
   * 
   * @param catalogName
   *          The name of the catalog, or <code>null</code> when the localizer
   *          knows it.
   * @param messageID
   *          The message ID.
   * @param arguments
   *          The arguments of the message.
   */
  public PackedMessage(String catalogName, int messageID, List<String> arguments) {
    this.catalogName = catalogName;
    this.messageID = messageID;
    this.arguments = Collections.unmodifiableList(arguments);
  }

  /**
   * Returns the message ID.
   * 
   * @return The message ID.
   */
  public int getMessageID() {
    return this.messageID;
  }

  /**
   * Returns the name of the catalog.
   * 
   * @return The catalog name, or <code>null</code>.
   */
  public String getCatalogName() {
    return this.catalogName;
  }

  /**
   * Returns the arguments of the message.
   * 
   * @return The arguments, in order.
   */
  public List<String> getArguments() {
    return this.arguments;
  }

  /**
   * Splits a packed message into its fields: fields are separated by
   * <code>::</code>, and a backslash takes the next character literally.
   * 
   * @param packedMessage
   *          The packed form.
   * @return The number, the catalog, the message ID and the arguments.
   * @throws MessageException
   *           If the string is not of the packed form.
   */
  private static List<String> unpack(String packedMessage)
    throws MessageException {
    List<String> fields = new ArrayList<String>();
    StringBuilder field = new StringBuilder();
    int length = packedMessage == null ? 0 : packedMessage.length();
    for (int i = 0; i < length; i++) {
      char c = packedMessage.charAt(i);
      if (c == '\\' && i + 1 < length) {
        field.append(packedMessage.charAt(++i));
      } else if (c == ':' && i + 1 < length && packedMessage.charAt(i + 1) == ':') {
        fields.add(field.toString());
        field.setLength(0);
        i++;
      } else if (c == '\\' || c == ':') {
        throw new MessageException("Malformed packed message: "
          + packedMessage, null);
      } else {
        field.append(c);
      }
    }
    fields.add(field.toString());
    if (fields.size() < 3) {
      throw new MessageException("Malformed packed message: " + packedMessage,
        null);
    }
    return fields;
  }

}
