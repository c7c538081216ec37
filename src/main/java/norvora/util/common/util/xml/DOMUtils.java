package norvora.util.common.util.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM helpers.
 *
 */
public final class DOMUtils {

  /**
   * Prevents instantiation.
   */
  private DOMUtils() {
  }

  /**
   * Returns the first child element of a node, passing over text, comments
   * and other nodes.
   * 
   * @param node
   *          The parent node.
   * @return The first child element, or <code>null</code>.
   */
  public static Element getFirstChildElement(Node node) {
    return nextElement(node.getFirstChild());
  }

  /**
   * Returns the next sibling element of a node, passing over text, comments
   * and other nodes.
   * 
   * @param node
   *          The node.
   * @return The next sibling element, or <code>null</code>.
   */
  public static Element getNextSiblingElement(Node node) {
    return nextElement(node.getNextSibling());
  }

  /**
   * Returns the given node or its first following sibling that is an element.
   * 
   * @param node
   *          The node to start from, or <code>null</code>.
   * @return The element, or <code>null</code>.
   */
  private static Element nextElement(Node node) {
    Node current = node;
    while (current != null && current.getNodeType() != Node.ELEMENT_NODE) {
      current = current.getNextSibling();
    }
    return (Element) current;
  }

}
