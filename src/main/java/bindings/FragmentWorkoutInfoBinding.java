package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_workout_info: no code binds its views or variables, so it holds only the root.
 */
public class FragmentWorkoutInfoBinding extends LayoutRootBinding {
  public FragmentWorkoutInfoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
