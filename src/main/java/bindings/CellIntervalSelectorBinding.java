package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_interval_selector: no code binds its views or variables, so it holds only the root.
 */
public class CellIntervalSelectorBinding extends LayoutRootBinding {
  public CellIntervalSelectorBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
