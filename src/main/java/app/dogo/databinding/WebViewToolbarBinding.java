/*
 * Abstract binding with typed access to a toolbar and a WebView. Its protected pageTitle and
 * pageUrl fields are for subclasses to bind, and the constructor only stores the two views.
 */
package app.dogo.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class WebViewToolbarBinding extends ViewDataBinding {
  public final MaterialToolbar toolbar;

  public final WebView webView;

  protected String pageTitle;

  protected String pageUrl;

  protected WebViewToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
