/*
 * Combines a Domain with a mutable plug-in container whose children are Domains.
 */
package norvora.util.common.domain;

import norvora.util.common.plugin.MutablePlugInContainer;

public interface MutableDomain extends Domain,
MutablePlugInContainer<Domain> {
}
