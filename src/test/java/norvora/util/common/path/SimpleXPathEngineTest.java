/*
 * Tests SimpleXPathEngine, which selects nodes or strings from a DOM document using a restricted
 * XPath dialect. The select helper turns the result into text: a Node gives its text content, and
 * any other item is cast to String. Expressions outside the dialect, bad indexes and a context
 * node from another document fail with a DataAccessException whose message names the step.
 */
package norvora.util.common.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Node selection with the simple XPath dialect.
 */
public class SimpleXPathEngineTest {

  /**
   * Parses an XML document.
   */
  private static Document parse(String xml) throws Exception {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
      new InputSource(new StringReader(xml)));
  }

  /**
   * The text of the selected nodes, or the selected strings.
   */
  private static List<String> select(SimpleXPathEngine engine, Node context,
    String path) throws Exception {
    List<String> texts = new ArrayList<String>();
    for (Object item : engine.selectSequence(context, path)) {
      // Attribute nodes and elements both give their text content here; an item that is not a Node
      // must be a String, or the cast fails.
      texts.add(item instanceof Node ? ((Node) item).getTextContent()
        : (String) item);
    }
    return texts;
  }

  @Test
  public void selectsElementsAttributesAndNames() throws Exception {
    // The whitespace text and the comment between elements are not counted: *[1] below still finds
    // the first item.
    Document document = parse("<data>\n <item id='1'><value>one</value></item>"
      + "<!-- note -->\n <item id='2'><value>two</value><value>deux</value>"
      + "</item>\n</data>");
    SimpleXPathEngine engine = new SimpleXPathEngine(document);

    // item[2] selects the second item, and value then gives both of its children in document
    // order.
    assertEquals(List.of("two", "deux"), select(engine, document,
      "data/item[2]/value"));
    assertEquals(List.of("one"), select(engine, document, "data/item[1]/value"));
    // An attribute predicate and a positional index can appear in different steps of one path.
    assertEquals(List.of("deux"), select(engine, document,
      "data/item[@id='2']/value[2]"));
    assertEquals(List.of("1"), select(engine, document, "data/*[1]/@id"));
    assertEquals(List.of("item"), select(engine, document,
      "data/item[2]/name()"));
    // An index past the end gives an empty list, not an error.
    assertEquals(List.of(), select(engine, document, "data/item[3]"));
  }

  @Test
  public void rejectsExpressionsOutsideTheDialect() throws Exception {
    Document document = parse("<data><item/></data>");
    SimpleXPathEngine engine = new SimpleXPathEngine(document);
    // Indexes start at 1, a step may carry only one predicate, and count() is not supported.
    assertFails(engine, document, "data/item[0]",
      "The index of the path step item[0] must be 1 or more.");
    assertFails(engine, document, "data/item[1][1]", "The path step item[1][1]"
      + " is outside the dialect of the simple XPath engine.");
    assertFails(engine, document, "data/count()", "The path step count()"
      + " calls a function that the simple XPath engine does not support.");
    // The context node comes from a second parsed document, so the engine refuses it even though
    // the path would match there.
    assertFails(engine, parse("<other/>"), "other",
      "The context node does not belong to the document of this XPath engine.");
  }

  /**
   * Asserts that selecting the path fails with the given message.
   */
  private static void assertFails(SimpleXPathEngine engine, Node context,
    String path, String message) {
    try {
      engine.selectSequence(context, path);
      fail(path);
    } catch (DataAccessException e) {
      assertEquals(message, e.getMessage());
    }
  }

}
