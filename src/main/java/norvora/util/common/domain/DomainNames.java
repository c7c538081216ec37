package norvora.util.common.domain;

/**
 * Defines the names of the predefined domains.
 * <p>
 * These constants may be used in situations where the client code is tightly coupled
 * with a domain name.
 *
 */
public interface DomainNames {


  /**
   * Core domain names.
   */
  interface Core extends Root {

    String NORVORA_TIME = "NORVORA_TIME";
    String FREQUENCY_PATTERN = "FREQUENCY_PATTERN";
    String ADDRESS_DATA = "ADDRESS_DATA";
    
    String CODETABLE_CODE = "CODETABLE_CODE";
    String SHORT_CODETABLE_CODE = "SHORT_CODETABLE_CODE";

 }


  /**
   * The root domains.
   */
  interface Root {

    String SVR_BLOB = "SVR_BLOB";
    String SVR_BOOLEAN = "SVR_BOOLEAN";
    String SVR_CHAR = "SVR_CHAR";
    String SVR_DATE = "SVR_DATE";
    String SVR_DATETIME = "SVR_DATETIME";
    String SVR_DOUBLE = "SVR_DOUBLE";
    String SVR_FLOAT = "SVR_FLOAT";
    String SVR_INT8 = "SVR_INT8";
    String SVR_INT16 = "SVR_INT16";
    String SVR_INT32 = "SVR_INT32";
    String SVR_INT64 = "SVR_INT64";
    String SVR_MONEY = "SVR_MONEY";
    String SVR_STRING = "SVR_STRING";
    String SVR_UNBOUNDED_STRING = "SVR_UNBOUNDED_STRING";
  }
}
