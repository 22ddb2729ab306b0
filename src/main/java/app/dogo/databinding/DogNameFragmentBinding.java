/*
 * Declares the view handles and the view-model slot for dog_name_fragment: a name text field with
 * its input layout, a save button, a status text and a toolbar. The view fields are final and are
 * filled once by the constructor from views the concrete subclass has already located, so callers
 * can reach them directly after inflate. Both inflate overloads resolve through
 * ViewDataBinding.inflateInternal using the layout's resource id. The abstract setViewModel is
 * left to the subclass that performs the binding.
 */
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.dogo.com.dogo_android.dogcreation.name.DogNameViewModel;
import app.dogo.resources.ResourceIds;

public abstract class DogNameFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Subclasses read this field while binding; writing it directly skips the dirty bit that
   * setViewModel raises.
   */
  protected DogNameViewModel viewModel;

  protected DogNameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout nameLayout, TextInputEditText nameInput, Button saveButton, TextView statusView,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.saveButton = saveButton;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable DogNameViewModel viewModel);

  @NonNull
  public static DogNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers do not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DogNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
    return (DogNameFragmentBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.dog_name_fragment, root, attachToRoot, _bindingComponent);
  }
}
