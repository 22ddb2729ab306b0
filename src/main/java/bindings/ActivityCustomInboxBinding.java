package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_custom_inbox: no code binds its views or variables, so it holds only the root.
 */
public class ActivityCustomInboxBinding extends LayoutRootBinding {
  public ActivityCustomInboxBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
