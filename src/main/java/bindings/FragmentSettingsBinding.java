package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_settings: no code binds its views or variables, so it holds only the root.
 */
public class FragmentSettingsBinding extends LayoutRootBinding {
  public FragmentSettingsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
