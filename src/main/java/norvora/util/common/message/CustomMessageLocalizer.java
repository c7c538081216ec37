package norvora.util.common.message;

import java.util.Locale;

/**
 * A {@link MessageLocalizer} that takes the text from the catalog that the
 * packed message names, loaded through a given class loader.
 *
 */
public class CustomMessageLocalizer implements MessageLocalizer {

  /**
   * The class loader that finds the catalogs.
   */
  private final ClassLoader classLoader;

  /**
   * Constructs a localizer that finds catalogs through the given class loader.
   * 
   * @param classLoader
   *          The class loader that finds the catalogs.
   */
  public CustomMessageLocalizer(ClassLoader classLoader) {
    this.classLoader = classLoader;
  }

  /**
   * {@inheritDoc}
   */
  public LocalizedMessage localizeMessage(PackedMessage message, Locale locale)
    throws MessageException {
    return CatalogMessageLocalizer.localize(message.getCatalogName(),
      this.classLoader, message, locale);
  }

}
