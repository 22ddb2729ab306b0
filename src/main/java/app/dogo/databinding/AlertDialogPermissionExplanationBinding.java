package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.repository.domain.PermissionDescription;
import app.dogo.resources.ResourceIds;

import java.util.List;

/**
 * Typed base for the permission list layout. A subclass implements setPermissions.
 */
public abstract class AlertDialogPermissionExplanationBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final RecyclerView permissionList;
    protected List<PermissionDescription> permissions;

    /**
     * n is the number of observed fields and is passed straight to ViewDataBinding.
     */
    protected AlertDialogPermissionExplanationBinding(final Object component, final View view, final int n, final RecyclerView permissionList, final TextView emptyText) {
        super(component, view, n);
        this.permissionList = permissionList;
        this.emptyText = emptyText;
    }

    public static AlertDialogPermissionExplanationBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AlertDialogPermissionExplanationBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        // The cast holds only while this layout resource maps to a subclass of this type.
        return (AlertDialogPermissionExplanationBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.permissionListLayout, viewGroup, b, o);
    }

    public abstract void setPermissions(final List<PermissionDescription> p0);
}
