package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_ukrainian_promo_redeemed: no code binds its views or variables, so it holds only the root.
 */
public class DialogUkrainianPromoRedeemedBinding extends LayoutRootBinding {
  public DialogUkrainianPromoRedeemedBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
