package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_workout_trick_card: no code binds its views or variables, so it holds only the root.
 */
public class CellWorkoutTrickCardBinding extends LayoutRootBinding {
  public CellWorkoutTrickCardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
