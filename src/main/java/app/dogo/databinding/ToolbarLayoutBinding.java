/*
 * Abstract binding base for the toolbar layout. It holds the root ConstraintLayout, the label
 * TextView and the MaterialToolbar, and its inflate methods build an instance from the
 * toolbar_layout resource.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.resources.ResourceIds;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, TextView labelText, MaterialToolbar toolbar) {
        // localFieldCount is passed to ViewDataBinding unchanged; the three views are then stored
        // in their public final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.toolbar = toolbar;
    }

    public final ConstraintLayout rootLayout;
    public final TextView labelText;
    public final MaterialToolbar toolbar;

    @Deprecated
    public static ToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                           Object component) {
        // The cast succeeds only if the binding registered for toolbar_layout extends this class.
        return (ToolbarLayoutBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.toolbar_layout, root, attachToRoot, component);
    }

    public static ToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
