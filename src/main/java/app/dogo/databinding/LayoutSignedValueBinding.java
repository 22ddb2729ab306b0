/*
 * Shows a String value with a leading plus sign in the label view. setValue stores the value and
 * marks bit 0x1, invalidateAll marks 0x2, and executeBindings rebuilds the text when either bit is
 * set. The icon and amount are found by id in slots 2 and 3, while the tagged root and label take
 * slots 0 and 1.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LayoutSignedValueBinding extends LayoutSignedValueBaseBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    VIEWS_WITH_IDS.put(app.dogo.resources.ViewIds.value_icon, 2);
    VIEWS_WITH_IDS.put(app.dogo.resources.ViewIds.amount, 3);
  }

  // views
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public LayoutSignedValueBinding(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 4, INCLUDES, VIEWS_WITH_IDS));
  }

  private LayoutSignedValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base order is icon, label, amount, so slots 2, 1 and 3 are passed in that order.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1],
        (TextView) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.label.setTag(null);

    this.setRootTag( root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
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
    boolean variableSet = true;
    // 68 is the only id accepted; other ids return false without touching the value.
    if (68 == variableId) {
      setValue((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setValue(String Value) {
    this.value = Value;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies under the same id that setVariable matches, then asks for a rebind.
    notifyPropertyChanged(68);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies and clears the flags under the lock, so a setValue during the pass schedules
      // another one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String value = this.value;
    java.lang.String modelFormattedValueValue = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // For a value of "5", this builds "+5".
      modelFormattedValueValue = "+" + value;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.label, modelFormattedValueValue);
    }
  }

}
