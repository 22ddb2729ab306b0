/*
 * Holds a button with primary and secondary text views for the button_text_item layout. The static
 * inflate methods create the layout, and the constructor stores the views that the subclass
 * resolved.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.dogo.resources.ResourceIds;

public abstract class ButtonTextItemBinding extends ViewDataBinding {

    public final MaterialButton button;
    public final TextView primaryText;
    public final TextView secondaryText;

    protected ButtonTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton button
        , TextView primaryText
        , TextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Delegates with the default binding component, so callers need not supply one.
     */
    @androidx.annotation.NonNull
    public static ButtonTextItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates button_text_item and casts the result; a layout bound to another binding type would
     * raise a ClassCastException here.
     */
    @Deprecated
    public static ButtonTextItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        return (ButtonTextItemBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.button_text_item, root, attachToRoot, bindingComponent);
    }
}
