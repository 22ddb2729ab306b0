package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_rendatia_streak_achievement: no code binds its views or variables, so it holds only the root.
 */
public class CellRendatiaGalvaRiaBinding extends LayoutRootBinding {
  public CellRendatiaGalvaRiaBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
