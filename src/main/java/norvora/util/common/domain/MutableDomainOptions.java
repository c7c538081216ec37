package norvora.util.common.domain;

/**
 * This interface adds to the {@link DomainOptions} super-type, a method to
 * <i>set</i> an option's name-value pair.
 */

public interface MutableDomainOptions extends DomainOptions {

  /**
   * If the option name already exists, then the name-value pair is replaced,
   * otherwise it is added.
   * 
   * @param optionName -- name of new option.
   * @param optionValue -- value of option that can be <code>null</code> or the
   *          empty string. Not even what it looks like, there is a <i>blurry
   *          distinction</i> between the two because <br>
   *          <ul>
   *          <li>if null, it may indicate an optional option value</li>
   *          <li>if not null but the empty string instead, it may mean the
   *          option value is explicitly the empty string or</li>
   *          <li>if not null, it could have been designed (bad practice) to be
   *          a true/false boolean value when valued <code>true</code> but the
   *          meaning must be routed in the option-name string itself</li>
   *          </ul>
   * 
   * @see #getOption(String)
   * @see #getOptionNames()
   */
  public void setOption(String optionName, String optionValue);

}
