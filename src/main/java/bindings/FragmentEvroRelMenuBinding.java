package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_design_library_menu: no code binds its views or variables, so it holds only the root.
 */
public class FragmentEvroRelMenuBinding extends LayoutRootBinding {
  public FragmentEvroRelMenuBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
