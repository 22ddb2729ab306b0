package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_rendatia_overview_new_reminder: no code binds its views or variables, so it holds only the root.
 */
public class CellRendatiaOverviewNewReminderBinding extends LayoutRootBinding {
  public CellRendatiaOverviewNewReminderBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
