package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_dog_preview_parent_add: no code binds its views or variables, so it holds only the root.
 */
public class CellDogPreviewParentAddBinding extends LayoutRootBinding {
  public CellDogPreviewParentAddBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
