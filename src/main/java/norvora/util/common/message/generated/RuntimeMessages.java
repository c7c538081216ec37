package norvora.util.common.message.generated;

/**
 * Marks the exceptions whose messages come from the runtime message catalog.
 * The name of this interface is the catalog's name: the catalog itself is the
 * properties file of the same name.
 *
 */
public interface RuntimeMessages {
}
