/*
 * Binds a snackbar host layout that includes an animation component layout, and passes a
 * SnackBarController down to the included binding. Dirty bits record a full invalidation, a new
 * controller, or a change reported by the included binding. executeBindings forwards the
 * controller only in the first two cases and then always runs the child's pending bindings.
 * Invalidation, pending-binding checks and the lifecycle owner are each passed on to the included
 * binding, so the two act together.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.dogo.com.dogo_android.components.snackbar.SnackBarController;
import res.R;

public class SnackbarBinding2 extends SnackbarHostBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Root slot 0 includes the animation component layout, whose binding goes into slot 1.
    sIncludes.setIncludes(0, new String[] {"layout_snackbar_animation_component"},
        new int[] {1}, new int[] {R.layout.layout_snackbar_animation_component});
    sViewsWithIds = new SparseIntArray();
    // The view with id snackbar_layout fills slot 2, which the constructor casts to FrameLayout.
    sViewsWithIds.put(R.id.snackbar_layout, 2);
  }
  // views
  private final ConstraintLayout snackbarLayout;
  // variables
  private long mDirtyFlags = -1L;

  public SnackbarBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SnackbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1: the included binding is observed as field 0, so its changes
    // reach onFieldChange.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[2]
        , (SnackbarBinding) bindings[1]
        );
    this.snackbarLayout = (ConstraintLayout) bindings[0];
    this.snackbarLayout.setTag(null);
    setContainedBinding(this.snackbarView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 means full invalidation, 0x2 means snackbarState changed and 0x1 means a change
      // came from the included binding.
      mDirtyFlags = 0x4L;
    }
    snackbarView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (snackbarView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int bindingId, Object variable)  {
    boolean variableSet = true;
    if (56 == bindingId) {
      setSnackbarState((SnackBarController) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSnackbarState(SnackBarController snackbarState) {
    this.mSnackbarState = snackbarState;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SnackBarController snackbarState = mSnackbarState;

    // For example, after setSnackbarState the flags are 0x2, and 0x2 & 0x6 is nonzero, so the
    // controller is passed down; a pass flagged only 0x1 skips this step.
    if ((dirtyFlags & 0x6L) != 0) {
      this.snackbarView.setSnackbarModel(snackbarState);
    }
    // Runs on every pass, so any pending bindings of the included layout execute in the same pass.
    ViewDataBinding.executeBindingsOn(snackbarView);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable , int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onAnimationChanged((SnackbarBinding) variable, fieldId);
    }
    return false;
  }
  private boolean onAnimationChanged(SnackbarBinding Animation, int fieldId) {
    // Only field id 0 marks this binding dirty; any other id returns false.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding observes LiveData with the same owner as this one.
    snackbarView.setLifecycleOwner(lifecycleOwner);
  }
}
