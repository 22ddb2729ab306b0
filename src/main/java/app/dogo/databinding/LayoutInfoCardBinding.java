/*
 * Binds the info card layout, which has no variables or observed data, so its only work is finding
 * views. mapBindings fills seven slots: the tagged root ConstraintLayout at 0 and six views found
 * by id at 1 to 6. executeBindings only clears the flags and sets nothing on any view.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutInfoCardBinding extends LayoutInfoCardBaseBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    VIEWS_WITH_IDS.put(app.dogo.resources.ViewIds.icon, 1);
    VIEWS_WITH_IDS.put(app.dogo.resources.ViewIds.badge, 2);
    VIEWS_WITH_IDS.put(app.dogo.resources.ViewIds.label, 3);
    VIEWS_WITH_IDS.put(app.dogo.resources.ViewIds.subtitle, 4);
    VIEWS_WITH_IDS.put(app.dogo.resources.ViewIds.title, 5);
    VIEWS_WITH_IDS.put(app.dogo.resources.ViewIds.barrier, 6);
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * Reset to 1 by the constructor's invalidateAll; hasPendingBindings stays true until the next
   * executeBindings clears it.
   */
  private long dirtyFlags = -1L;

  public LayoutInfoCardBinding(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 7, INCLUDES, VIEWS_WITH_IDS));
  }

  private LayoutInfoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map to fields by id, not by order: title 5, barrier 6, icon 1, subtitle 4, badge 2,
    // and value receives slot 3, which is the view with ViewIds.label.
    super(bindingComponent, root, 0, (TextView) bindings[5], (Barrier) bindings[6],
        (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[2]);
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
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
