package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_tiktok_invite: no code binds its views or variables, so it holds only the root.
 */
public class DialogTiktokInviteBinding extends LayoutRootBinding {
  public DialogTiktokInviteBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
