package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_library_game_list: no code binds its views or variables, so it holds only the root.
 */
public class LayoutLibraryGameListBinding extends LayoutRootBinding {
  public LayoutLibraryGameListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
