/*
 * Binds a layout whose root is a ConstraintLayout with one button, with no variables and no
 * observed data. mapBindings fills two slots: the tagged root at 0 and the view with
 * ViewIds.button at 1, which goes to the base class. Each pass after invalidateAll only hands the
 * root layout, with null, to a6.ViewExtensions.setTopInsetPadding.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutButtonBinding extends LayoutButtonBaseBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    VIEWS_WITH_IDS.put(app.dogo.resources.ViewIds.button, 1);
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, but the constructor's invalidateAll resets it to 1, the only bit executeBindings
   * tests.
   */
  private long dirtyFlags = -1L;

  public LayoutButtonBinding(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 2, INCLUDES, VIEWS_WITH_IDS));
  }

  private LayoutButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    this.setRootTag( root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Copies the flags and sets them to zero under the lock, so a rebind requested in the
      // meantime is kept for the next pass.
      this.dirtyFlags = 0;
    }

    if ((dirtyFlags & 1L) != 0) {
      a6.ViewExtensions.setTopInsetPadding(this.rootLayout, null);
    }
  }

}
