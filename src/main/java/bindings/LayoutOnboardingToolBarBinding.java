package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_onboarding_tool_bar: no code binds its views or variables, so it holds only the root.
 */
public class LayoutOnboardingToolBarBinding extends LayoutRootBinding {
  public LayoutOnboardingToolBarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
