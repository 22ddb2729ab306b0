/*
 * Declares the image, title and subtitle views of list_item_page, together with three String
 * variables (title, imageUrl and subtitle) that a subclass turns into view content. Its inflate
 * overloads take no parent: the layout is inflated detached, with a null root and attachToRoot
 * false, so the caller must add the view to a container.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

public abstract class ListItemPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * These fields hold the last values passed to the setters, and subclasses read them during
   * binding.
   */
  protected String title;

  protected String imageUrl;

  protected String subtitle;

  protected ListItemPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setImageUrl(@Nullable String imageUrl);

  public abstract void setSubtitle(@Nullable String subtitle);

  @NonNull
  public static ListItemPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ListItemPageBinding inflate(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    return (ListItemPageBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.list_item_page, null, false, _bindingComponent);
  }
}
