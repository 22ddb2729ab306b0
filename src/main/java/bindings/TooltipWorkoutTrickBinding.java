package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of tooltip_workout_trick: no code binds its views or variables, so it holds only the root.
 */
public class TooltipWorkoutTrickBinding extends LayoutRootBinding {
  public TooltipWorkoutTrickBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
