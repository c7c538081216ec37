/*
 * Checks that exception messages are built from the message catalog with their arguments filled
 * in, and that packed message strings of a bad shape are refused. The first test builds domain and
 * data access exceptions by message number and compares their text. The second passes malformed
 * packed strings to the PackedMessage constructor and expects a MessageException for each one.
 */
package norvora.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import norvora.util.common.domain.DomainException;
import norvora.util.common.message.MessageException;
import norvora.util.common.message.PackedMessage;
import norvora.util.common.path.DataAccessException;

import org.junit.Test;

/**
 * Exception messages from the message catalog.
 */
public class MessagesTest {

  @Test
  public void messagesAreCatalogTextWithArguments() {
    DomainException escaped = new DomainException(-121724, new String[] {
      "A<B", "P&Q" }, null);
    // In this message the argument text comes out with less-than and ampersand written as XML
    // entities, while the -121717 message below keeps A<B exactly as given.
    assertEquals("The domain A&lt;B cannot be added as a child of the domain"
      + " P&amp;Q.", escaped.getMessage());
    assertEquals(-121724, escaped.getMessageObject().getMessageID());
    assertEquals("The domain A<B does not exist.", new DomainException(
      -121717, "A<B").getMessage());
    // An unknown message number does not throw; it yields a not-found text that names the catalog.
    assertEquals("Message 1 not found in catalog"
      + " norvora.util.common.message.generated.RuntimeMessages",
      new DataAccessException(1).getMessage());
  }

  @Test
  public void malformedPackedMessagesAreRejected() {
    for (String packed : new String[] { "x::catalog::1", "2::catalog",
      "2::catalog::one", "2::cat:alog::1" }) {
      try {
        new PackedMessage(packed);
        fail(packed);
      } catch (MessageException e) {
        // expected
      }
    }
  }

}
