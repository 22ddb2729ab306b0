package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_subscription_tier_trainers_images: no code binds its views or variables, so it holds only the root.
 */
public class LayoutSubscriptionTierTrainersImagesBinding extends LayoutRootBinding {
  public LayoutSubscriptionTierTrainersImagesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
