package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_birthday_interval: no code binds its views or variables, so it holds only the root.
 */
public class CellBirthdayIntervalBinding extends LayoutRootBinding {
  public CellBirthdayIntervalBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
