/*
 * Abstract base for the profile name screen binding. It holds the name input, its layout, the save
 * button, the title and the toolbar, plus the ProfileNameViewModel that a concrete subclass
 * applies in setViewModel. The static inflate methods create the binding from the profile name
 * layout resource.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.dogo.com.dogo_android.profile.dogprofile.edit.name.ProfileNameViewModel;
import app.dogo.resources.ResourceIds;

public abstract class ProfileNameBinding extends ViewDataBinding {
  public final TextInputEditText nameInput;

  public final TextInputLayout nameLayout;

  public final Button saveButton;

  public final TextView titleText;

  public final MaterialToolbar toolbar;

  /**
   * Set through setViewModel; a subclass such as NameEditBinding reads it during binding and from
   * its inverse text listener.
   */
  protected ProfileNameViewModel viewModel;

  protected ProfileNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText nameInput, TextInputLayout nameLayout, Button saveButton, TextView titleText,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.saveButton = saveButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public static ProfileNameBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileNameBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding instance that the data binding
    // library creates for it.
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.profileNameLayout, root, attachToRoot,
        component);
  }

  public abstract void setViewModel(ProfileNameViewModel viewModel);
}
