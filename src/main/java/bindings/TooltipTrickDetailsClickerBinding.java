package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of tooltip_trick_details_clicker: no code binds its views or variables, so it holds only the root.
 */
public class TooltipTrickDetailsClickerBinding extends LayoutRootBinding {
  public TooltipTrickDetailsClickerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
