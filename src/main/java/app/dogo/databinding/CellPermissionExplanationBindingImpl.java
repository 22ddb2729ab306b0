package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dogo.com.dogo_android.repository.domain.PermissionDescription;

/**
 * Concrete binding for one permission row. Bit 0x1 means permission was set; bit 0x2 means a full
 * invalidation.
 */
public class CellPermissionExplanationBindingImpl extends PermissionItemBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = null;

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public CellPermissionExplanationBindingImpl(DataBindingComponent component, View root) {
    // Three slots: the root at 0, secondaryText at 1 and primaryText at 2.
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, INCLUDES, VIEW_IDS));
  }

  /**
   * The subclass is built before rootLayout is assigned, so the views passed to super are already
   * usable here.
   */
  private CellPermissionExplanationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.primaryText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.secondaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 28 is the variable id of permission. Other ids return false.
    if (28 == variableId) {
      setPermission((PermissionDescription) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPermission(PermissionDescription Permission) {
    this.permission = Permission;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String permissionTitle = null;
    PermissionDescription permission = this.permission;
    java.lang.String permissionDescription = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null permission leaves both strings null, and null is still passed on to the text
        // views.
        if (permission != null) {
            // read permission.title
            permissionTitle = permission.getTitle();
            // read permission.description
            permissionDescription = permission.getDescription();
        }
    }
    // Both texts are written in the same pass, so they always show fields of the same permission.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.primaryText, permissionDescription);
      TextViewBindingAdapter.setText(this.secondaryText, permissionTitle);
    }
  }
}
