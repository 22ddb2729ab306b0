package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_onboarding_v2: no code binds its views or variables, so it holds only the root.
 */
public class ActivityOnboardingV2Binding extends LayoutRootBinding {
  public ActivityOnboardingV2Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
