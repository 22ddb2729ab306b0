/*
 * Concrete binding for a layout holding a single permissions list. setPermissions stores the list,
 * marks it dirty and requests a rebind. executeBindings then hands the list to
 * ViewExtensions.setPermissionAdapter on the RecyclerView. No observable fields are registered, so
 * onFieldChange always returns false.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.repository.domain.PermissionDescription;

import a6.ViewExtensions;

import java.util.List;

public class PermissionListBinding extends PermissionsListBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * There are no untagged views, so mapBindings fills a two-slot array: slot 0 holds the root and
   * slot 1 the RecyclerView.
   */
  private static final SparseIntArray VIEW_IDS = null;

  private final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 marks a new permissions list and bit 0x2 a full invalidation. The constructor's
   * invalidateAll replaces the initial all-set value with 0x2.
   */
  private long dirtyFlags = -1L;

  public PermissionListBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 2, INCLUDES, VIEW_IDS));
  }

  private PermissionListBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (RecyclerView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.permissionsList.setTag(null);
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
    // 30 is the permissions variable id; any other id returns false.
    if (30 == variableId) {
      setPermissions((List<PermissionDescription>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPermissions(List<PermissionDescription> Permissions) {
    this.permissions = Permissions;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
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
    List<PermissionDescription> permissions = this.permissions;
    // 0x3 covers both bits, so the adapter is set on the first pass and after every setPermissions
    // call, even when the list passed in is null.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewExtensions.setPermissionAdapter(this.permissionsList, permissions);
    }
  }
}
