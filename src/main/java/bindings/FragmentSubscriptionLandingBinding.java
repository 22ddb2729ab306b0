package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_subscription_landing: no code binds its views or variables, so it holds only the root.
 */
public class FragmentSubscriptionLandingBinding extends LayoutRootBinding {
  public FragmentSubscriptionLandingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
