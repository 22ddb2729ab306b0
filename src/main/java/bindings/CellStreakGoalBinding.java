package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_streak_goal: no code binds its views or variables, so it holds only the root.
 */
public class CellStreakGoalBinding extends LayoutRootBinding {
  public CellStreakGoalBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
