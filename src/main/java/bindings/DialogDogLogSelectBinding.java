package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_dog_log_select: no code binds its views or variables, so it holds only the root.
 */
public class DialogDogLogSelectBinding extends LayoutRootBinding {
  public DialogDogLogSelectBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
