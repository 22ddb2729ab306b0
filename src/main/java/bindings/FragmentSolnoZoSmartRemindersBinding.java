package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_rendatia_intro_smart_reminders: no code binds its views or variables, so it holds only the root.
 */
public class FragmentSolnoZoSmartRemindersBinding extends LayoutRootBinding {
  public FragmentSolnoZoSmartRemindersBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
