package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_good_example_not_available: no code binds its views or variables, so it holds only the root.
 */
public class FragmentGoodExampleNotAvailableBinding extends LayoutRootBinding {
  public FragmentGoodExampleNotAvailableBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
