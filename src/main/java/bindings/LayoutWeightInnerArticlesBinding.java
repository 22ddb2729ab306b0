package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_weight_inner_articles: no code binds its views or variables, so it holds only the root.
 */
public class LayoutWeightInnerArticlesBinding extends LayoutRootBinding {
  public LayoutWeightInnerArticlesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
