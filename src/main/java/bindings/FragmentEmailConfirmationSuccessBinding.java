package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_email_confirmation_success: no code binds its views or variables, so it holds only the root.
 */
public class FragmentEmailConfirmationSuccessBinding extends LayoutRootBinding {
  public FragmentEmailConfirmationSuccessBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
