package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_dashboard_combined_workout_card: no code binds its views or variables, so it holds only the root.
 */
public class LayoutDashboardCombinedWorkoutCardBinding extends LayoutRootBinding {
  public LayoutDashboardCombinedWorkoutCardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
