/*
 * Declares the my_favorites screen's views: two lists, an empty-state text and a retry button. It
 * also declares three bound variables: a progress handler, a favorites handler and a loading flag.
 * Subclasses implement the setters, and callers build instances through the inflate methods.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.progress.ProgressHandler;
import app.dogo.com.dogo_android.progress.myfavorites.FavoritesHandler;
import app.dogo.resources.ResourceIds;

public abstract class MyFavoritesBinding extends ViewDataBinding {
  public final RecyclerView favoritesList;

  public final TextView emptyText;

  public final Button retryButton;

  public final RecyclerView progressList;

  protected ProgressHandler progressHandler;

  protected FavoritesHandler favoritesHandler;

  /**
   * A boxed Boolean, so it may be null as well as true or false. Code reading it must allow for
   * null.
   */
  protected Boolean loading;

  protected MyFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView favoritesList, TextView emptyText, Button retryButton,
      RecyclerView progressList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesList = favoritesList;
    this.emptyText = emptyText;
    this.retryButton = retryButton;
    this.progressList = progressList;
  }

  /**
   * Each setter is expected to store its value and request a rebind in the concrete subclass.
   */
  public abstract void setProgressHandler(ProgressHandler progressHandler);

  public abstract void setFavoritesHandler(FavoritesHandler favoritesHandler);

  public abstract void setLoading(Boolean loading);

  public static MyFavoritesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyFavoritesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The my_favorites layout id is fixed here, and the result is cast to this abstract type.
    return ViewDataBinding.<MyFavoritesBinding>inflateInternal(inflater, ResourceIds.my_favorites, root, attachToRoot, component);
  }
}
