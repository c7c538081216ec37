package norvora.util.common.plugin;

/**
 * Enumeration for the scope of a {@link PlugIn} being exposed to its hierarchy.
 *
 *
 */
public enum PlugInTarget {

  /**
   * Target the {@link PlugIn} for use by the current {@link PlugInContainer}
   * itself.
   */
  SELF,

  /**
   * Target the {@link PlugIn} for use by the descendants of the
   * {@link PlugInContainer}, not the {@link PlugInContainer} itself.
   */
  DESCENDANT;

  /**
   * Target value for {@link #SELF}.
   */
  private static final String TARGET_SELF = "self";

  /**
   * Target value for {@link #DESCENDANT}.
   */
  private static final String TARGET_DESCENDANT = "descendant";

  /**
   * Target value for {@link #SELF}/{@link #DESCENDANT}.
   */
  private static final String TARGET_DESCENDANT_OR_SELF = "descendant-or-self";

  /**
   * Returns the appropriate {@link PlugInTarget}s for the given target value.
   * 
   * @param targetValue
   *          Target value to obtain the list of {@link PlugInTarget}s for. Can
   *          be one of TARGET_SELF, TARGET_DESCENDANT, or
   *          TARGET_DESCENDANT_OR_SELF. If this value is <code>null</code> or
   *          unrecognized, an empty array is returned.
   * @return Array of target values.
   */
  public static PlugInTarget[] getTargets(final String targetValue) {
    if (TARGET_SELF.equals(targetValue)) {
      return new PlugInTarget[] { SELF };
    } else if (TARGET_DESCENDANT.equals(targetValue)) {
      return new PlugInTarget[] { DESCENDANT };
    } else if (TARGET_DESCENDANT_OR_SELF.equals(targetValue)) {
      return PlugInTarget.values();
    }
    return new PlugInTarget[0];
  }

}
