package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.dogcreation.birthday.DogCreationBirthdayViewModel;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.resources.ResourceIds;

/**
 * Holds the birthday selection screen's seven views and one bindable viewModel. The view fields
 * are final, so they point at the same views for the binding's lifetime.
 */
public abstract class BirthdaySelectBinding extends ViewDataBinding {

  protected BirthdaySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DatePicker datePicker, TextView subtitleText, ImageView imageView, Button nextButton,
      TextView headerText, MaterialToolbar toolbar, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePicker = datePicker;
    this.subtitleText = subtitleText;
    this.imageView = imageView;
    this.nextButton = nextButton;
    this.headerText = headerText;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  public final DatePicker datePicker;

  public final TextView subtitleText;

  public final ImageView imageView;

  public final Button nextButton;

  public final TextView headerText;

  public final MaterialToolbar toolbar;

  public final TextView footerText;

  /**
   * Null until setViewModel is called; subclasses read it when binding.
   */
  protected DogCreationBirthdayViewModel viewModel;

  public static BirthdaySelectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates ResourceIds.birthdaySelect; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @Deprecated
  public static BirthdaySelectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.birthdaySelect, root, attachToRoot,
        bindingComponent);
  }

  public abstract void setViewModel(
      DogCreationBirthdayViewModel viewModel);
}
