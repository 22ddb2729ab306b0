package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_subscription_tier_explanation: no code binds its views or variables, so it holds only the root.
 */
public class LayoutSubscriptionTierExplanationBinding extends LayoutRootBinding {
  public LayoutSubscriptionTierExplanationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
