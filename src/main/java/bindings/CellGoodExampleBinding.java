package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_good_example: no code binds its views or variables, so it holds only the root.
 */
public class CellGoodExampleBinding extends LayoutRootBinding {
  public CellGoodExampleBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
