/*
 * Exposes the views of the email actions layout as public final fields: two buttons, the root, a
 * title, three icon and label pairs and a toolbar. It also holds the
 * EmailConfirmationFailedViewModel that a subclass binds through setViewModel. The inflate methods
 * load layout_email_actions through ViewDataBinding.inflateInternal and cast the result to this
 * type. The constructor only stores what it is given, so finding the views and applying the view
 * model fall to the subclass.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.email.EmailConfirmationFailedViewModel;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class LayoutEmailActionsBaseBinding extends ViewDataBinding {

  public final Button primaryButton;

  public final Button secondaryButton;

  /**
   * Public here, so callers reach the root ConstraintLayout directly instead of casting getRoot().
   */
  public final ConstraintLayout rootLayout;

  public final TextView title;

  public final ImageView icon1;

  public final ImageView icon2;

  public final ImageView icon3;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final MaterialToolbar toolbar;

  protected EmailConfirmationFailedViewModel viewModel;

  protected LayoutEmailActionsBaseBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button primaryButton,
      Button secondaryButton,
      ConstraintLayout rootLayout,
      TextView title,
      ImageView icon1,
      ImageView icon2,
      ImageView icon3,
      TextView label1,
      TextView label2,
      TextView label3,
      MaterialToolbar toolbar
  ) {
    super( _bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.rootLayout = rootLayout;
    this.title = title;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.toolbar = toolbar;
  }

  /**
   * An implementation stores the model in viewModel and schedules a rebind; this base class
   * applies nothing itself.
   */
  public abstract void setViewModel(EmailConfirmationFailedViewModel viewModel);

  public static LayoutEmailActionsBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and passed unchanged to inflateInternal, and the result is
   * cast to this class.
   */
  @Deprecated
  public static LayoutEmailActionsBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return (LayoutEmailActionsBaseBinding) ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.layout_email_actions, root, attachToRoot, component);
  }
}
