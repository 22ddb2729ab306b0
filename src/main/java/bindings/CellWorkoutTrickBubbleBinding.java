package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_workout_trick_bubble: no code binds its views or variables, so it holds only the root.
 */
public class CellWorkoutTrickBubbleBinding extends LayoutRootBinding {
  public CellWorkoutTrickBubbleBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
