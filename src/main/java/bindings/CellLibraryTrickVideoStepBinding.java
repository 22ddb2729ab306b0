package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_library_trick_video_step: no code binds its views or variables, so it holds only the root.
 */
public class CellLibraryTrickVideoStepBinding extends LayoutRootBinding {
  public CellLibraryTrickVideoStepBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
