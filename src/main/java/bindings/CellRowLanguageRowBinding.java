package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_row_language_row: no code binds its views or variables, so it holds only the root.
 */
public class CellRowLanguageRowBinding extends LayoutRootBinding {
  public CellRowLanguageRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
