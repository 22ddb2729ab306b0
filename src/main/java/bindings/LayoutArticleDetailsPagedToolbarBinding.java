package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_article_details_paged_toolbar: no code binds its views or variables, so it holds only the root.
 */
public class LayoutArticleDetailsPagedToolbarBinding extends LayoutRootBinding {
  public LayoutArticleDetailsPagedToolbarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
