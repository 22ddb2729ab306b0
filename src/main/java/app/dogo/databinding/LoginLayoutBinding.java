/*
 * Declares the views of the login_layout screen: email, password and confirm-password inputs, a
 * submit button, a title, a toolbar and the root constraint layout. It also holds two bound
 * variables that concrete subclasses set through the abstract setters. Callers obtain an instance
 * only through the inflate methods.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.login_v2.LoginViewModel;
import app.dogo.com.dogo_android.login_v2.LoginActionListener;
import app.dogo.resources.ResourceIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginLayoutBinding extends ViewDataBinding {
  public final TextInputLayout emailLayout;

  public final ConstraintLayout rootLayout;

  public final TextInputLayout passwordLayout;

  public final TextInputLayout confirmPasswordLayout;

  public final Button submitButton;

  public final TextView titleText;

  public final MaterialToolbar toolbar;

  /**
   * The field types and names do not match each other: providerHandler holds a LoginViewModel and
   * loginViewModel holds a LoginActionListener. Set them through the matching setters below.
   */
  protected LoginViewModel providerHandler;

  protected LoginActionListener loginViewModel;

  protected LoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout emailLayout, ConstraintLayout rootLayout, TextInputLayout passwordLayout,
      TextInputLayout confirmPasswordLayout, Button submitButton, TextView titleText,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailLayout = emailLayout;
    this.rootLayout = rootLayout;
    this.passwordLayout = passwordLayout;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  /**
   * Subclasses implement these setters to store the value and schedule a rebind.
   */
  public abstract void setProviderHandler(LoginViewModel providerHandler);

  public abstract void setLoginViewModel(LoginActionListener loginViewModel);

  public static LoginLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Always inflates login_layout. The returned object is the concrete subclass chosen by the
    // library for that layout.
    return ViewDataBinding.<LoginLayoutBinding>inflateInternal(inflater, ResourceIds.login_layout, root, attachToRoot, component);
  }
}
