package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_dashboard_workout_locked_card: no code binds its views or variables, so it holds only the root.
 */
public class LayoutDashboardWorkoutLockedCardBinding extends LayoutRootBinding {
  public LayoutDashboardWorkoutLockedCardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
