/*
 * Binds a List of PermissionDescription to the RecyclerView of the permissions_list layout. An
 * instance comes from the inflate methods, and setPermissions, which a concrete subclass
 * implements, supplies the list.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.repository.domain.PermissionDescription;
import app.dogo.resources.ResourceIds;

import java.util.List;

public abstract class PermissionsListBinding extends ViewDataBinding {

    public final RecyclerView permissionsList;
    /**
     * Null until setPermissions supplies a list; the field keeps whatever list reference it is
     * given.
     */
    protected List<PermissionDescription> permissions;
    protected PermissionsListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.permissionsList = recyclerView;
    }
    /**
     * Abstract: how the list reaches the RecyclerView is decided by the subclass.
     */
    public abstract void setPermissions(List<PermissionDescription> permissions);
    public static PermissionsListBinding inflate(LayoutInflater inflater,
                                                 ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PermissionsListBinding inflate(LayoutInflater inflater,
                                                 ViewGroup root, boolean attachToRoot, Object component) {
        // The cast needs the binding created for permissions_list to be a PermissionsListBinding;
        // any other type throws ClassCastException.
        return (PermissionsListBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.permissions_list, root, attachToRoot, component);
    }

}
