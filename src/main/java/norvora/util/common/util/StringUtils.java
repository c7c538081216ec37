package norvora.util.common.util;

/**
 * String helpers.
 *
 */
public final class StringUtils {

  /**
   * Prevents instantiation.
   */
  private StringUtils() {
  }

  /**
   * Tests whether a string is a valid Java identifier.
   * 
   * @param name
   *          The string to test.
   * @return <code>true</code> for a non-empty valid identifier,
   *         <code>false</code> for <code>null</code>, an empty or an invalid
   *         string.
   */
  public static boolean isJavaIdentifier(String name) {
    if (name == null || name.length() == 0
      || !Character.isJavaIdentifierStart(name.charAt(0))) {
      return false;
    }
    for (int i = 1; i < name.length(); i++) {
      if (!Character.isJavaIdentifierPart(name.charAt(i))) {
        return false;
      }
    }
    return true;
  }

}
