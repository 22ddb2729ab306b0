package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_auto_login_success: no code binds its views or variables, so it holds only the root.
 */
public class DialogAutoLoginSuccessBinding extends LayoutRootBinding {
  public DialogAutoLoginSuccessBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
