package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.dogo.resources.ViewIds;

/**
 * Binding of cell_workout_trick_card: a cover of the workout's trick row, its text set by WorkoutCoverAdapter.
 */
public class CellWorkoutTrickCardBinding extends LayoutRootBinding {
  public final TextView coverText;

  public CellWorkoutTrickCardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.coverText = root.findViewById(ViewIds.coverText);
  }
}
