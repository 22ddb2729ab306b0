package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_ad_banner: no code binds its views or variables, so it holds only the root.
 */
public class LayoutAdBannerBinding extends LayoutRootBinding {
  public LayoutAdBannerBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
