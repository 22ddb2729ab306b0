/*
 * Maps the root and the toolbar and keeps a binding pass that does nothing, as the layout has no
 * variables or observed values.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.R;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of fragment_good_example_not_available: the screen's only bound view is its toolbar,
 * whose navigation the fragment handles. Slots: 0 the root, 1 the toolbar.
 */
public class FragmentGoodExampleNotAvailableBinding extends ViewDataBinding {
  public final MaterialToolbar toolbar;
  private final FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public FragmentGoodExampleNotAvailableBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots, the root at 0 and the toolbar at 1, with no includes or id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private FragmentGoodExampleNotAvailableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable fields are registered, so onFieldChange never has a change to handle.
    super(bindingComponent, root, 0);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbar = (MaterialToolbar) bindings[1];
    this.toolbar.setTag(null);
    setRootTag(root);
    // Sets the single pending bit so the first pass runs, even though that pass only clears the
    // bit.
    invalidateAll();
  }

  public static FragmentGoodExampleNotAvailableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.fragment_good_example_not_available, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id is refused; the binding exposes no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing here touches the toolbar; the pass only resets the flag.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
