package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_invalid_drawables: no code binds its views or variables, so it holds only the root.
 */
public class ActivityInvalidDrawablesBinding extends LayoutRootBinding {
  public ActivityInvalidDrawablesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
