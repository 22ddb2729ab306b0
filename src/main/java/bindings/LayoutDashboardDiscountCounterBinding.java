package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_dashboard_discount_counter: no code binds its views or variables, so it holds only the root.
 */
public class LayoutDashboardDiscountCounterBinding extends LayoutRootBinding {
  public LayoutDashboardDiscountCounterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
