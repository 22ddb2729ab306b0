package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_dog_creation: no code binds its views or variables, so it holds only the root.
 */
public class ActivityDogCreationBinding extends LayoutRootBinding {
  public ActivityDogCreationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
