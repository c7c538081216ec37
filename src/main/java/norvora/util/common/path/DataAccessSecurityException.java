package norvora.util.common.path;

/**
 * Utility subclass of the regular {@code DataAccessException} to represent
 * security restriction violation within the DAH subsystem. It can significantly
 * simplify logging and exception handling: user configuration errors will not
 * be mixed with the regular data access problems.
 */
public class DataAccessSecurityException extends DataAccessException {

  /**
   * Default constructor (see description of the {@link DataAccessException}
   * class for details).
   *
   * @param messageID index of the message in the catalog.
   */
  public DataAccessSecurityException(int messageID) {
    super(messageID);
  }

  /**
   * Default constructor (see description of the {@link DataAccessException}
   * class for details). This constructor allows to provide the cause of this
   * exception.
   *
   * @param messageID index of the message in the catalog.
   * @param cause throwable providing the initiator of this exception.
   */
  public DataAccessSecurityException(int messageID, Throwable cause) {
    super(messageID, cause);
  }

  /**
   * Default constructor (see description of the {@link DataAccessException}
   * class for details).
   *
   * @param messageID index of the message in the catalog.
   * @param arguments message arguments.
   */
  public DataAccessSecurityException(int messageID, String... arguments) {
    super(messageID, arguments);
  }

  /**
   * Default constructor (see description of the {@link DataAccessException}
   * class for details).
   *
   * @param messageID index of the message in the catalog.
   * @param cause throwable providing the initiator of this exception.
   * @param arguments message arguments.
   */
  public DataAccessSecurityException(int messageID, Throwable cause,
    String... arguments) {
    super(messageID, cause, arguments);
  }

  /**
   * Required by Java serialization specification.
   */
  private static final long serialVersionUID = 1L;
}
