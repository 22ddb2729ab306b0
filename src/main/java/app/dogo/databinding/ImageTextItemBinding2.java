/*
 * Abstract binding for a list row with a left and a right ImageView around a TextView, driven by
 * one TrickItem variable. The static inflate methods create it. The short overload supplies the
 * default binding component, and the long one inflates ResourceIds.imageTextItem and casts the
 * result to this type.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;
import app.dogo.com.dogo_android.tricks.items.TrickItem;

public abstract class ImageTextItemBinding2 extends ViewDataBinding {

    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;
    public final android.widget.TextView label;
    /**
     * Holds the row's TrickItem as given to setItem, and it is null before the first call.
     */
    protected TrickItem item;

    protected ImageTextItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView leftIcon
        , android.widget.ImageView rightIcon
        , android.widget.TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.label = label;
    }
    public abstract void setItem(TrickItem item);

    /**
     * Used for each new row or standalone view. When attachToRoot is false, root only supplies
     * layout parameters.
     */
    public static ImageTextItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImageTextItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // A ClassCastException here means the layout id maps to a binding that is not a subtype of
        // this class.
        return (ImageTextItemBinding2)ViewDataBinding.inflateInternal(inflater, ResourceIds.imageTextItem, root, attachToRoot, _bindingComponent);
    }

}
