/*
 * Concrete binding for the three-image layout, which finds its four views by id and has no
 * variables or observed fields. The static table assigns each id a slot in the array that
 * mapBindings fills, with the root at slot 0, and the private constructor casts the slots into the
 * parent's fields. The dirty-flag methods only let the rebind cycle complete, and executeBindings
 * just clears the flags.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;

public class ThreeImageBindingImpl extends ThreeImageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slots do not follow constructor order: imageOne, imageTwo, imageThree and captionText
    // are read from slots 4, 3, 1 and 2, so any change here must be mirrored in the private
    // constructor.
    sViewsWithIds.put(ViewIds.imageThree, 1);
    sViewsWithIds.put(ViewIds.captionText, 2);
    sViewsWithIds.put(ViewIds.imageTwo, 3);
    sViewsWithIds.put(ViewIds.imageOne, 4);
  }

  // views
  private final ConstraintLayout rootLayout;

  public ThreeImageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root plus the four ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ThreeImageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[4],
        (ImageView) bindings[3],
        (ImageView) bindings[1],
        (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping; setRootTag then stores this binding on the root view.
    this.rootLayout.setTag(null);

    setRootTag(root);
    // Sets flag 0x1 and schedules a rebind, so hasPendingBindings is true until executeBindings
    // clears it.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as accepted and stores nothing.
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
