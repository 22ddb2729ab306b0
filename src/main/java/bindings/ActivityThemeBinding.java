package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_theme: no code binds its views or variables, so it holds only the root.
 */
public class ActivityThemeBinding extends LayoutRootBinding {
  public ActivityThemeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
