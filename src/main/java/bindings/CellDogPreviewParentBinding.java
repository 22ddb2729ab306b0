package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_dog_preview_parent: no code binds its views or variables, so it holds only the root.
 */
public class CellDogPreviewParentBinding extends LayoutRootBinding {
  public CellDogPreviewParentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
