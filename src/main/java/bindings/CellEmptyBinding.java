package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_empty: no code binds its views or variables, so it holds only the root.
 */
public class CellEmptyBinding extends LayoutRootBinding {
  public CellEmptyBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
