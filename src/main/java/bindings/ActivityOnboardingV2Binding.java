package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_onboarding_v2: the same views as the design-system preview activity's layout
 * (the screen container and the included snack bar, which gets the activity's snack bar manager).
 */
public class ActivityOnboardingV2Binding extends ActivityEvroRelBinding {
  public ActivityOnboardingV2Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
