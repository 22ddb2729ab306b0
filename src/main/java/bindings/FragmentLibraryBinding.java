package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_library: no code binds its views or variables, so it holds only the root.
 */
public class FragmentLibraryBinding extends LayoutRootBinding {
  public FragmentLibraryBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
