package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_library_trick_big_timer: no code binds its views or variables, so it holds only the root.
 */
public class FragmentLibraryTrickBigTimerBinding extends LayoutRootBinding {
  public FragmentLibraryTrickBigTimerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
