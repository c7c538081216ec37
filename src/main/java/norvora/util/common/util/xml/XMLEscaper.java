package norvora.util.common.util.xml;

/**
 * Escapes text for use in XML.
 *
 */
public final class XMLEscaper {

  /**
   * Prevents instantiation.
   */
  private XMLEscaper() {
  }

  /**
   * Returns the text with <code>&amp;</code>, <code>&lt;</code>,
   * <code>&gt;</code>, <code>&quot;</code> and <code>&apos;</code> escaped.
   * 
   * @param text
   *          The text to escape.
   * @return The escaped text.
   */
  public static String escapeXML(String text) {
    StringBuilder escaped = new StringBuilder(text.length());
    for (char c : text.toCharArray()) {
      switch (c) {
        case '&':
          escaped.append("&amp;");
          break;
        case '<':
          escaped.append("&lt;");
          break;
        case '>':
          escaped.append("&gt;");
          break;
        case '"':
          escaped.append("&quot;");
          break;
        case '\'':
          escaped.append("&apos;");
          break;
        default:
          escaped.append(c);
      }
    }
    return escaped.toString();
  }

}
