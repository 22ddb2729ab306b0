package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_debug_button_preview: no code binds its views or variables, so it holds only the root.
 */
public class FragmentDebugButtonPreviewBinding extends LayoutRootBinding {
  public FragmentDebugButtonPreviewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
