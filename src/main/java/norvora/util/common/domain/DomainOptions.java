package norvora.util.common.domain;

import java.util.Set;

/**
 * This {@link PlugIn} provides a hash-map style arbitrary name-value pairs of
 * strings. By convention, a given option-name may or may not be embellished
 * by an option-value to indicate if the option is either set or not set,
 * respectively.
 * <p>
 * There may be domain options whose names are common to all domains
 * while others may be present only when some domain-plugin is present.
 * </p>
 */

public interface DomainOptions extends DomainPlugIn {
  
  /**
   * Name of the option that can retrieve code table name
   */
  public static final String CODE_TABLE_NAME_OPT = "code-table-name";

  /**
   * Name of the option that retrieves the code table root
   */
  public static final String CODE_TABLE_ROOT_OPT = "code-table-root";

  /**
   * Name of the option that retrieves the minimum size for the text.
   */
  public static final String MIN_SIZE_OPT = "min-size";

  /**
   * Name of the option that retrieves the maximum size for the text.
   */
  public static final String MAX_SIZE_OPT = "max-size";

  /**
   * Name of the option that retrieves the minimum value that can be set.
   */
  public static final String MIN_VALUE_OPT = "minimum";

  /**
   * Name of the option that retrieves the maximum value that can be set.
   */
  public static final String MAX_VALUE_OPT = "maximum";

  /**
   * Name of default option.
   */
  public static final String DEFAULT_OPT = "default";

  /**
   * Name of regular expression to parse the content.
   */
  public static final String PATTERN_OPT = "pattern";

  /**
   * Name of the option, if leading white space must be removed or not.
   */
  public static final String TRIM_LEADING_OPT = "trim-leading";

  /**
   * Name of the option, if trailing white space must be removed or not.
   */
  public static final String TRIM_TRAILING_OPT = "trim-trailing";

  /**
   * Name of the option, if white space will be compressed or not.
   */
  public static final String COMPRESS_OPT = "compress";

  /**
   * Name of the option, if text will be changed to upper case or not.
   */
  public static final String UPPER_CASE_OPT = "to-upper";

  /**
   * Name of the option, used in custom domain, for cleansing and normalization.
   */
  public static final String CUSTOM_METHOD_OPT = "custom-method";

  /** Name under which the domain-options plug-in is registered. */
  public static final String PLUG_IN_NAME = "options";

  /**
   * Retrieve the option-value given its option name, or null if it does
   * not exist.
   */
  public String getOption(String optionName);

  /**
   * Retrieve a set of option-names. If the return set is empty, then the
   * domain options contain no name-value pairs.
   */
  public Set<String> getOptionNames();
  
}
