package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_training_reminder_permission: no code binds its views or variables, so it holds only the root.
 */
public class DialogTrainingReminderPermissionBinding extends LayoutRootBinding {
  public DialogTrainingReminderPermissionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
