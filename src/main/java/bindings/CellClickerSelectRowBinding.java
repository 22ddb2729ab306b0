package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_clicker_select_row: no code binds its views or variables, so it holds only the root.
 */
public class CellClickerSelectRowBinding extends LayoutRootBinding {
  public CellClickerSelectRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
