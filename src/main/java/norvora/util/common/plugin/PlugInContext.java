package norvora.util.common.plugin;

import norvora.util.common.globalization.BaseTextDirection;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Context class to use if more information about user properties (such as
 * <code>locale</code>) is required by a {@link PlugIn}. This class supports
 * locale, time zone, base text direction and a context filter.
 * <p>
 *
 * Implementation of this interface is left up to the users. The locale
 * associated with this context must be immutable in any case.
 * <p>
 *
 *
 */
public interface PlugInContext {

  /**
   * Return the Locale associated with this context, or <code>null</code> if
   * none exists.
   *
   * @return The Locale representing the user's locale, or <code>null</code> if
   *         none exists.
   */
  public Locale getLocale();

  /**
   * Return the TimeZone associated with this context, or <code>null</code> if
   * none exists.
   * 
   * @return The TimeZone representing the user's TimeZone, or <code>null</code>
   *         if none exists.
   */
  public TimeZone getTimeZone();

  /**
   * Return the BaseTextDirection associated with this context, or
   * <code>null</code> if none exists.
   * 
   * @return The BaseTextDirection representing the user's BaseTextDirection, or
   *         <code>null</code> if none exists.
   */
  public BaseTextDirection getBaseTextDirection();

  /**
   * Returns the context filter for this context, if any.
   * 
   * @return This {@link PlugInContext}'s set filter, or <code>null</code> if
   *         none is set
   */
  public String getFilter();

}
