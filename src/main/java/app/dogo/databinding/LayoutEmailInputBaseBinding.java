/*
 * Exposes the views of the email input layout as public final fields: an avatar, the email field
 * with its TextInputLayout, a hint text, a toolbar and a submit button. It also holds the
 * EmailViewModel that a subclass binds. The inflate methods load layout_email_input through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.email.EmailViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LayoutEmailInputBaseBinding extends ViewDataBinding {

  public final ImageView avatar;

  /**
   * emailLayout wraps emailField; the subclass sets error text on this layout and the email text
   * on the field itself.
   */
  public final TextInputLayout emailLayout;

  public final TextInputEditText emailField;

  public final TextView hint;

  public final MaterialToolbar toolbar;

  public final Button submitButton;

  /**
   * Null until setViewModel runs, so subclasses must tolerate a missing model in bindings and
   * click handling.
   */
  protected EmailViewModel viewModel;

  protected LayoutEmailInputBaseBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView avatar,
      TextInputLayout emailLayout,
      TextInputEditText emailField,
      TextView hint,
      MaterialToolbar toolbar,
      Button submitButton
  ) {
    super( _bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.emailLayout = emailLayout;
    this.emailField = emailField;
    this.hint = hint;
    this.toolbar = toolbar;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(EmailViewModel viewModel);

  public static LayoutEmailInputBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload still does the work, because the three-argument form forwards here.
   */
  @Deprecated
  public static LayoutEmailInputBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return (LayoutEmailInputBaseBinding) ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.layout_email_input, root, attachToRoot, component);
  }
}
