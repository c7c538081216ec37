/*
 * Tests DefaultPath parsing, the paths derived from a path, equality, hashing and Java
 * serialization, and PathUtils escaping of step text. The second test checks that unbalanced
 * brackets, text after a bracket, and bad escape sequences raise IllegalArgumentException.
 */
package norvora.util.common.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/**
 * Paths, their steps, and the escaping of step text.
 */
public class PathTest {

  @Test
  public void parsesAndDerivesPaths() throws Exception {
    // The leading space and the empty step between the slashes are dropped, leaving three steps a,
    // b and c. Step b has two predicates: @id='x' and an empty one.
    DefaultPath path = new DefaultPath(" a//b[@id='x'][]", "c");
    assertEquals(3, path.size());
    Step b = path.getStep(1);
    assertEquals("b", b.getSelector());
    assertEquals(2, b.size());
    assertEquals("@id='x'", b.getPredicate(0));

    // With true, a new path is returned whose empty predicate now holds 2; with false, the same
    // object comes back unchanged.
    Path indexed = path.applyIndex(0, 2, true);
    assertEquals("/a/b[@id='x'][2]/c", indexed.toString());
    assertSame(path, path.applyIndex(0, 2, false));
    Path parsed = new DefaultPath("a/b[@id='x'][2]/c");
    assertEquals(parsed, indexed);
    assertEquals(parsed.hashCode(), indexed.hashCode());
    // pathFrom(1) keeps the steps from index 1 onward, and pathTo(1) keeps those before index 1.
    assertEquals(new DefaultPath("b[@id='x'][]/c"), path.pathFrom(1));
    assertEquals(new DefaultPath("a"), path.pathTo(1));
    assertTrue(path.startsWith(new DefaultPath("a/b[@id='x'][]")));
    assertEquals(new DefaultPath("a/b/c/d"), new DefaultPath("a").extendPath(
      new DefaultPath("b/c"), new DefaultPath("d")));

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // The indexed path survives Java serialization and is still equal after reading back.
    new ObjectOutputStream(bytes).writeObject(indexed);
    Object read = new ObjectInputStream(new ByteArrayInputStream(bytes
      .toByteArray())).readObject();
    assertEquals(indexed, read);

    String text = "a b/c[d]%";
    // Each special character becomes % followed by four hex digits of its char code, for example a
    // space becomes %0020. The empty string round-trips to empty.
    assertEquals("a%0020b%002fc%005bd%005d%0025", PathUtils.escape(text));
    assertEquals(text, PathUtils.unescape(PathUtils.escape(text)));
    assertEquals("", PathUtils.unescape(PathUtils.escape("")));
  }

  @Test
  public void rejectsMalformedStepsAndEscapes() {
    for (String step : new String[] { "a[b", "a]b", "a[1]b" }) {
      try {
        new DefaultPath(step);
        fail(step);
      } catch (IllegalArgumentException e) {
        // expected
      }
    }
    // '%00zz' has non-hex digits, and '%12' has fewer than four digits.
    for (String escaped : new String[] { "%00zz", "%12" }) {
      try {
        PathUtils.unescape(escaped);
        fail(escaped);
      } catch (IllegalArgumentException e) {
        // expected
      }
    }
  }

}
