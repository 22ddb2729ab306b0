package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_interval_select: no code binds its views or variables, so it holds only the root.
 */
public class DialogIntervalSelectBinding extends LayoutRootBinding {
  public DialogIntervalSelectBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
