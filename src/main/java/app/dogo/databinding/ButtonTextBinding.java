/*
 * Holds a button with title and subtitle texts and offers static inflate methods for the
 * button_text layout. The constructor only stores the views passed in by a subclass.
 */
package app.dogo.databinding;

import android.view.View;

public abstract class ButtonTextBinding extends androidx.databinding.ViewDataBinding {

    public final com.google.android.material.button.MaterialButton button;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;

    protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton button
        , android.widget.TextView subtitle
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Uses the library's default binding component and forwards to the overload below.
     */
    @androidx.annotation.NonNull
    public static ButtonTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No cast is written here: inflateInternal is generic, so its return type is inferred as
     * ButtonTextBinding from the method's declared return.
     */
    @androidx.annotation.NonNull
    @Deprecated
    public static ButtonTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.button_text, root, attachToRoot, component);
    }
}
