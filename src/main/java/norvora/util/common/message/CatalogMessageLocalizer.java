package norvora.util.common.message;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A {@link MessageLocalizer} that takes the text for a message's ID from a
 * named catalog: a properties resource bundle keyed by message ID.
 *
 */
public class CatalogMessageLocalizer implements MessageLocalizer {

  /**
   * Loads catalogs as properties files only, since the catalog's name may
   * also be the name of a class.
   */
  private static final ResourceBundle.Control PROPERTIES_CONTROL = ResourceBundle.Control
    .getControl(ResourceBundle.Control.FORMAT_PROPERTIES);

  /**
   * The name of the catalog.
   */
  private final String catalogName;

  /**
   * Constructs a localizer for the named catalog.
   * 
   * @param catalogName
   *          The base name of the catalog.
   */
  public CatalogMessageLocalizer(String catalogName) {
    this.catalogName = catalogName;
  }

  /**
   * {@inheritDoc}
   */
  public LocalizedMessage localizeMessage(PackedMessage message, Locale locale)
    throws MessageException {
    return localize(this.catalogName,
      CatalogMessageLocalizer.class.getClassLoader(), message, locale);
  }

  /**
   * Returns the text for the message's ID from the named catalog.
   * 
   * @param catalogName
   *          The base name of the catalog.
   * @param classLoader
   *          The class loader that finds the catalog.
   * @param message
   *          The message to localize.
   * @param locale
   *          The locale of the text, or <code>null</code> for the default
   *          locale.
   * @return The text and the arguments of the message.
   * @throws MessageException
   *           If the catalog or the message ID in it cannot be found.
   */
  static LocalizedMessage localize(String catalogName,
    ClassLoader classLoader, PackedMessage message, Locale locale)
    throws MessageException {
    try {
      ResourceBundle catalog = ResourceBundle.getBundle(catalogName,
        locale == null ? Locale.getDefault() : locale, classLoader,
        PROPERTIES_CONTROL);
      return new LocalizedMessage(catalog.getString(String.valueOf(message
        .getMessageID())), message.getArguments());
    } catch (MissingResourceException e) {
      throw new MessageException("Message " + message.getMessageID()
        + " not found in catalog " + catalogName, e);
    }
  }

}
