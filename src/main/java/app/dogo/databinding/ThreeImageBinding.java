/*
 * Declares typed handles to three image views and a caption text for the three-image layout; this
 * layout has no bindable variables. A subclass passes the views to the constructor in the order
 * imageOne, imageTwo, imageThree, captionText. inflate reaches inflateInternal with the
 * three-image layout id.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

public abstract class ThreeImageBinding extends ViewDataBinding {

  /**
   * The three image arguments share a type, so passing them in the wrong order still compiles.
   */
  protected ThreeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOne, ImageView imageTwo, ImageView imageThree, TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.captionText = captionText;
  }

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final TextView captionText;

  public static ThreeImageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the component registered as the app-wide default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThreeImageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.threeImage, root, attachToRoot,
        bindingComponent);
  }
}
