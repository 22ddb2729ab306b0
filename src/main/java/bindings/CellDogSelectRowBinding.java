/*
 * Data binding for one dog row of the dog select list. It maps the root, the avatar, the name and
 * the selected indicator into four slots and leaves the three child views as public fields. There
 * are no variables, so invalidateAll sets bit 0x1 and executeBindings only clears it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.R;

/**
 * Binding of cell_dog_select_row: a dog of the dog select list, its avatar, its name and the
 * selected dog's indicator. Slots: 0 the root, 1 the avatar, 2 the name, 3 the indicator.
 */
public class CellDogSelectRowBinding extends ViewDataBinding {
  public final ImageView profileAvatar;
  public final TextView profileName;
  public final View selectedIndicator;
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1L;

  public CellDogSelectRowBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots in layout order, with no includes and no id-only views. The casts below expect
    // the root to be a LinearLayout, then an ImageView, a TextView and a plain View.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private CellDogSelectRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.profileAvatar = (ImageView) bindings[1];
    this.profileAvatar.setTag(null);
    this.profileName = (TextView) bindings[2];
    this.profileName.setTag(null);
    this.selectedIndicator = (View) bindings[3];
    this.selectedIndicator.setTag(null);
    setRootTag(root);
    // Schedules a first pass whose only effect is to clear the dirty bit.
    invalidateAll();
  }

  public static CellDogSelectRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.cell_dog_select_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
    // True from construction until a binding pass runs, and true again after each invalidateAll.
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
