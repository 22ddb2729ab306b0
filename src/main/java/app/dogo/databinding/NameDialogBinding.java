/*
 * Wraps the inflated name_dialog layout. inflate builds it through
 * ViewDataBinding.inflateInternal, the constructor stores the five view references, and a subclass
 * implements setViewModel to attach an EnterNameViewModel. The three-argument inflate forwards to
 * the deprecated overload with the default binding component.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.dogo.com.dogo_android.profile.dogprofile.namedialog.EnterNameViewModel;

import app.dogo.resources.ResourceIds;

/**
 * Base binding for the name dialog: save and cancel buttons, the name field and its layout, and a
 * title, all bound to a EnterNameViewModel.
 */
public abstract class NameDialogBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Each view reference is assigned once in the constructor and never changes afterwards.
     */
    @NonNull
    public final Button saveButton;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView title;



    /**
     * Left unset here; only a subclass's setViewModel stores a model.
     */
    protected EnterNameViewModel mViewModel;

    protected NameDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button saveButton
        , TextInputLayout nameLayout
        , TextInputEditText nameInput
        , Button cancelButton
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.nameLayout = nameLayout;
        this.nameInput = nameInput;
        this.cancelButton = cancelButton;
        this.title = title;
    }

    @NonNull
    public static NameDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component. With a null root, the dialog view is
        // returned detached whatever attachToRoot says.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NameDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A ClassCastException results if name_dialog does not yield a NameDialogBinding.
        return (NameDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.name_dialog, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(@Nullable EnterNameViewModel ViewModel);


}
