package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_loading_video: no code binds its views or variables, so it holds only the root.
 */
public class CellLoadingVideoBinding extends LayoutRootBinding {
  public CellLoadingVideoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
