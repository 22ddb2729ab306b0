/*
 * Declares the binding type for the profile-information screen. It exposes name and email inputs,
 * each with its own label and TextInputLayout, plus a save button and a toolbar, and it has a slot
 * for a ProfileInformationViewModel. A concrete subclass must pass the eight views in the
 * constructor's exact order. Swapping the name and email arguments would still compile, because
 * the two inputs share a type and so do the two layouts. Inflation goes through inflateInternal
 * with the profile-information layout id.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.profile.information.ProfileInformationViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.dogo.resources.ResourceIds;

public abstract class ProfileInformationBinding extends ViewDataBinding {

  /**
   * Note that the order interleaves the two fields: name input, name label, name layout, then
   * email layout before email input and email label.
   */
  protected ProfileInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText nameInput, TextView nameLabel, TextInputLayout nameLayout,
      TextInputLayout emailLayout, TextInputEditText emailInput, TextView emailLabel,
      Button saveButton, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.nameLabel = nameLabel;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  public final TextInputEditText nameInput;

  public final TextView nameLabel;

  public final TextInputLayout nameLayout;

  public final TextInputLayout emailLayout;

  public final TextInputEditText emailInput;

  public final TextView emailLabel;

  public final Button saveButton;

  public final MaterialToolbar toolbar;

  /**
   * Starts as null; a subclass fills it through setViewModel.
   */
  protected ProfileInformationViewModel viewModel;

  public static ProfileInformationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates using the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileInformationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.profileInformation, root, attachToRoot,
        bindingComponent);
  }

  /**
   * A subclass implements this to attach the model to the layout's bindings.
   */
  public abstract void setViewModel(
      ProfileInformationViewModel viewModel);
}
