package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_debug_typography_preview: no code binds its views or variables, so it holds only the root.
 */
public class FragmentDebugTypographyPreviewBinding extends LayoutRootBinding {
  public FragmentDebugTypographyPreviewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
