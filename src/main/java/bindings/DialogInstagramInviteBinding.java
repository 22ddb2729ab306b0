package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_instagram_invite: no code binds its views or variables, so it holds only the root.
 */
public class DialogInstagramInviteBinding extends LayoutRootBinding {
  public DialogInstagramInviteBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
