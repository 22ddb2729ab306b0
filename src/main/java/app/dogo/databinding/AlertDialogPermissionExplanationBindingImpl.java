package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

/**
 * Binds a permission list layout with the root at index 0, permissionList at 1 and the title at 2.
 * Its only variable is permissions, under variable id 30.
 */
public class AlertDialogPermissionExplanationBindingImpl extends AlertDialogPermissionExplanationBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(ViewIds.permissionListTitle, 2);
    }
    private final ConstraintLayout rootView;

    public AlertDialogPermissionExplanationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 3 must be larger than every index read from bindings (0 to 2) and every value
        // put in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3
                , includes, viewsWithIds));
    }
    private AlertDialogPermissionExplanationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        // Only views without an entry in viewsWithIds get their tag cleared here.
        this.permissionList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with only the full-rebind bit 0x2.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is pending, including right after construction.
     */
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and stores nothing.
        if (30 == variableId) {
            setPermissions((java.util.List<app.dogo.com.dogo_android.repository.domain.PermissionDescription>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPermissions(java.util.List<app.dogo.com.dogo_android.repository.domain.PermissionDescription> Permissions) {
        // The list reference is stored without copying.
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
            // Copy and clear under the lock, so a setter that runs during executeBindings() leaves its bit in
            // the field for the next pass instead of having it wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List<app.dogo.com.dogo_android.repository.domain.PermissionDescription> permissions = this.permissions;
        // 0x3 is permissions (0x1) or full rebind (0x2); either one rebinds the list, even when it
        // is null.
        if ((dirtyFlags & 0x3L) != 0) {

                ViewExtensions.setPermissionAdapter(this.permissionList, permissions);
        }
    }
    // bit 0 (0x1L): permissions, bit 1 (0x2L): full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
