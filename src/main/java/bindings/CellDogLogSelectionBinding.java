package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_dog_log_selection: no code binds its views or variables, so it holds only the root.
 */
public class CellDogLogSelectionBinding extends LayoutRootBinding {
  public CellDogLogSelectionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
