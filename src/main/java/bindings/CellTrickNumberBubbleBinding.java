package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_trick_number_bubble: no code binds its views or variables, so it holds only the root.
 */
public class CellTrickNumberBubbleBinding extends LayoutRootBinding {
  public CellTrickNumberBubbleBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
