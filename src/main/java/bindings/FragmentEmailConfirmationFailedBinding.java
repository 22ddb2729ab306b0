package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_email_confirmation_failed: no code binds its views or variables, so it holds only the root.
 */
public class FragmentEmailConfirmationFailedBinding extends LayoutRootBinding {
  public FragmentEmailConfirmationFailedBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
