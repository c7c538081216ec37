package norvora.util.common.domain;

import norvora.util.common.plugin.AbstractPlugInContainer;
import norvora.util.common.plugin.PlugInException;
import norvora.util.common.plugin.PlugInLoader;
import norvora.util.common.plugin.PlugInTarget;
import norvora.util.common.util.StringUtils;

/**
 * A default implementation of a Domain. Instances of this class are mutable.
 *
 */
public class DefaultMutableDomain extends AbstractPlugInContainer<Domain>
  implements MutableDomain {

  private static final long serialVersionUID = 1L;


  protected DefaultMutableDomain(String name, Domain parent) throws DomainException {

    setNameChecked(name);
    setParent(parent);

    if ((parent != null) && (parent instanceof MutableDomain)) {

      try {
        ((MutableDomain) getParent()).addChild(this);
      } catch (PlugInException e) {
        throw new DomainException(-121724, new String[] {
          name, parent.getName() }, e);
      }
    }
  }


  public PlugInLoader getPlugInLoader(String plugInName) {

    return new DomainPlugInLoader(getName(), getClass().getClassLoader());
  }

  public DomainPlugIn getPlugIn(String plugInName) throws DomainException {

    try {
      return (DomainPlugIn) getPlugIn(plugInName, PlugInTarget.SELF);
    } catch (PlugInException e) {
      throw new DomainException(-121723, getName(), e);
    }
  }

  public DomainPlugIn getHeritablePlugIn(String plugInName) throws DomainException {

    try {
      return (DomainPlugIn) getPlugIn(plugInName, PlugInTarget.DESCENDANT);
    } catch (PlugInException e) {
      throw new DomainException(-121723, getName(), e);
    }
  }


  /**
   * Ensures the child's name is accepted before performing the super class add
   * child.
   *
   * @see AbstractPlugInContainer#addChild(PlugInContainer)
   */
  public void addChild(Domain child) throws PlugInException {

    if (child == null) {
      throw new PlugInException(-121713);
    }

    if (!isValidName(child.getName())) {
      throw new PlugInException(-121715, child.getName());
    } else if ((child == this) || child.getName().equals(getName())) {
      throw new PlugInException(-121714, child.getName());
    }

    super.addChild(child);
  }


  /**
   * Tests whether a text string contains characters that are valid for a Domain
   * name.
   *
   * @param name The name to be tested.
   * @return <code>true</code> if the name is valid, <code>false</code> if not.
   */
  public static boolean isValidName(String name) {

    return StringUtils.isJavaIdentifier(name);

  }


  /**
   * Sets the Domain name checking whether the name is legal.
   *
   * @param name Domain name.
   * @throws DomainException Thrown when the name is null or illegal.
   */
  protected void setNameChecked(String name) throws DomainException {

    if (isValidName(name)) {
      setName(name);
    } else {
      throw new DomainException(-121715, name);
    }
  }




  // **************************** //
  // Domain implementation
  // **************************** //

  /**
   * @see Domain#getRootDomain()
   */
  public Domain getRootDomain() {

    if (getParent() != null) {
      return getParent().getRootDomain();
    } else {
      return this;
    }
  }


  /**
   * @see Domain#isDescendant(String)
   */
  public boolean isDescendant(String name) {

    if (getName().equals(name)) {
      return true;
    } else if (getParent() != null) {
      return getParent().isDescendant(name);
    } else {
      return false;
    }
  }


  /**
   * @see Domain#isDescendant(Domain)
   */
  public boolean isDescendant(Domain domain) {

    if (this == domain) {
      return true;
    } else if (getParent() != null) {
      return getParent().isDescendant(domain);
    } else {
      return false;
    }
  }




  // **************************** //
  // implementation of Object
  // **************************** //

  public String toString() {

    StringBuffer buffer = new StringBuffer(50);

    buffer.append(getName());

    if (getParent() != null) {
      buffer.append('[').append(getParent().toString()).append(']');
    }

    return buffer.toString();
  }


  public boolean equals(Object object) {

    if (this == object) {
      return true;
    } else if ((object != null) && (object instanceof Domain)) {
      return getName().equals(((Domain) object).getName());
    } else {
      return false;
    }
  }


  public int hashCode() {

    return getName().hashCode();
  }
}
