/*
 * Gives typed access to the icon and label views of the image_text_item layout and declares no
 * layout variables. inflate supplies the default binding component to inflateWithComponent, which
 * inflates that layout and casts the binding it returns to this type.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

abstract public class ImageTextItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView labelView;

    /**
     * The component, root and local field count are passed up first, as ViewDataBinding requires,
     * and then the two view references are kept.
     */
    protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.widget.TextView labelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * The cast depends on ResourceIds.image_text_item naming this layout. A null root leaves the
     * inflated view without a parent.
     */
    @Deprecated
    @NonNull
    public static ImageTextItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ImageTextItemBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.image_text_item, root, attachToRoot, bindingComponent);
    }
}
