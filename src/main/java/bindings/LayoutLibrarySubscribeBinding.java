package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_library_subscribe: no code binds its views or variables, so it holds only the root.
 */
public class LayoutLibrarySubscribeBinding extends LayoutRootBinding {
  public LayoutLibrarySubscribeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
