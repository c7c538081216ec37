package norvora.util.common.plugin.config;

import norvora.util.common.plugin.PlugInException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * Creates the SAX parsers and input sources that the configuration loaders
 * use.
 *
 */
public class ParserFactory {

  /**
   * Creates a namespace-aware SAX parser whose error handler records the
   * warnings, errors and fatal errors of the parse.
   * 
   * @return The parser.
   * @throws ParserConfigurationException
   *           If no such parser can be configured.
   * @throws SAXException
   *           If the parser cannot be created.
   */
  public XMLReader createParser() throws ParserConfigurationException,
    SAXException {
    SAXParserFactory factory = SAXParserFactory.newInstance();
    factory.setNamespaceAware(true);
    XMLReader parser = factory.newSAXParser().getXMLReader();
    parser.setErrorHandler(new RecordingErrorHandler());
    return parser;
  }

  /**
   * Opens a configuration resource. A name that is a URL (<code>file:</code>,
   * <code>jar:</code>, ...) is opened as that URL; any other name is a
   * resource found through the class loader.
   * 
   * @param name
   *          The URL or resource name.
   * @param loader
   *          The class loader that finds resources, or <code>null</code> for
   *          this class's own.
   * @return The input source of the resource.
   * @throws PlugInException
   *           If the resource cannot be found or opened.
   */
  public static InputSource createInputSource(String name, ClassLoader loader)
    throws PlugInException {
    URL url;
    try {
      url = new URL(name);
    } catch (MalformedURLException e) {
      url = (loader == null ? ParserFactory.class.getClassLoader() : loader)
        .getResource(name);
    }
    if (url == null) {
      throw new PlugInException(-121530, name);
    }
    try {
      InputSource source = new InputSource(url.openStream());
      source.setSystemId(url.toExternalForm());
      return source;
    } catch (IOException e) {
      throw new PlugInException(-121530, e, name);
    }
  }

  /**
   * Error handler that records the problems of a parse.
   */
  static final class RecordingErrorHandler implements ErrorHandler {

    /**
     * The recorded problems, in the order they were reported.
     */
    private final List<SAXParseException> problems = new ArrayList<SAXParseException>();

    /**
     * {@inheritDoc}
     */
    public void warning(SAXParseException exception) {
      this.problems.add(exception);
    }

    /**
     * {@inheritDoc}
     */
    public void error(SAXParseException exception) {
      this.problems.add(exception);
    }

    /**
     * {@inheritDoc}
     */
    public void fatalError(SAXParseException exception)
      throws SAXParseException {
      this.problems.add(exception);
      throw exception;
    }

    /**
     * Returns the recorded problems.
     * 
     * @return The problems, in the order they were reported.
     */
    List<SAXParseException> getProblems() {
      return this.problems;
    }

  }

}
