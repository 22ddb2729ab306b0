package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_rendatia_intro_birthday_interval: no code binds its views or variables, so it holds only the root.
 */
public class FragmentSolnoZoBirthdayIntervalBinding extends LayoutRootBinding {
  public FragmentSolnoZoBirthdayIntervalBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
