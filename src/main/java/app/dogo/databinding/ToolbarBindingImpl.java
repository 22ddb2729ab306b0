package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import a6.ViewExtensions;
import res.R;

/**
 * Binds only a toolbar layout. It has no variables, so the only bound work is the inset padding.
 */
public class ToolbarBindingImpl extends ToolbarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root LinearLayout, and slot 1 is the toolbar found by id.
    sViewsWithIds.put(R.id.toolbar, 1);
  }
  // views
  private final LinearLayout toolbarLayout;
  // variables
  private long mDirtyFlags = -1L;
  public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialToolbar) bindings[1]
        );
    this.toolbarLayout = (LinearLayout) bindings[0];
    this.toolbarLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int bindingId, Object variable)  {
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // Runs on the first pass and after invalidateAll only, because nothing else sets this bit.
      ViewExtensions.setTopInsetPadding(this.toolbarLayout, null);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable , int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }
}
