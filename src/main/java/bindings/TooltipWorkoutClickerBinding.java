package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of tooltip_workout_clicker: no code binds its views or variables, so it holds only the root.
 */
public class TooltipWorkoutClickerBinding extends LayoutRootBinding {
  public TooltipWorkoutClickerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
