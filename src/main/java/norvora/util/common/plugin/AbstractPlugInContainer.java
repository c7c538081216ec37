package norvora.util.common.plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract implementation of {@link PlugInContainer}. This class supports
 * inheritance of {@link PlugIn}s from parents to descendant {@link PlugIn}s,
 * mutable {@link PlugIn}s (with no intra-{@link PlugIn} locking), and
 * {@link PlugInContext} propagation through the tree.
 * 
 * 
 * @param <T>
 *          The container type for this {@link PlugInContainer} (necessary for
 *          parent/child consistency).
 */
public abstract class AbstractPlugInContainer<T extends PlugInContainer<?>>
  implements MutablePlugInContainer<T> {

  /**
   * Sane serial UID.
   */
  private static final long serialVersionUID = 1;

  /**
   * The name of this {@link AbstractPlugInContainer} instance.
   */
  private String name;

  /**
   * The parent of this {@link AbstractPlugInContainer} instance.
   */
  private T parent;

  /**
   * The children of this {@link AbstractPlugInContainer} instance.
   */
  private List<T> children;

  /**
   * Map of name-to-{@link PlugIn} held by this container.
   */
  private Map<String, PlugIn> selfPlugIns;

  /**
   * Map of name-to-{@link PlugIn} made available by this container to its
   * descendants.
   */
  private Map<String, PlugIn> descendantPlugIns;

  /**
   * {@link PlugInContext} which this {@link PlugInContainer} will use for
   * itself and its children.
   */
  private PlugInContext context;

  /**
   * The collection that owns this container, or <code>null</code> when this
   * container is not in a collection.
   */
  private PlugInContainerCollection<?, ?, ?> collection;

  /**
   * {@inheritDoc}
   */
  public String getName() {
    return this.name;
  }

  /**
   * Set the name of this {@link AbstractPlugInContainer}.
   * 
   * @param name
   *          The name of this {@link PlugInContainer}.
   */
  protected void setName(String name) {
    this.name = name;
  }

  /**
   * This is done on an on-demand basis, so will return an empty list otherwise.
   * This method returns an unmodifiable list.
   * 
   * {@inheritDoc}
   */
  public List<T> getChildren() {
    return this.children == null ? Collections.<T> emptyList()
      : Collections.unmodifiableList(this.children);
  }

  /**
   * {@inheritDoc}
   */
  public void setContext(PlugInContext context) {
    this.context = context;
  }

  /**
   * {@inheritDoc}
   * <p>
   * If this container has no context injected, this implementation will first
   * request its context from its collection, and defaults to the
   * {@link ThreadLocal} context if no collection is registered.
   */
  public PlugInContext getContext() {
    PlugInContext actualContext = this.context;
    if (actualContext == null) {
      if (this.getCollection() == null) {
        actualContext = ThreadLocalPlugInContext.getInstance().getContext();
      } else {
        actualContext = this.getCollection().getContext();
      }
    }
    return actualContext;
  }

  /**
   * {@inheritDoc}
   */
  public PlugInContainerCollection<?, ?, ?> getCollection() {
    return this.collection;
  }

  /**
   * {@inheritDoc}
   */
  public void setCollection(PlugInContainerCollection<?, ?, ?> collection) {
    this.collection = collection;
  }

  /**
   * {@inheritDoc}
   */
  public void addChild(T child) throws PlugInException {

    // create a place for the child if need be
    if (this.children == null) {
      this.children = new ArrayList<T>();
    }

    // add the child (child should've already set itself to reciprocate)
    this.children.add(child);

  }

  /**
   * {@inheritDoc}
   */
  public T getParent() {
    return this.parent;
  }

  /**
   * Reciprocates {@link #addChild(PlugInContainer)} - sets the parent for this
   * container.
   * 
   * @param parent
   *          The parent to set.
   */
  protected void setParent(T parent) {
    this.parent = parent;
  }

  /**
   * {@inheritDoc}
   * <p>
   * This will first attempt to locate the {@link PlugIn} locally, and
   * otherwise inherit it from the parent.
   */
  public PlugIn getPlugIn(String plugInName, PlugInTarget target)
    throws PlugInException {

    PlugIn plugIn = null;

    // check for a valid plug in name
    if ((plugInName != null) && (plugInName.length() != 0)) {

      /*
       * First check for a locally held plug-in that fulfils the request, else
       * create one from the targeted plug-in if the dependency is declared in
       * the ancestors. Note that self-targeted requests might elicit a
       * descendant-targeted copy in order to cascade the dependency.
       */
      switch (target) {
        case SELF:
          // try to find the self-targeted plug-in
          if (this.selfPlugIns != null) {
            plugIn = this.selfPlugIns.get(plugInName);
          }
          break;
        case DESCENDANT:
          // try to find the descendant-targeted plug-in
          if (this.descendantPlugIns != null) {
            plugIn = this.descendantPlugIns.get(plugInName);
          }
          break;
        default:
          // this should never happen
          break;
      }

      // If nothing was found, try to inherit the plug-in (if it exists) from
      // the parent.
      if (plugIn == null) {
        plugIn = inheritPlugIn(plugInName, target);
      }

      return plugIn;

    } else {

      // throw an exception
      throw new PlugInException(-121502);

    }

  }

  /**
   * Attempt to inherit a plug-in from the parent(s) of this instance.
   * 
   * @param plugInName
   *          The name of the plug-in to inherit from the parent.
   * @param target
   *          The target plug-in (self or descendant).
   * 
   * @return The inherited plug-in, if found or <code>null</code> if it could
   *         not be found.
   * @throws PlugInException
   *           If there was a problem adding the inherited plug-in to this
   *           instance.
   */
  private PlugIn inheritPlugIn(String plugInName, PlugInTarget target)
    throws PlugInException {

    // first case: there is no parent, so we can follow no links
    PlugIn newPlugIn = null;
    if (getParent() != null) {

      // Try to replicate the parent's descendant-targeted plug-in for use at
      // this level
      final PlugIn plugIn = getParent().getPlugIn(plugInName,
          PlugInTarget.DESCENDANT);
      if (plugIn != null) {

        // set up a copy of the parent's plug-in at this level
        newPlugIn = addPlugIn(plugIn, target);

        /*
         * If the plug-in was descendant-targeted, expose this new plug-in
         * copy to self (local) plug-ins for setting up the descendant locally,
         * otherwise expose this new plug-in copy to the descendants for their
         * setup, unless a plug-in of that name is already held there.
         */
        switch (target) {
          case SELF:
            if ((this.descendantPlugIns == null)
                || (this.descendantPlugIns.get(plugInName) == null)) {
              addPlugInNoCopy(newPlugIn, PlugInTarget.DESCENDANT);
            }
            break;
          case DESCENDANT:
            if ((this.selfPlugIns == null)
                || (this.selfPlugIns.get(plugInName) == null)) {
              addPlugInNoCopy(newPlugIn, PlugInTarget.SELF);
            }
            break;
          default:
            // this should never happen
            break;
        }

      }

    }
    return newPlugIn;
  }

  /**
   * {@inheritDoc}
   */
  public PlugIn addPlugIn(PlugIn plugIn, PlugInTarget... targets)
    throws PlugInException {

    // check the PlugIn implementation
    AbstractPlugIn aPlugIn = (AbstractPlugIn) plugIn;

    if (plugIn == null) {
      // may not add a null plug-in
      throw new PlugInException(-121508);
    }
    if ((plugIn.getName() == null) || (plugIn.getName().length() == 0)) {
      // may not add a plug-in lacking a name
      throw new PlugInException(-121501, plugIn.getClass()
          .getName());
    }
    if ((targets == null) || (targets.length == 0)) {
      // may not add a plug-in without targetting it
      throw new PlugInException(-121509);
    }

    PlugIn newPlugIn = this.getPlugInLoader(aPlugIn.getName()).loadPlugIn(
      aPlugIn.getClass().getName(), aPlugIn.getName(), this,
      aPlugIn.getConfiguration(), aPlugIn.getActualContext());

    addPlugInNoCopy(newPlugIn, targets);

    return newPlugIn;
  }

  /**
   * Adds a plug-in <b>without</b> copying it to this
   * {@link AbstractPlugInContainer} instance. This works similarly to a
   * reference assignment.
   * 
   * @param plugIn
   *          The {@link PlugIn} to add.
   * @param targets
   *          The targets for the {@link PlugIn} that is added.
   * @throws PlugInException
   *           If there was a problem adding the {@link PlugIn}.
   */
  private void addPlugInNoCopy(PlugIn plugIn, PlugInTarget... targets)
    throws PlugInException {

    // put this at the required target points
    for (PlugInTarget target : targets) {
      switch (target) {
        case SELF:
          // target the plug-in for self
          if (this.selfPlugIns == null) {
            this.selfPlugIns = new HashMap<String, PlugIn>();
          }
          this.selfPlugIns.put(plugIn.getName(), plugIn);
          break;
        case DESCENDANT:
          // target the plug-in for descendant
          if (this.descendantPlugIns == null) {
            this.descendantPlugIns = new HashMap<String, PlugIn>();
          }
          this.descendantPlugIns.put(plugIn.getName(), plugIn);
          break;
        default:
          // this should never happen
          break;
      }
    }

  }

}
