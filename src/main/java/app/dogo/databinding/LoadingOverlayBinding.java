/*
 * Holds the frame container and progress bar of a loading overlay as final view fields, with no
 * bound variables or inflate helpers.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingOverlayBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final ProgressBar progressBar;

  protected LoadingOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressBar = progressBar;
  }
}
