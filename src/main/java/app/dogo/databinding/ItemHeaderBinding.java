/*
 * An abstract base for a header row that embeds a CellLibraryArticleEmptyItemBinding as a nested
 * binding and exposes title and subtitle text views; it declares no variables and no inflate
 * factory, so only a subclass constructor can create it.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CellLibraryArticleEmptyItemBinding headerBinding;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CellLibraryArticleEmptyItemBinding headerBinding, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
