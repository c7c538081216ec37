package norvora.util.common.message;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the final text of a localized message.
 *
 */
public class SimpleMessageBuilder {

  /**
   * A place holder for an argument: <code>%1s</code>, <code>%2s</code>, ...
   */
  private static final Pattern PLACE_HOLDER = Pattern.compile("%(\\d+)s");

  /**
   * Returns the text of the message with each place holder replaced by its
   * argument. A place holder without an argument is left as it is.
   * 
   * @param message
   *          The localized message.
   * @return The final text.
   */
  public String substituteArguments(LocalizedMessage message) {
    List<String> arguments = message.getArguments();
    Matcher matcher = PLACE_HOLDER.matcher(message.getText());
    StringBuffer result = new StringBuffer();
    while (matcher.find()) {
      int index = Integer.parseInt(matcher.group(1)) - 1;
      String replacement = index >= 0 && index < arguments.size()
        ? String.valueOf(arguments.get(index)) : matcher.group();
      matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
    }
    matcher.appendTail(result);
    return result.toString();
  }

}
