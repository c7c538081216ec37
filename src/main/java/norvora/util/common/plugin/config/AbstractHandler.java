package norvora.util.common.plugin.config;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the SAX handlers that read configuration files: collects the
 * character data of the elements.
 *
 */
public class AbstractHandler extends DefaultHandler {

  /**
   * The character data collected since the last reset.
   */
  private final StringBuilder text = new StringBuilder();

  /**
   * {@inheritDoc}
   */
  @Override
  public void characters(char[] ch, int start, int length) {
    this.text.append(ch, start, length);
  }

  /**
   * Returns the character data collected since the last reset.
   * 
   * @return The collected text.
   */
  protected StringBuilder getText() {
    return this.text;
  }

  /**
   * Empties the collected character data.
   */
  protected void resetText() {
    this.text.setLength(0);
  }

}
