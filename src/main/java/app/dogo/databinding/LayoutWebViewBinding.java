/*
 * Exposes the WebView, title text and toolbar of the web view layout as public final fields, with
 * no variables to bind. The inflate methods load layout_web_view through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class LayoutWebViewBinding extends ViewDataBinding {

  public final WebView webView;

  public final TextView title;

  public final MaterialToolbar toolbar;

  protected LayoutWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webView, TextView title, MaterialToolbar toolbar) {
    super( _bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.title = title;
    this.toolbar = toolbar;
  }

  public static LayoutWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers without one can still inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through as an Object, and the final cast requires the layout's binding
   * to extend this class.
   */
  @Deprecated
  public static LayoutWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return (LayoutWebViewBinding) ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.layout_web_view, root, attachToRoot, component);
  }
}
