package norvora.util.common.path;

/**
 * Helper utilities for use with the {@link Path},
 * {@link SimpleXPathEngine}, and so forth.
 */
public final class PathUtils {

  /**
   * Hidden constructor because utility classes should conform to norvora
   * standards and thereby prevent instantiation.
   */
  private PathUtils() {
    // Prevent instantiation
  }

  private static final String ESC_EMPTY = "%0000";

  private static final int ESC_LEN = ESC_EMPTY.length();

  private static final char[] HEX_DIGITS = //
  { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
    'e', 'f' };

  private static final char HEX_MASK = (1 << 4) - 1;

  /**
   * The number of inlined path list items to display when a path string is
   * converted into a String representation, or -1.
   * 
   * @see {@link DefaultPath#toString()}.
   */
  private static int numInlinedListItemsToDisplay;

  /**
   * The number of inlined path page items to display when a path string is
   * converted into a String representation, or -1.
   * 
   * @see {@link DefaultPath#toString()}.
   */
  private static int numInlinedPageItemsToDisplay;

  /**
   * Sets the number of inlined list items to display when a path string is
   * converted into a String representation.
   * 
   * @param updatedNumInlinedListItemsToDisplay
   *          The number of list items to display, or -1.
   * 
   * @see {@link DefaultPath#toString()}.
   */
  public static void setInlinedListItemsToDisplay(
    int updatedNumInlinedListItemsToDisplay) {
    numInlinedListItemsToDisplay = updatedNumInlinedListItemsToDisplay;
  }

  /**
   * Returns the number of inlined list items to display when a path string
   * is converted into a String representation.
   * 
   * @return The number of list items to display, or -1.
   * 
   * @see {@link DefaultPath#toString()}.
   */
  public static int getInlinedListItemsToDisplay() {
    return numInlinedListItemsToDisplay;
  }

  /**
   * Sets the number of inlined page items to display when a path string is
   * converted into a String representation.
   * 
   * @param updatedNumInlinedPageItemsToDisplay
   *          The number of page items to display, or -1.
   * 
   * @see {@link DefaultPath#toString()}.
   */
  public static void setInlinedPageItemsToDisplay(
    int updatedNumInlinedPageItemsToDisplay) {
    numInlinedPageItemsToDisplay = updatedNumInlinedPageItemsToDisplay;
  }

  /**
   * Returns the number of inlined page items to display when a path string
   * is converted into a String representation.
   * 
   * @return The number of page items to display, or -1.
   * 
   * @see {@link DefaultPath#toString()}.
   */
  public static int getInlinedPageItemsToDisplay() {
    return numInlinedPageItemsToDisplay;
  }

  /**
   * Returns an escaped variant of the specified value.
   * <p>
   * Each of whitespace, <code>'['</code>, <code>']'</code>, <code>'/'</code>,
   * <code>'%'</code>, are escaped to <code>"%0020"</code> (for a space),
   * <code>"%005b"</code>, <code>"%005d"</code>, <code>"%002f"</code>, and
   * <code>"%0025"</code> respectively.
   * <p>
   * (<i>This implementation does not escape any other characters</i>).
   * 
   * @param value
   *          A non-<code>null</code> string value, potentially empty, but
   *          otherwise arbitrary.
   * 
   * @return The escaped property value.
   * 
   * @see {@link #unescape(String)}.
   */
  public static String escape(String value) {

    final char[] inChars = value.toCharArray();

    int o = 0;

    if (inChars.length == 0) {
      // Provide distinct representation for empty string
      return ESC_EMPTY;
    }

    final char[] outChars = new char[inChars.length * ESC_LEN];

    for (char c : inChars) {

      switch (c) {
        case '/':
        case '[':
        case ']':
        case '%':
          o = appendEscape(outChars, o, c);
          break;
        default:
          if (Character.isWhitespace(c)) {
            o = appendEscape(outChars, o, c);
          } else {
            outChars[o++] = c;
          }
          break;
      }
    }

    return String.valueOf(outChars, 0, o);
  }

  /**
   * Returns an un-escaped variant of the specified value.
   * <p>
   * This method reverses the escape operation performed by
   * {@link #escape(String)}.
   * 
   * @param value
   *          A non-<code>null</code> string value, potentially empty, but
   *          otherwise arbitrary. Only escape sequences of
   *          the form <code>"%0000"</code> through <code>"%FFFF"</code>
   *          are supported (<i>this is consistent with the limitation
   *          imposed by {@link #escape(String)}</i>.
   * 
   * @return The unescaped property value.
   * 
   * @see {@link #escape(String)}.
   */
  public static String unescape(String value) {

    if (ESC_EMPTY.equals(value)) {
      // Distinct empty string representation
      return "";
    }

    final char[] inChars = value.toCharArray();

    final char[] outChars = new char[inChars.length];

    int o = 0;

    for (int i = 0; i < inChars.length; ++i) {

      final char c = inChars[i];

      switch (c) {
        case '%':
          outChars[o++] = unescapeCode(inChars, i + 1);
          i += ESC_LEN - 1;
        break;
        default:
          outChars[o++] = c;
      }
    }

    return String.valueOf(outChars, 0, o);
  }

  /**
   * Appends the specified escape sequence, which comprises
   * <code>'%'</code> followed by four hexadecimal digits that
   * represent the specified character.
   * 
   * @param chars
   *          The output character buffer.
   * 
   * @param begin
   *          Where in the output character buffer to append the escape
   *          sequence.
   * 
   * @param c
   *          The character to represent in the escape sequence.
   * 
   * @return The position within the character buffer following the
   *         appended escape sequence.
   */
  private static int appendEscape(char[] chars, int begin, char c) {
    int i = begin;
    chars[i++] = '%';
    chars[i++] = HEX_DIGITS[(c >>> 12) & HEX_MASK];
    chars[i++] = HEX_DIGITS[(c >>> 8) & HEX_MASK];
    chars[i++] = HEX_DIGITS[(c >>> 4) & HEX_MASK];
    chars[i++] = HEX_DIGITS[(c) & HEX_MASK];
    return i;
  }

  /**
   * Returns the decoded character that is represented by the specified
   * four hexadecimal digits.
   * 
   * @param chars
   *          The input character buffer.
   * 
   * @param begin
   *          Where in the input character buffer to find the initial
   *          escape code digit.
   * 
   * @return The character represented in the escape sequence.
   * 
   * @throws IllegalArgumentException
   *           If the escape code cannot be decoded.
   */
  private static char unescapeCode(char[] chars, int begin) {

    int i = begin;
    boolean bad = false;
    int c = 0;

    // Is there an extant escape-code?
    if ((chars.length - i) < (ESC_LEN - 1)) {
      bad = true;
    }

    else {

      // Decode escape-code

      for (i = begin; (i < begin + ESC_LEN - 1) && !bad; ++i) {

        final char digit = chars[i];

        switch (digit) {

          case '0':
          case '1':
          case '2':
          case '3':
          case '4':
          case '5':
          case '6':
          case '7':
          case '8':
          case '9':
            c = (c << 4) + (digit - '0');
          break;

          case 'a':
          case 'b':
          case 'c':
          case 'd':
          case 'e':
          case 'f':
            c = (c << 4) + (10 + digit - 'a');
          break;

          case 'A':
          case 'B':
          case 'C':
          case 'D':
          case 'E':
          case 'F':
            c = (c << 4) + (10 + digit - 'A');
          break;

          default:
            bad = true;
        }
      }
    }

    if (bad) {
      throw new IllegalArgumentException(PathUtils.class.getName() + "#unescape:" + begin);
    }

    return (char) c;
  }

  }
