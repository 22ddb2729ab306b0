package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_color_preview: no code binds its views or variables, so it holds only the root.
 */
public class CellColorPreviewBinding extends LayoutRootBinding {
  public CellColorPreviewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
