package norvora.util.client;

import norvora.util.common.domain.Domain;
import norvora.util.common.domain.DomainNames;
import norvora.util.common.globalization.BaseTextDirection;
import norvora.util.common.plugin.PlugInContext;
import norvora.util.common.plugin.ThreadLocalPlugInContext;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A set of utilities used to manipulate bi-directional text; these should be
 * used instead of using the equivalent methods directly to ensure that bi-di
 * text is handled correctly
 *
 */
public final class BidiUtils {

   /**
    * Static, so a direction set here applies to every thread and wins over each thread's plug-in
    * context until it is reset to null.
    */
   private static BaseTextDirection baseTextDirOverride;

  /**
   * Static and shared by all threads; when true, isBidi reports true whatever the thread's context
   * says.
   */
  private static Boolean isBidiOverride = false;
  private static final boolean IS_IE = true;
  private static final String RLE = "\u202B";
  private static final char RLE_C = RLE.charAt(0);
  private static final String LRE = "\u202A";
  private static final char LRE_C = LRE.charAt(0);
  private static final String PDF = "\u202C";
  private static final char PDF_C = PDF.charAt(0);
  private static final String PS = "\u001E";
  private static final char PS_C = PS.charAt(0);
  private static final String LRM = "\u200E";
  private static final char LRM_C = LRM.charAt(0);
  private static final String RLM = "\u200F";
  private static final char RLM_C = RLM.charAt(0);
  private static final String BIDI_CLASS = "bidi";
  
  private BidiUtils() {
    // Do not instantiate this class.
  }

  /**
   * Returns true if BiDi is supported.
   *
   */
  public static boolean isBidi() {

    if (isBidiOverride) {
      return true;
    } else {
      PlugInContext plugInContext = ThreadLocalPlugInContext.getInstance().getContext();

      if (plugInContext == null) {
        return false;
      }

      // No context, or a null or DEFAULT direction, means bidi is off; any other direction, AUTO
      // included, turns it on.
      return ((plugInContext.getBaseTextDirection() != null) && (plugInContext
        .getBaseTextDirection() != BaseTextDirection.DEFAULT));
    }
  }

  /**
   * Sets the bidi mode.
   * 
   * @param newBidi
   *          if true then bidi mode will be on
   *
   */
  public static void setBidi(boolean newBidi) {

    isBidiOverride = newBidi;
  }

  /**
   * Gets the status of the Bidi override flag
   * 
   * @return true if bidi is overridden
   */
  public static boolean isBidiOverride() {

    return isBidiOverride;
  }

  /**
   * Gets the base text direction of the current page in string form.
   * 
   * @see #getBaseTextDirection()
   * @return the base text direction for the current page.
   *
   */
  public static String getBaseTextDirectionStr() {

    return getBaseTextDirection().toString();
  }

  /**
   * Gets the base text direction of the current page.
   * 
   * @return the base text direction of the current page.
   *
   */
  public static BaseTextDirection getBaseTextDirection() {

    if (baseTextDirOverride != null) {
      return baseTextDirOverride;
    } else {
      PlugInContext plugInContext = ThreadLocalPlugInContext.getInstance().getContext();

      if ((plugInContext == null)
        || (plugInContext.getBaseTextDirection() == null)) {
        return BaseTextDirection.DEFAULT;
      } else {
        return plugInContext.getBaseTextDirection();
      }
    }
  }

  /**
   * Generates an HTML span that should be used to embed <code>text</code>.
   * The span will contain a direction style. The direction will be consistent
   * with the base text direction for the current page unless that is AUTO in
   * which case it will be calculated from the first strongly directional
   * character of the text. The UCCs will be dropped from the string.
   * 
   * @param text
   *          String to display.
   * @return A span with a correct direction style, or <code>text</code>
   *         unchanged if it is null or shorter than two characters.
   */
  public static String generateSpanWithDirAttr(String text) {

    if (text == null) {
      return text;
    } else if (text.trim().length() < 2) {
       // text without dir
      return text;
    } else {
      // Reached only when the trimmed text has two or more characters, so " a " comes back without
      // a span.
      String result = "<span class=\"" + BIDI_CLASS + "\" style=\""
        + generateStyleWithDirAttrStr(text) + "\">" + dropUCC(text) + "</span>";

      return result;
    }
  }

  /**
   * Calculates the direction of the text from its first strongly directional
   * character.
   * 
   * @param text
   *          String to display.
   * @return the calculated direction; LTR if none could be determined.
   */
  public static String calculateBTDForContextual(String text) {

    // for null return ltr
    if (text == null) {
      return BaseTextDirection.LTR.toString();
    }

   // skip calculation for one symbol
    if (text.trim().length() < 2) {
      return BaseTextDirection.LTR.toString();
    }

    // loop through all characters of text getting directionality byte for each
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);

      // skip UCCs
      if (!(c == LRE_C || c == RLE_C || c == PDF_C|| c == PS_C)) {
        // Only strong characters decide, so digits, spaces and punctuation are passed over and
        // "12, abc" resolves from 'a'. LRM and RLM are strong, so text wrapped by
        // surroundWithMarkers resolves to the direction of its marks.
        byte directionality = Character.getDirectionality(c);

        if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
          || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
          return BaseTextDirection.RTL.toString();
        }

        else if (directionality == Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
          return BaseTextDirection.LTR.toString();
        }
      }
    }

    // return ltr by default if direction has not been figured out

    return BaseTextDirection.LTR.toString();
  }

  /**
   * Sets the BTD for the current page.
   * 
   * @param btd
   *          the base text direction for the current page
   *
   */
  public static void setBaseTextDirection(BaseTextDirection btd) {

    baseTextDirOverride = btd;
  }

  public static void appendSpanNode(Node parentNode, String text) {

    appendSpanNode(parentNode, text, getResolvedBaseTextDirection(text));
  }

  public static void appendSpanNode(Node parentNode, String text, String dir) {

    // parentNode must be inside a document, not the Document itself, whose owner document is null.
    if (text == null) {
      return;
    }

    // create a doc object
    Document doc = parentNode.getOwnerDocument();

    // if text is 1 character or less in length then we append just the text
    // node
    if (text.trim().length() < 2) {
      parentNode.appendChild(doc.createTextNode(text));

    } else {
      // the span gets a direction and display:inline-block in its style

      // style attribute
      StringBuffer style = new StringBuffer("direction:");

      style.append(dir);
      style.append(";");
      style.append("display:inline-block;");

      // create span
      Element element = doc.createElement("span");
      NamedNodeMap attributes = element.getAttributes();
      Attr attr = doc.createAttribute("style");

      attr.setNodeValue(style.toString());
      attributes.setNamedItem(attr);

      // check text for temp markers (zero width space)
      boolean hasMarker = false;

      // A zero width space anywhere sends the text through substituteOrDropTempMarker; otherwise
      // the UCCs are simply dropped.
      for (int i = 0; i < text.length(); i++) {

        if (text.charAt(i) == '\u200B') {
          hasMarker = true;
        }
      }

      String content = (hasMarker) ? substituteOrDropTempMarker(text)
        : dropUCC(text);

      // add inner text
      element.setTextContent(content);

      // add class for bi-di span
      element.setAttribute("class", BIDI_CLASS);

      // append span
      parentNode.appendChild(element);
    }

    return;
  }

  /**
   * Returns whether the field is a date or a numeric field.
   * 
   * @param domain
   * @return boolean
   */
  public static boolean isDateOrNumericField(Domain domain) {

    // Integer and date domains match by ancestry, so a domain derived from SVR_INT32 counts. The
    // four other names match only exactly. domain must not be null.
    return (domain.isDescendant(DomainNames.Core.SVR_INT8)
      || domain.isDescendant(DomainNames.Core.SVR_INT16)
      || domain.isDescendant(DomainNames.Core.SVR_INT32)
      || domain.isDescendant(DomainNames.Core.SVR_INT64)
      || domain.isDescendant(DomainNames.Core.SVR_DATE)
      || domain.isDescendant(DomainNames.Core.SVR_DATETIME)
      || ("ROOT_URL".equals(domain.getName()))
      || (DomainNames.Core.NORVORA_TIME.equals(domain.getName()))
      ||(DomainNames.Core.FREQUENCY_PATTERN.equals(domain.getName()))
      || ("PHONE_NUMBER_STRING".equals(domain.getName())));
  }

  /**
   * Returns whether the field is a date or a numeric field.
   *
   * @param domain :the domain name of the field
   * @return boolean
   */
  public static boolean isDateOrNumericField(String domain) {

    // Exact names only, with no ancestry check, so a derived domain's name gives false. domain
    // must not be null.
    return ((domain.equals(DomainNames.Core.SVR_INT8)
      || domain.equals(DomainNames.Core.SVR_INT16)
      || domain.equals(DomainNames.Core.SVR_INT32)  
      || domain.equals(DomainNames.Core.SVR_INT64)
      ||domain.equals(DomainNames.Core.SVR_DATE)
      || domain.equals(DomainNames.Core.SVR_DATETIME)
      || (DomainNames.Core.NORVORA_TIME.equals(domain))
      || (DomainNames.Core.FREQUENCY_PATTERN.equals(domain))
      ||("ROOT_URL".equals(domain))
      || ("PHONE_NUMBER_STRING".equals(domain))));
  }

  /**
   * Surrounds the passed in text with the HTML character references of the
   * LTR or RTL embedding UCC and the PDF UCC, according to the resolved base
   * text direction.
   * 
   * @param text
   *          to wrap
   * @return the wrapped text, or <code>text</code> unchanged if it is null or
   *         shorter than two characters.
   */
  public static String addHtmlUCC(String text) {

    if (text == null) {
      return text;
    }

    if (text.trim().length() < 2) {
      return text;
    }

    String dir = getResolvedBaseTextDirection(text);
    // These are character references, not raw characters, so they only take effect once parsed as
    // HTML.
    String htmlLre = "&#x202A;";
    String htmlRle = "&#x202B;";
    String htmlPdf = "&#x202C;";

    return (dir.equals(BaseTextDirection.LTR.toString()) ? htmlLre : htmlRle)
      + text + htmlPdf;
  }

  /**
   * Adds markers around @param text which indicate the directionality of the
   * text to the current page.
   * 
   * @param text
   * @return modified version of text
   * @see #getResolvedBaseTextDirection(String)
   */
  public static String surroundWithMarkers(String text) {

    if (text == null) {
      return text;
    }

    // Only empty text is skipped, not text with a trimmed length under two, so one character still
    // gets marks. Marks need no closing PDF: "abc" resolving to LTR becomes LRM + "abc" + LRM.
    if (text.length() == 0) {
      return text;
    }

    String dir = getResolvedBaseTextDirection(text);
    char ucc = (dir.equals(BaseTextDirection.LTR.toString())) ? LRM_C : RLM_C;

    return ucc + text + ucc;
  }

  /**
   * Surrounds the passed in text with the base text direction of the current
   * page with the LTR or RTL formatting UCCs.
   * 
   * @param text
   *          to wrap
   * @return the modified text with the UCCs prepended and appended. The formatting 
   *         chars are embedding chars that are introduce in a new string to leave
   *         the original string untouched.  
   */

  public static String addEmbedingUCC(String text) {

    if (text == null) {
      return text;
    }

     // if string is too short format chars are not needed
    if (text.trim().length() < 2) {
      return text;
    }

    // check if char is already formatted result string has to have unique set
    // of formatting chars
    if (text.contains(LRE) || text.contains(RLE)) {
      // string is already formatted don't change it
      return text;
    } else {
      // Reached only when no LRE or RLE occurs anywhere in the text. Text holding either is
      // returned unchanged, so a wrap is never applied twice; a lone PDF does not count.
      String dir = getResolvedBaseTextDirection(text);
      char ucc =
        (dir.equals(BaseTextDirection.LTR.toString())) ? LRE_C : RLE_C;

      // No PS follows the PDF, so a later dropUCC strips all three characters.
      return ucc + text + PDF_C;
    }
  }

  /**
   * Drops the embedding UCCs (LRE, RLE, PDF and PS) from the passed in text,
   * unless the text ends with PDF followed by PS.
   * 
   * @param text
   *          to drop UCCs from
   * @return the modified text with the UCCs dropped
   */

  public static String dropUCC(String text) {

    if (text == null) {
      return text;
    }

    if (text.length() == 0) {
      return text;
    }

    // skip text is already formatted
    if (text.endsWith(PDF + PS)) { // special case when for "\u202C\u001E"

      // Text ending in PDF then PS, as built by prependEmbedingUCC and by
      // substituteOrDropTempMarker with bidi on, is kept whole, including any UCCs inside it.
      return text;

    } else {
      // drop all unicode formatting characters

      StringBuffer result = new StringBuffer();

      for (int i = 0; i < text.length(); i++) {
        char c = text.charAt(i);

        // Every other text loses each LRE, RLE, PDF and PS wherever it occurs; LRM, RLM and zero
        // width spaces are kept.
        if (!(c == RLE_C || c == LRE_C || c == PDF_C || c == PS_C)) {
          result.append(c);
        }
      }

      return result.toString();
    }
  }

  /**
   * Prepends the passed in <code>text</code> with the current page's base text
   * direction formatting UCC LRE or RLE.
   * 
   * @param text
   *          to prepend the UCC to
   * @return the modified text with the UCC prepended
   */
  public static String prependEmbedingUCC(String text) {

    if (text == null) {
      return text;
    }

    // skip if formatting chars are not needed
    if (text.contains(LRE) || text.contains(RLE)) {
      // There is no length check, so an empty string still gets LRE or RLE, then PDF and PS.
      return text;
    }

    // format
    String dir = getResolvedBaseTextDirection(text);
    char ucc = (dir.equals(BaseTextDirection.LTR.toString())) ? LRE_C : RLE_C;
    StringBuffer result = new StringBuffer(text);

    result.insert(0, ucc);
    // PDF followed by PS is the ending that dropUCC leaves untouched and that appendText treats as
    // already wrapped.
    result.append(PDF_C);
    result.append(PS_C);

    return result.toString();
  }

  /**
   * Returns the base test direction of the current page currently taking in to
   * account AUTO basetest direction.
   * 
   * @param text
   *          used for resolving BidiBaseTextDirection.AUTO.
   * @return the base text direction; either LTR or RTL
   *
   */
  public static String getResolvedBaseTextDirection(String text) {

    String dir = getBaseTextDirection().toString();

    // Only AUTO is resolved from the text; every other direction, DEFAULT included, comes back as
    // its string unchanged.
    if (BaseTextDirection.AUTO.toString().equals(dir)) {
      dir = BidiUtils.calculateBTDForContextual(text);
    }

    return dir;
  }

  /**
   * Sets the base text direction of the parent element to the current page's
   * base text direction.
   * 
   * @param element
   *          to set the direction on.
   */
  public static void setTextDirForElement(Element element) {

    // get the base text dir to apply and pass on
    setTextDirForElement(element,
      getResolvedBaseTextDirection(element.getTextContent()));
  }

  /**
   * Sets the base text direction of the parent element to the current page's
   * base text direction.
   * 
   * @param element
   *          to set the direction on.
   * @param dir
   */
  public static void setTextDirForElement(Element element, String dir) {

    // A missing attribute reads as an empty string, so an element counts as Dojo only when
    // data-dojo-type has two or more characters.
    String sDojo = element.getAttribute("data-dojo-type");

    boolean isDojo = (sDojo != null ? sDojo.length() > 1 : false);

    // Dojo elements get the page direction unresolved, so AUTO stays AUTO. Any existing
    // data-dojo-props is overwritten, and the text keeps its UCCs.
    if (isDojo) {
      // add dir prop for dojo elements
      element.setAttribute("data-dojo-props",
        "textDir:'" + getBaseTextDirection() + "'");
    } else {
      element.setAttribute("dir", dir);
      // drop the embedding chars from the element text
      String value = element.getTextContent();

      // setTextContent replaces every child node with one text node, so nested elements are lost.
      // The UCCs go because the dir attribute now carries the direction.
      value = dropUCC(value);
      element.setTextContent(value);
    }
  }

  /**
   * Sets the base text direction of a caption element and sets it's direction
   * to be resolved by what text it has.
   * 
   * @param element that display caption
   */
  public static void setDirForCaption(Element element, String caption) {

    String sDojo = element.getAttribute("data-dojo-type");

    boolean isDojo = (sDojo != null ? sDojo.length() > 1 : false);

    // Same as setTextDirForElement, except that the non-Dojo direction is resolved from caption,
    // not from the element's text.
    if (isDojo) {
      // Dojo elements
      element.setAttribute("data-dojo-props",
        "textDir:'" + getBaseTextDirection() + "'");
    } else {
      // otherwise
      element.setAttribute("dir",
        getResolvedBaseTextDirection(caption));
      // drop the embedding chars from the element text
      String value = element.getTextContent();

      value = dropUCC(value);
      element.setTextContent(value);
    }
  }

  /**
   * Generates the style specific to the text direction of <code>text</code>.
   * 
   * @param text
   *          String to display.
   * @return A style with a correct BTD.
   */
  public static String generateStyleWithDirAttrStr(String text) {

    // we pose the direction the same as the current page if its not auto
    String dir = BidiUtils.getBaseTextDirection().toString();

    if (BaseTextDirection.AUTO.toString().equals(dir)) {
      dir = BidiUtils.calculateBTDForContextual(text);
    }

    String result = "direction:" + dir + ";display:inline-block;";

    return result;
  }

  /**
   * Appends suffix to provided string applying appropriate text directionality
   * to base, this method is NLS-aware and will properly handle continued
   * unicode formatting.
   * 
   * @param base
   * @param suffix
   * @return result
   */
  public static String appendText(String base, String suffix) {

    // only needed for bidi
    if (!isBidi()) {
      // Plain concatenation when bidi is off; with bidi on, base must not be null.
      return base + suffix;
    }

    // result to return
    StringBuffer res = new StringBuffer(base);

    // check if base has unicode formatting
    if (!(base.endsWith(BidiUtils.PDF) || base.endsWith(BidiUtils.PS))) {
      // wrap base
      String dir = BidiUtils.getResolvedBaseTextDirection(base);
      // A base ending in PDF or PS counts as wrapped, and suffix goes before its last character.
      // With base "x" + PDF it lands inside the embedding; with a base ending in PDF + PS it lands
      // between those two.
      char ucc =
        (dir.equals(BaseTextDirection.LTR.toString())) ? BidiUtils.LRE_C
          : BidiUtils.RLE_C;

      // Otherwise base is wrapped in the direction resolved from base alone, and suffix goes
      // inside that same embedding, before the PDF.
      res.insert(0, ucc);
      res.append(suffix);
      res.append(BidiUtils.PDF_C);
    } else {
      // insert before the last formatting char
      res.insert((base.length() - 1), suffix);
    }

    return res.toString();
  }

  /**
   * Appends text to the text content of a span element.
   * 
   * @param parentNode which should be dom span element
   * @param text to append
   * @return true if success
   */
  public static boolean appendTextToSpan(Node parentNode, String text) {

    // quick check if valid
    if (parentNode instanceof Element) {
      Element element = (Element) parentNode;

      // verify is of type span
      if (!"SPAN".equalsIgnoreCase(element.getTagName())) {
        return false;
      }

      // get existing and do our appending
      String existing = element.getTextContent();

      element.setTextContent(existing + text);
    } else {
      return false;
    }

    // if here all is well
    return true;
  }

  /**
   * Adds BTD style to element.
   * 
   * @param span
   */
  public static void addBTDStyle(Element span) {

    // generate dir attribute.

    String content = span.getTextContent();
    String style = span.getAttribute("style");

    if (isBidi()) {
      // The direction style goes first, so declarations already in style come later and win any
      // conflict. The class attribute replaces any existing class.
      style = generateStyleWithDirAttrStr(content) + style;
      span.setAttribute("style", style);
         // add bidi class for styling
      span.setAttribute("class", BIDI_CLASS);
    }
  }

  /**
   * Replaces the temporary markers (zero width space) and embedding UCCs in
   * the text with LRM or RLM marks and wraps the result in embedding UCCs when
   * BiDi is on; otherwise drops them from the text.
   * 
   * @param text
   * @return the processed text
   */
  public static String substituteOrDropTempMarker(String text) {

    StringBuffer result = new StringBuffer();
    char[] buffer = text.toCharArray();
    // text must not be null. The direction is resolved with the markers still in place; zero width
    // spaces are not strong and do not affect it.
    boolean isRTL =
      BaseTextDirection.RTL.toString().equals(
        getResolvedBaseTextDirection(text));
    char marker = (isRTL) ? RLM_C : LRM_C;

    for (int i = 0; i < buffer.length; i++) {
      char c = buffer[i];
   // formatting characters and temp markers are replaced by our own marker
   
      if ((c == RLE_C || c == LRE_C || c == PDF_C  || c == PS_C || c == '\u200B')) {
        // With bidi on, each UCC or zero width space becomes one mark. With LTR, "a" + ZWSP + "b"
        // becomes LRE, a, LRM, b, PDF, PS. With bidi off they are dropped and no wrap is added.
        if (isBidi()) {
          result.append(marker);
        }
      } else {
          // add current character
          result.append(c);
      }
       }
    
    // add embeddings only on bidi
    if (isBidi()) {

      // The result ends in PDF then PS, so dropUCC leaves it as it is.
      result.insert(0, (isRTL) ? RLE_C : LRE_C);
      result.append(PDF_C);
      result.append(PS_C);
    }

    return result.toString();
  }

}
