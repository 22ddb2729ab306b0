package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_in_app_rate: no code binds its views or variables, so it holds only the root.
 */
public class DialogInAppRateBinding extends LayoutRootBinding {
  public DialogInAppRateBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
