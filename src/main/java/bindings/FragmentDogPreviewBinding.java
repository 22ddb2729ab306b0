package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_dog_preview: no code binds its views or variables, so it holds only the root.
 */
public class FragmentDogPreviewBinding extends LayoutRootBinding {
  public FragmentDogPreviewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
