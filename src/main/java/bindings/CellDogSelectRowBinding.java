package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_dog_select_row: no code binds its views or variables, so it holds only the root.
 */
public class CellDogSelectRowBinding extends LayoutRootBinding {
  public CellDogSelectRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
