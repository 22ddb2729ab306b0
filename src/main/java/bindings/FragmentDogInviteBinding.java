package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_dog_invite: no code binds its views or variables, so it holds only the root.
 */
public class FragmentDogInviteBinding extends LayoutRootBinding {
  public FragmentDogInviteBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
