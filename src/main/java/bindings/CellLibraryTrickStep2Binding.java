package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_library_trick_step_2: no code binds its views or variables, so it holds only the root.
 */
public class CellLibraryTrickStep2Binding extends LayoutRootBinding {
  public CellLibraryTrickStep2Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
