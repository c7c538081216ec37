package norvora.util.common.domain;

import norvora.util.common.JDEException;
import norvora.util.common.plugin.PlugInException;
import norvora.util.common.util.xml.XMLEscaper;

/**
 * An exception raised by the Domain mechanism.
 *
 */
public class DomainException extends PlugInException {

  private static final long serialVersionUID = 1L;


  public DomainException(int messageID) {

    super(messageID);
  }


  public DomainException(int messageID, Throwable cause) {

    super(messageID, cause);
  }


  public DomainException(int messageID, String... arguments) {

    super(messageID, arguments);
  }


  public DomainException(int messageID, Throwable cause, String... arguments) {

    super(messageID, cause, arguments);
  }


  /**
   * Creates a DomainException with an escaped String argument.
   *
   * @param messageID Message ID.
   * @param argument String argument.
   * @param cause An exception that is the cause for this exception.
   */
  public DomainException(int messageID, String argument, Throwable cause) {
    this(messageID, cause, XMLEscaper.escapeXML(argument));
  }


  /**
   * Creates a DomainException with an escaped String arguments.
   *
   * @param messageID Message ID.
   * @param arguments String array of arguments.
   * @param cause An exception that is the cause for this exception.
   */
  public DomainException(int messageID, String[] arguments, Throwable cause) {
    this(messageID, cause, JDEException.escapeArgs(arguments));
  }
}
