package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_good_example_video: no code binds its views or variables, so it holds only the root.
 */
public class FragmentGoodExampleVideoBinding extends LayoutRootBinding {
  public FragmentGoodExampleVideoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
