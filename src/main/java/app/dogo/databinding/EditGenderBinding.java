/*
 * Declares the binding type for the gender-editing screen. It exposes a number picker, a save
 * button, a title text and a toolbar, and it carries two bindable values: a gender name string and
 * a GenderViewModel. EditGenderBindingImpl implements the abstract setters to store these values,
 * mark them dirty and request a rebind. inflate reaches inflateInternal with the edit-gender
 * layout id.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.profile.dogprofile.edit.gender.GenderViewModel;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.resources.ResourceIds;

public abstract class EditGenderBinding extends ViewDataBinding {

  protected EditGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPicker picker, Button saveButton, TextView titleText, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picker = picker;
    this.saveButton = saveButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public final NumberPicker picker;

  public final Button saveButton;

  /**
   * The text that EditGenderBindingImpl writes into titleText; it is set through setGenderName.
   */
  protected String genderName;

  public final TextView titleText;

  public final MaterialToolbar toolbar;

  protected GenderViewModel viewModel;

  public static EditGenderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditGenderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.editGender, root, attachToRoot,
        bindingComponent);
  }

  public abstract void setGenderName(String genderName);

  public abstract void setViewModel(
      GenderViewModel viewModel);
}
