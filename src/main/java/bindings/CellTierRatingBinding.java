package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_tier_rating: no code binds its views or variables, so it holds only the root.
 */
public class CellTierRatingBinding extends LayoutRootBinding {
  public CellTierRatingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
