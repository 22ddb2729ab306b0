package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_theme under the name the mapper gives it: the design-system preview
 * activity's binding, {@link ActivityEvroRelBinding}.
 */
public class ActivityThemeBinding extends ActivityEvroRelBinding {
  public ActivityThemeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
