package norvora.util.common.plugin.config;

import java.io.PrintStream;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * Where the configuration loaders report their problems.
 *
 */
public final class PlugInsController {

  /**
   * The stream where loaders report: standard output, unless a caller points
   * it elsewhere.
   */
  public static PrintStream DEFAULT_OUT = System.out;

  /**
   * Prevents instantiation.
   */
  private PlugInsController() {
  }

  /**
   * Prints the problems that the error handler of a parser from
   * {@link ParserFactory} recorded, each with its line number.
   * 
   * @param out
   *          Where to print.
   * @param handler
   *          The error handler of the parser.
   */
  public static void checkParserResult(PrintStream out, ErrorHandler handler) {
    if (handler instanceof ParserFactory.RecordingErrorHandler) {
      for (SAXParseException problem : ((ParserFactory.RecordingErrorHandler) handler)
        .getProblems()) {
        out.println(problem.getSystemId() + ", line " + problem.getLineNumber()
          + ": " + problem.getMessage());
      }
    }
  }

}
