/*
 * Abstract binding for a layout holding a single Material text input field, exposed as a public
 * final reference. The three-argument inflate fills in DataBindingUtil's default component and
 * delegates to the deprecated four-argument form, which inflates the text input layout.
 */
package app.dogo.databinding;

import android.view.View;

public abstract class TextInputBinding extends androidx.databinding.ViewDataBinding {

    public final com.google.android.material.textfield.TextInputEditText input;

    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText input
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
    }

    @androidx.annotation.NonNull
    public static TextInputBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static TextInputBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // inflateInternal inflates the layout and returns its generated binding, cast to
        // TextInputBinding.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.text_input, root, attachToRoot, component);
    }
}
