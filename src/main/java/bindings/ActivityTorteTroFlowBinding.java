package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_trainer_feedback_flow: no code binds its views or variables, so it holds only the root.
 */
public class ActivityTorteTroFlowBinding extends LayoutRootBinding {
  public ActivityTorteTroFlowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
