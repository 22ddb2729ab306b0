package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_iterable_mailbox: no code binds its views or variables, so it holds only the root.
 */
public class CellIterableMailboxBinding extends LayoutRootBinding {
  public CellIterableMailboxBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
