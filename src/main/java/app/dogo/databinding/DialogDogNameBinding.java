package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.dogo.com.dogo_android.view.dogname.DogNameDialogViewModel;
import app.dogo.resources.ResourceIds;

/**
 * Base for the dog name form: input, save button and message view, bound from one DogName
 * variable.
 */
public abstract class DialogDogNameBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final TextView messageView;
    // variables
    protected DogNameDialogViewModel dogName;

    protected DialogDogNameBinding(Object bindingComponent, View root, int localFieldCount
        , TextInputLayout inputLayout
        , TextInputEditText nameInput
        , Button saveButton
        , TextView messageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.inputLayout = inputLayout;
        this.nameInput = nameInput;
        this.saveButton = saveButton;
        this.messageView = messageView;
    }
    public abstract void setDogName(@Nullable DogNameDialogViewModel dogName);

    @NonNull
    public static DialogDogNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below, passing DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDogNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if ResourceIds.dog_name inflates to a DialogDogNameBinding subclass;
        // otherwise a ClassCastException is thrown. With a null root, attachToRoot has no effect.
        return (DialogDogNameBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.dog_name, root, attachToRoot, component);
    }

}
