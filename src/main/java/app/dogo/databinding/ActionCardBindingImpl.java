/*
 * Concrete binding for the action-card layout, which locates its views by id and has no variables
 * or observed fields to bind. The static table maps each view id to a slot in the array that
 * mapBindings fills, with slot 0 holding the root, and the private constructor casts those slots
 * into the parent's view fields. The dirty-flag methods exist only so the framework's rebind cycle
 * can complete: executeBindings just clears the flags.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;

public class ActionCardBindingImpl extends ActionCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot number here must match the index cast in the private constructor, for example card
    // is read from bindings[1].
    sViewsWithIds.put(ViewIds.card, 1);
    sViewsWithIds.put(ViewIds.secondText, 2);
    sViewsWithIds.put(ViewIds.firstText, 3);
    sViewsWithIds.put(ViewIds.secondaryButton, 4);
    sViewsWithIds.put(ViewIds.primaryButton, 5);
  }

  // views
  private final ConstraintLayout rootLayout;

  public ActionCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 is the slot count: the root at index 0 plus the five ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActionCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[3],
        (TextView) bindings[2],
        (CardView) bindings[1],
        (Button) bindings[5],
        (Button) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared once mapping is done, and setRootTag below then stores this
    // binding on the root view.
    this.rootLayout.setTag(null);

    setRootTag(root);
    // Leaves flag 0x1 set and schedules a rebind, so hasPendingBindings reports true until the
    // first executeBindings runs.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is reported as accepted, and nothing is stored.
    boolean variableSet = true;

    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping

  flag 0 (0x1L): null
  flag mapping end*/
}
