package norvora.util.common.path;

import norvora.util.common.util.xml.DOMUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A simplistic XPath evaluator that supports a restricted dialect (see
 * {@link #selectSequence} for the restricted dialect).
 */
public class SimpleXPathEngine {

  /**
   * For performance reasons it must be possible to efficiently
   * recompute path-to-node mappings.
   * <p>
   * A List is appropriate because more than one node may match a given
   * path. A cache of nodes is desirable to make repeated XPath
   * computations more efficient.
   * <p>
   * Each element of the node list is an Element or Attribute type.
   */
  private final Map<Path, List<Node>> nodeCache;

  /**
   * The initial context node that is associated with the last XPath
   * evaluation, or <code>null</code> if no path evaluation has been
   * initiated yet.
   */
  private Node lastContextNode;

  /**
   * DOM document against which XPath evaluation is performed.
   */
  private Document document;

  /**
   * Prepares an XPath context for evaluating expressions relative to the
   * specified DOM node. The DOM node should be an element or a document.
   * The XPath context will accept any expression, but evaluation will fail
   * for XPath expressions that contain unsupported features (specifically,
   * axes, node types, operators, and functions are not supported).
   * 
   * @param context
   *          A DOM element or a DOM document node.
   */
  public SimpleXPathEngine(Node context) {

    if (context.getNodeType() == Node.DOCUMENT_NODE) {
      document = (Document) context;
    } else {
      document = context.getOwnerDocument();
    }

    // Node-path mappings
    nodeCache = new HashMap<>(256);
  }

  /**
   * Checks that the specified context belongs to the document within
   * which XPath invocations are evaluated, and clears the node cache when
   * the context node changes.
   * 
   * @param context
   *          Element or attribute that is part of the document to
   *          evaluate.
   * 
   * @throws DataAccessException
   *           If the context does not belong to the document.
   */
  protected void checkDocument(Node context)
    throws DataAccessException {

    // Document must be identical for consistent node-cache operation
    if ((context != document) && (context.getOwnerDocument() != document)) {
      throw new DataAccessException(-121653);
    }

    // Always check the last node against the context XPath
    // node: the cache is valid only if the value is unchanged.
    //
    // This uses object equality:
    if (lastContextNode != context) {
      // New context node invalidates all paths
      getNodeCache().clear();
      lastContextNode = context;
    }
  }

  /**
   * Returns the path cache that is maintained for this class. Caching
   * nodes for each path located provides a performance enhancement,
   * particularly <em>within</em> a single XPath evaluation.
   * <p>
   * Subclasses may override this method, but care should be taken to
   * ensure that the same cache instance is returned for each invocation.
   * 
   * @return The map of <code>Path</code> keys to <code>Node</code>
   *         values that comprises the path cache.
   */
  protected Map<Path, List<Node>> getNodeCache() {
    return nodeCache;
  }

  /**
   * Used to return the sequence of objects matching the specified path.
   * <p>
   * This implementation supports a very limited dialect, specifically
   * selects results based on the specified path source, and supports only
   * the following selector, predicate and function patterns:
   * <p>
   * <table border=0>
   * <tr>
   * <th>selector</th>
   * <td>:=</td>
   * <td>( named-element</td>
   * </tr>
   * <tr>
   * <th/>
   * <td></td>
   * <td>| named-attribute</td>
   * </tr>
   * <tr>
   * <th/>
   * <td></td>
   * <td>| any-element</td>
   * </tr>
   * <tr>
   * <th/>
   * <td></td>
   * <td>| any-attribute</td>
   * </tr>
   * <tr>
   * <th/>
   * <td></td>
   * <td>| fn )</td>
   * </tr>
   * <tr>
   * <th/>
   * <td/>
   * <td/>
   * </tr>
   * <tr>
   * <th>named-element</th>
   * <td>:=</td>
   * <td>XML-element-name-token</td>
   * </tr>
   * <tr>
   * <th/>
   * <td/>
   * <td/>
   * </tr>
   * <tr>
   * <th>any-element</th>
   * <td>:=</td>
   * <td><code>"*"</code></td>
   * </tr>
   * <tr>
   * <th/>
   * <td/>
   * <td/>
   * </tr>
   * <tr>
   * <th>fn</th>
   * <td>:=</td>
   * <td>( "name" | "local-name" ) <code>"()"</code></td>
   * </tr>
   * <tr>
   * <th/>
   * <td/>
   * <td/>
   * </tr>
   * <tr>
   * <th>named-attribute</th>
   * <td>:=</td>
   * <td><code>"@"</code> XML-attribute-name-token</td>
   * </tr>
   * <tr>
   * <th/>
   * <td/>
   * <td/>
   * </tr>
   * <tr>
   * <th>any-attribute</th>
   * <td>:=</td>
   * <td><code>"@"</code><code>"*"</code></td>
   * </tr>
   * <tr>
   * <th/>
   * <td/>
   * <td/>
   * </tr>
   * <tr>
   * <th/>
   * <td/>
   * <td/>
   * </tr>
   * <tr>
   * <th>predicate</th>
   * <td>:=</td>
   * <td><code>"["</code> ( integer-literal</td>
   * </tr>
   * <tr>
   * <th/>
   * <td></td>
   * <td>| "@" XML-attribute-name-token "=" string-literal</td>
   * </tr>
   * <tr>
   * <th/>
   * <td></td>
   * <td>)</td>
   * </tr>
   * <tr>
   * <th/>
   * <td></td>
   * <td><code>"]"</code></td>
   * </tr>
   * </table>
   * 
   * <p>
   * The table below shows some example paths and their supported
   * equivalents in the subset of XPath supported by this implementation
   * (the full XPath specification should be consulted for even a cursory
   * overview).
   * <p>
   * <table>
   * <tr>
   * <th align="left">DefaultPath</th>
   * <th align="left">Supported XPath</th>
   * </tr>
   * <tr>
   * <td>new DefaultPath(<code>"data"</code>)</td>
   * <td><code>"/data" </code></td>
   * <td/>
   * </tr>
   * <tr>
   * <td>new DefaultPath(<code>"data[2]"</code>)</td>
   * <td><code>"/data[2]"</code></td>
   * <td/>
   * </tr>
   * <tr>
   * <td>new DefaultPath(<code>"data[@name='blah']"</code>)</td>
   * <td><code>"/data[@name='blah']" </code></td>
   * <td/>
   * </tr>
   * <tr>
   * <td>new DefaultPath(<code>"item[2]/value[1]"</code>)</td>
   * <td><code>"/item[2]/value[1]"</code></td>
   * <td/>
   * </tr>
   * <tr>
   * <td>new DefaultPath(<code>"@id"</code>)</td>
   * <td><code>"@id"</code></td>
   * <td/>
   * </tr>
   * <tr>
   * <td>new DefaultPath(<code>"@*"</code>)</td>
   * <td><code>"@*"</code></td>
   * <td/>
   * </tr>
   * </table>
   * 
   * @param context
   *          The context for the locator.
   * 
   * @param path
   *          The input path comprising discrete steps. (<i>Each step
   *          should comprise only a single node type specific selector
   *          and a single node type specific predicate</i>).
   * 
   * @return A sequence of Element, Attribute, or String objects, or
   *         possibly the empty list.
   * 
   * @throws DataAccessException
   *           If the specified source path is invalid for this
   *           implementation or the document instance.
   * 
   * @throws NullPointerException
   *           If a specified argument is <code>null</code>.
   */
  public List<Object> selectSequence(Node context, String path)
    throws DataAccessException {

    return selectSequence(context, new DefaultPath(path));
  }

  /**
   * Used to return the sequence of objects matching the specified path.
   * See {@link #selectSequence(Node, String)} for a broader
   * description.
   * 
   * @see {@link #selectSequence(Node, String)} for a broader
   *      description.
   * 
   * @param context
   *          The context for the locator.
   * 
   * @param path
   *          The input path comprising discrete steps. (<i>Each step
   *          should comprise only a single node type specific selector
   *          and a single node type specific predicate</i>).
   * 
   * @return A sequence of Element, Attribute, or String objects, or
   *         possibly the empty list.
   * 
   * @throws DataAccessException
   *           If the specified source path is invalid for this
   *           implementation or the document instance.
   */
  public List<Object> selectSequence(Node context, Path path)
    throws DataAccessException {

    List<Object> sequence = new ArrayList<>();

    // Optimization: Use nodeCache to avoid re-creating node lists if
    // path has already been scanned. The next step will extend the
    // described path if possible.
    List<Node> contextNodes = null;

    // The longest cached path found so far
    Path contextPath = path;

    // Whether the cached node list is not qualified by a predicate
    boolean matchedWithoutPredicate = false;

    checkDocument(context);

    // Optimization: matching paths, searching towards the root...
    while ((contextNodes == null) && (contextPath.size() > 0)) {

      // successful lookup...
      matchedWithoutPredicate = false;

      contextNodes = getNodeCache().get(contextPath);

      if (contextNodes == null) {

        Path shorterPath = contextPath.pathTo(contextPath.size() - 1);

        // Inspect last step
        Step lastStep = contextPath.getStep(contextPath.size() - 1);

        if (lastStep.size() > 0) {
          // Probe cache with un-qualified path
          contextPath = shorterPath.extendPath(lastStep.getSelector());
          contextNodes = getNodeCache().get(contextPath);
          if (contextNodes == null) {
            // un-qualified path also not found...try another path
            contextPath = shorterPath;
          } else {
            matchedWithoutPredicate = true;
          }
        } else {
          // Repeat search with one-step shorter path...
          contextPath = shorterPath;
        }
      }
    }

    // Only perform computation if path does not already exist...empty
    // list is legitimate.
    if ((contextPath.size() != path.size()) || matchedWithoutPredicate) {

      // Re-use the cached leading part of the path, if already
      // processed.
      int i = (contextNodes == null) ? 0 : contextPath.size();

      // Was found, but without predicate...apply predicate as final
      // step:
      if (matchedWithoutPredicate) {
        // Indexable from zero, though only the last i-1 element is
        // applied to the predicate:
        contextPath = path.pathTo(i);

        // Apply final step with the predicate
        Step lastStep = contextPath.getStep(i - 1);

        // Parse and qualify predicate type...
        StepTypeHolder stepType = SelectorType.parseStep(lastStep);

        validateStep(stepType, path, i - 1);

        contextNodes = evaluatePredicate(stepType, contextNodes);

        // Save new mapping
        getNodeCache().put(contextPath, contextNodes);

      } else if (contextNodes == null) {
        contextNodes = new ArrayList<>();
        contextNodes.add(context);
      }

      final int len = path.size();

      for (; i < len; ++i) {

        // Evaluate each step.

        Step step = path.getStep(i);

        // Parse and qualify predicate type...
        StepTypeHolder stepType = SelectorType.parseStep(step);

        validateStep(stepType, path, i);

        if (stepType.getSelectorType() == SelectorType.FUNCTION_SELECTOR) {

          // Terminal step
          sequence.add(evaluateFunction(stepType, contextNodes));

          // If applied, must be last step of path
          contextNodes = null;

        } else {

          // Apply path-step selector
          contextNodes = evaluateSelector(stepType, contextNodes);

          if (stepType.getPredicateType() != PredicateType.NO_PREDICATE) {
            // Optimization: Cache node results if predicate is declared
            getNodeCache().put(
              path.pathTo(i).extendPath(path.getStep(i).getSelector()),
              contextNodes);
          }

          // Apply path-step predicate
          contextNodes = evaluatePredicate(stepType, contextNodes);

          // Optimization: Cache any intermediate result...
          // even un-qualified selections improve performance

          contextPath = path.pathTo(i + 1);
          getNodeCache().put(contextPath, contextNodes);
        }
      }
    }

    if (contextNodes != null) {
      sequence.addAll(contextNodes);
    }

    return sequence;
  }

  /**
   * Validates the specified step type, and throws a data exception
   * indicating its invalidity.
   * 
   * @param stepType
   *          The parsed step type to validate.
   * 
   * @param path
   *          The path from which the step was parsed.
   * @param position
   *          The position of the step.
   * 
   * @throws DataAccessException
   *           arising from an invalid step type.
   */
  protected void validateStep(StepTypeHolder stepType, Path path, int position)
    throws DataAccessException {

    // Reject invalid expressions
    SelectorType sType = stepType.getSelectorType();
    PredicateType pType = stepType.getPredicateType();

    if (sType == SelectorType.INVALID_SELECTOR) {
      throw new DataAccessException(-121650, String.valueOf(path.getStep(position)));
    }
    if (pType == PredicateType.INVALID_PREDICATE) {
      throw new DataAccessException(-121650, String.valueOf(path.getStep(position)));
    }
    if ((pType == PredicateType.INDEX_PREDICATE) && (stepType.getIndex() < 1)) {
      throw new DataAccessException(-121652, String.valueOf(path.getStep(position)));
    }

    if ((sType == SelectorType.FUNCTION_SELECTOR)
        && (stepType.getFunction() == Function.INVALID_FN)) {
      throw new DataAccessException(-121651, String.valueOf(path.getStep(position)));
    }
    // internal consistency checks
    if ((sType != SelectorType.ELEMENT_SELECTOR)
        && (sType != SelectorType.ANY_ELEMENT_SELECTOR)) {
      if (pType != PredicateType.NO_PREDICATE) {
        throw new DataAccessException(-121650, String.valueOf(path.getStep(position)));
      } else {
        if ((position < path.size() - 1)
            && ((sType == SelectorType.FUNCTION_SELECTOR)
                || (sType == SelectorType.ATTRIBUTE_SELECTOR) || ( sType == SelectorType.ANY_ATTRIBUTE_SELECTOR))) {
          throw new DataAccessException(-121650, String.valueOf(path.getStep(position)));
        }
      }
    } else {
      if (path.getStep(position).size() > 1) {
        throw new DataAccessException(-121650, String.valueOf(path.getStep(position)));
      }
    }
  }

  /**
   * Evaluates the selector portion of the specified step type against
   * each context node.
   *
   * @param stepType
   *          The step type holder.
   * @param contextNodes
   *          The source document nodes.
   *
   * @return The selected child elements or attributes, possibly empty.
   */
  protected List<Node> evaluateSelector(StepTypeHolder stepType, List<Node> contextNodes) {
    List<Node> selectedNodes = new ArrayList<>();

    final String name = stepType.getSelectorName();

    NamedNodeMap attributes;

    for(Node context: contextNodes) {
      // child steps implicitly inferred
      boolean matchAnyName = false;

      switch (stepType.getSelectorType()) {
        case ANY_ELEMENT_SELECTOR:
          matchAnyName = true;
          // Fall through.
        case ELEMENT_SELECTOR:
          Element child = DOMUtils.getFirstChildElement(context);

          while (child != null) {
            if (matchAnyName || child.getNodeName().equals(name)) {
              selectedNodes.add(child);
            }
            child = DOMUtils.getNextSiblingElement(child);
          }
          break;
        case ANY_ATTRIBUTE_SELECTOR:
          matchAnyName = true;
          // Fall through.
        case ATTRIBUTE_SELECTOR:

          // Selected item is an attribute
          attributes = context.getAttributes();

          if (attributes != null) {
            // Delegate details to attribute map support
            if (matchAnyName) {
              // Gather up all the attributes
              for (int i = 0,len = attributes.getLength(); i < len; ++i) {
                selectedNodes.add(attributes.item(i));
              }
            } else {
              // Gather up a single attribute
              Node attribute = attributes.getNamedItem(name);
              if (attribute != null) {
                selectedNodes.add(attribute);
              }
            }
          }
          break;

        default:
          break;
      }
    }

    return selectedNodes;
  }

  /**
   * Evaluates the predicate portion of the specified step type holder
   * against each context node.
   *
   * @param stepType
   *          The step type holder.
   * @param contextNodes
   *          The source document nodes.
   *
   * @return The nodes that satisfy the predicate, or <code>null</code>
   *         for an unsupported predicate type.
   */
  protected List<Node> evaluatePredicate(StepTypeHolder stepType, List<Node> contextNodes) {
    List<Node> selectedNodes = null;

    switch (stepType.getPredicateType()) {
      case NO_PREDICATE:
        selectedNodes = contextNodes;
        break;
      case INDEX_PREDICATE:
        selectedNodes = new ArrayList<>();

        int index = stepType.getIndex();

        if (index <= contextNodes.size()) {
          selectedNodes.add(contextNodes.get(index - 1));
        }
        break;
      case ATTRIBUTE_FILTER_PREDICATE:
        selectedNodes = new ArrayList<>();

        String attrName = stepType.getAttributeName();
        String attrVal = stepType.getAttributeValue();
        Element element;
        Node attribute;

        for (Node node : contextNodes) {
          element = (Element) node;
          attribute = element.getAttributeNode(attrName);
          if ((attribute != null) && (attrVal.equals(attribute.getNodeValue()))) {
            selectedNodes.add(node);
          }
        }
        break;

      default:
        break;
    }

    return selectedNodes;
  }

  /**
   * Evaluates the function portion of the specified step type against
   * the first context node.
   *
   * @param stepType
   *          The step type holder.
   * @param contextNodes
   *          The source document nodes.
   *
   * @return The selected node name. May be the empty string.
   */
  protected String evaluateFunction(StepTypeHolder stepType, List<Node> contextNodes) {

    String nodeName;

    if (!contextNodes.isEmpty()) {
      nodeName = contextNodes.get(0).getNodeName();

      switch (stepType.getFunction()) {
        case NAME_FN:
          break;

        case LOCAL_NAME_FN:
          int i = nodeName.indexOf(":");

          if (i != -1) {
            nodeName = nodeName.substring(i + 1);
          }
          break;
        default:
          return nodeName;
      }

      // Reject Jaxp internal node names
      if (nodeName.startsWith("#")) {
        return "";
      }

      return nodeName;
    }

    return "";
  }

  /**
   * Returns whether the specified name is valid in the context of the
   * {@link #selectSequence} supported dialect.
   *
   * @param name
   *          An un-escaped name value.
   *
   * @return Yes or no.
   */
  protected static boolean isNameValid(String name) {

    final char[] characters = name.toCharArray();

    boolean isValid = true;

    if (characters.length > 0) {
      for (char c : characters) {
        switch (c) {
          case '@':
          case '(':
          case ')':
          case '[':
          case ']':
          case ' ':
          case '\n':
          case '\t':
          case '\r':
            isValid = false;
            break;
        }
      }
    } else {
      isValid = false;
    }

    return isValid;
  }

  /**
   * Step type classification for {@link SimpleXPathEngine}.
   */
  protected static enum SelectorType {

    ATTRIBUTE_SELECTOR,
    ANY_ATTRIBUTE_SELECTOR,
    ELEMENT_SELECTOR,
    ANY_ELEMENT_SELECTOR,
    FUNCTION_SELECTOR,
    INVALID_SELECTOR;

    private static final String ATTRIBUTE_PREFIX = "@";

    private static final String ANY_NAME = "*";

    private static final String FN_SUFFIX = "()";

    /**
     * Returns the parsed type of the specified step.
     * 
     * @param step
     *          The input step.
     * 
     * @return The parsed step (type encoder).
     */
    public static StepTypeHolder parseStep(Step step) {

      StepTypeHolder stepType = null;

      SelectorType selectorType = SelectorType.INVALID_SELECTOR;

      Function function = null;

      String name = null;

      if (step != null) {
        String selector = step.getSelector().trim();

        if (selector.startsWith(ATTRIBUTE_PREFIX)) {
          name = selector.substring(ATTRIBUTE_PREFIX.length()).trim();
          if (name.length() > 0) {
            selectorType = name.equals(ANY_NAME)
              ? ANY_ATTRIBUTE_SELECTOR
              : ATTRIBUTE_SELECTOR;
          }
        } else if (selector.endsWith(FN_SUFFIX)) {
          name = selector.substring(0, selector.length() - FN_SUFFIX.length()).trim();
          if (name.length() > 0) {
            // Static type is function
            selectorType = SelectorType.FUNCTION_SELECTOR;
            // Lookup supported function
            function = Function.getFunction(name);
          }
        } else if (selector.length() > 0) {
          name = selector;
          selectorType = name.equals(ANY_NAME)
            ? ANY_ELEMENT_SELECTOR
            : ELEMENT_SELECTOR;
        }

        selectorType = (selectorType == SelectorType.INVALID_SELECTOR)
          ? SelectorType.INVALID_SELECTOR
            : isNameValid(name)
            ? selectorType
            : SelectorType.INVALID_SELECTOR;

        stepType = new StepTypeHolder(selectorType, name, function);

        if (step.size() > 0) {

          // Optimization: lazy configuration of predicate
          PredicateType.parseStep(step, stepType);
        }
      }
      return stepType;
    }
  }

  /**
   * Step predicate types for {@link SimpleXPathEngine}.
   */
  protected static enum PredicateType {

    ATTRIBUTE_FILTER_PREDICATE,
    INDEX_PREDICATE,
    NO_PREDICATE,
    INVALID_PREDICATE;

    private static final char OPERATOR = '=';

    private static final char QUOTE_A = '\'';

    private static final char QUOTE_B = '\"';

    /**
     * Parses the predicate of the specified step into the specified
     * step type.
     * 
     * @param step
     *          The input step.
     * 
     * @param stepType
     *          The location to store the parsed predicate.
     */
    public static void parseStep(Step step, StepTypeHolder stepType) {

      int index = -1;

      String attrName = null;

      String attrVal = null;

      PredicateType predicateType = PredicateType.INVALID_PREDICATE;

      if (step != null) {

        if (step.size() == 0) {
          predicateType = PredicateType.NO_PREDICATE;
        } else {

          // Only supports a single predicate.
          Object predicate = step.getPredicate(0);

          if (predicate instanceof Integer) {
            index = ((Integer) predicate).intValue();
            predicateType = PredicateType.INDEX_PREDICATE;
          } else {
            String predicateStr = predicate.toString().trim();
            if ("".equals(predicateStr)) {
              // An empty predicate string:
              predicateType = PredicateType.NO_PREDICATE;
            } else if (predicateStr.startsWith(SelectorType.ATTRIBUTE_PREFIX)) {
              // Predicate format @name='value'
              final int pos = predicateStr.indexOf(OPERATOR);
              final int pLen = predicateStr.length();
              if ((pos > 1) && (pos < pLen - 2)) {
                attrName = predicateStr.substring(1, pos).trim();
                attrVal = predicateStr.substring(pos + 1, pLen).trim();
                final int vLen = attrVal.length();
                final char quote = attrVal.charAt(0);
                if ((vLen >= 2) && (attrVal.charAt(vLen - 1) == quote)) {
                  // Quoted attribute value...normal constant-value:
                  attrVal = attrVal.substring(1, vLen - 1);
                  // Reject embedded quotes for simplicity.
                  if ((quote == QUOTE_A) && (attrVal.indexOf(QUOTE_A) == -1)) {
                    predicateType = PredicateType.ATTRIBUTE_FILTER_PREDICATE;
                  } else if ((quote == QUOTE_B)
                    && (attrVal.indexOf(QUOTE_B) == -1)) {
                    predicateType = PredicateType.ATTRIBUTE_FILTER_PREDICATE;
                  }
                }
              }
            } else {
              try {
                // Is the expression just an integer?
                index = Integer.valueOf(predicateStr);
                predicateType = PredicateType.INDEX_PREDICATE;
              } catch (NumberFormatException e) {
                // Not an integer: the predicate remains invalid.
              }
            }
          }
        }
        if (predicateType == PredicateType.ATTRIBUTE_FILTER_PREDICATE) {
          predicateType = SimpleXPathEngine.isNameValid(attrName)
            ? predicateType
            : PredicateType.INVALID_PREDICATE;
        }
      }

      stepType.setPredicateType(predicateType);
      stepType.setAttributeName(attrName);
      stepType.setAttributeValue(attrVal);
      stepType.setIndex(index);
    }
  }

  /**
   * XPath functions supported by {@link SimpleXPathEngine}.
   */
  protected static enum Function {

    NAME_FN("name"),
    LOCAL_NAME_FN("local-name"),
    INVALID_FN(null);

    /**
     * The function name.
     */
    private String name;

    /**
     * Corresponding enumeration for each supported function.
     * 
     * @param name
     *          The function name.
     */
    private Function(String name) {

      this.name = name;
    }

    /**
     * Returns the function name.
     * 
     * @return The function name.
     */
    public String getName() {

      return name;
    }

    /**
     * Returns the function that corresponds to the specified name, or
     * {@link Function#INVALID_FN}.
     * 
     * @param name
     *          A function name.
     * 
     * @return The corresponding function, or
     *         {@link Function#INVALID_FN}.
     */
    public static Function getFunction(String name) {

      Function result = Function.INVALID_FN;

      if (name != null) {
        for (Function fn : Function.values()) {
          if (name.equals(fn.getName())) {
            result = fn;
            break;
          }
        }
      }

      return result;
    }
  }

  /**
   * A parsed step type, used internally by {@link SimpleXPathEngine}.
   */
  protected static final class StepTypeHolder {

    /**
     * The selector type for the specified step.
     */
    private final SelectorType selectorType;

    /**
     * The predicate type for the specified step.
     */
    private PredicateType predicateType = PredicateType.NO_PREDICATE;

    /**
     * The selector name for the specified step.
     */
    private final String selectorName;

    /**
     * The built-in function for the specified step.
     */
    private final Function function;

    /**
     * The index value for the specified step predicate (if any).
     */
    private int index = -1;

    /**
     * The attribute name filter for the specified step predicate (if
     * any).
     */
    private String attributeName;

    /**
     * The attribute value filter for the specified step predicate (if
     * any).
     */
    private String attributeValue;

    /**
     * Constructs a new parsed step.
     * 
     * @param selectorType
     *          The parsed selector type.
     * 
     * @param selectorName
     *          The parsed selector name.
     * 
     * @param function
     *          The built-in function.
     */
    public StepTypeHolder(SelectorType selectorType, String selectorName,
      Function function) {

      this.selectorType = selectorType;

      this.selectorName = selectorName;

      this.function = function;
    }

    /**
     * Returns the interpreted step type.
     * 
     * @return The selector type.
     */
    public SelectorType getSelectorType() {

      return this.selectorType;
    }

    /**
     * Returns the parsed name of the step selector.
     * 
     * @return The selector name.
     */
    public String getSelectorName() {

      return this.selectorName;
    }

    /**
     * Returns the parsed built-in function.
     * 
     * @return The function.
     */
    public Function getFunction() {

      return this.function;
    }

    /**
     * Returns the interpreted predicate type.
     * 
     * @return The predicate type.
     */
    public PredicateType getPredicateType() {

      return this.predicateType;
    }

    /**
     * Sets the interpreted predicate type.
     * 
     * @param predicateType
     *          The predicate type to store.
     */
    public void setPredicateType(PredicateType predicateType) {

      this.predicateType = predicateType;
    }

    /**
     * Returns the parsed index, or <code>-1</code>.
     * 
     * @return The index, or <code>-1</code>.
     */
    public int getIndex() {

      return this.index;
    }

    /**
     * Sets the parsed index, or <code>-1</code>.
     * 
     * @param index
     *          The index, or <code>-1</code>.
     */
    public void setIndex(int index) {

      this.index = index;
    }

    /**
     * Returns the parsed attribute name qualifier, or
     * <code>null</code>.
     * 
     * @return The attribute name, or <code>null</code>.
     */
    public String getAttributeName() {

      return this.attributeName;
    }

    /**
     * Sets the parsed attribute name qualifier, or <code>null</code>.
     * 
     * @param attributeName
     *          The attribute name, or <code>null</code>.
     */
    public void setAttributeName(String attributeName) {

      this.attributeName = attributeName;
    }

    /**
     * Returns the parsed attribute value qualifier, or
     * <code>null</code>.
     * 
     * @return The attribute value, or <code>null</code>.
     */
    public String getAttributeValue() {

      return this.attributeValue;
    }

    /**
     * Sets the parsed attribute value qualifier, or <code>null</code>.
     * 
     * @param attributeValue
     *          The attribute value, or <code>null</code>.
     */
    public void setAttributeValue(String attributeValue) {

      this.attributeValue = attributeValue;
    }
  }
}
