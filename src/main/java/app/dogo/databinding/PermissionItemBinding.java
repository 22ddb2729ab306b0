/*
 * Binds one PermissionDescription to the two text views of the permission_item layout. An instance
 * comes from the inflate methods, and setPermission, which a concrete subclass implements,
 * supplies the value it shows.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.PermissionDescription;
import app.dogo.resources.ResourceIds;

public abstract class PermissionItemBinding extends ViewDataBinding {

    public final TextView primaryText;
    public final TextView secondaryText;
    /**
     * Null until setPermission supplies a value.
     */
    protected PermissionDescription permission;
    protected PermissionItemBinding(Object bindingComponent, View root, int localFieldCount, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
    /**
     * Abstract: the subclass decides which text goes to primaryText and which to secondaryText.
     */
    public abstract void setPermission(PermissionDescription permission);
    public static PermissionItemBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PermissionItemBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot, Object component) {
        // The cast needs the binding created for permission_item to be a PermissionItemBinding;
        // any other type throws ClassCastException.
        return (PermissionItemBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.permission_item, root, attachToRoot, component);
    }

}
