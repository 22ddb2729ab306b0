package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_generic_code_input: no code binds its views or variables, so it holds only the root.
 */
public class DialogGenericCodeInputBinding extends LayoutRootBinding {
  public DialogGenericCodeInputBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
