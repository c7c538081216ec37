package norvora.util.common.path.resolver;

import norvora.util.common.path.AbstractPathResolverPlugIn;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.path.Path;
import norvora.util.common.path.PathUtils;

/**
 * An extremely simple PathResolverPlugIn which always returns the unescaped
 * first step as resolved value.
 *
 */
public class LiteralValueResolver extends AbstractPathResolverPlugIn { 

  /**
   * {@inheritDoc}
   */
  public String get(Path path) 
  throws DataAccessException { 
    try {
      return PathUtils.unescape(path.getStep(0).getSelector());
    }
    catch(IllegalArgumentException e) {
      throw new DataAccessException(-121614, e, getClass().getName(),
          String.valueOf(path));
    }
  }

  /**
   * {@inheritDoc}
   */
  public int getMinimumPathSize() {
    return 1;
  }

}
