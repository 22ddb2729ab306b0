/*
 * Binds one nullable String label onto a CheckedTextView that sits inside a ConstraintLayout root.
 * A label reaches the binding through setLabel or through setVariable with id 32. Either path sets
 * dirty bit 0x1 and requests a rebind, and executeBindings later copies the label into
 * checkedText. mDirtyFlags is the shared state, and it is read and written only under the instance
 * lock, so setters and the rebind pass agree on which work is pending.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CheckedItemBindingImpl extends CheckedItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so the binding reports pending work even before the constructor's
   * invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  // variables
  @Override
  public void setLabel(@Nullable String label) {
    this.label = label;
    synchronized(this) {
      // Bit 0x1 marks the label as changed, and 0x2 is kept for invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    // Id 32 is the same id setVariable dispatches on, so observers of this binding hear label
    // updates under that id.
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    switch (variableId) {
      case 32 :
        setLabel((String) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  public CheckedItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a two-slot array: slot 0 is the root layout and slot 1 is the checked text
    // view, which the private constructor casts in that order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CheckedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckedTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.checkedText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // The flags are cleared inside the lock, so a setter called during this pass sets fresh
        // bits and requests another rebind instead of being lost.
        mDirtyFlags = 0;
    }
    String label = this.label;

    // 0x3 covers both the label bit and the invalidate-all bit, so the text is written after
    // setLabel and on the first full bind; a null label is passed straight to setText.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.checkedText, label);
    }
  }
}
