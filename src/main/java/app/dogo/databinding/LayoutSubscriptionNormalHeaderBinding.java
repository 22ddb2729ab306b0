/*
 * Holds the icon, title and root ConstraintLayout of the normal subscription header as public
 * final fields. It also holds the OriginalSubscriptionResults that a subclass binds through
 * setResults. It declares no inflate method, and the constructor only stores the views it is
 * given.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.subscription.original.normal.OriginalSubscriptionResults;

public abstract class LayoutSubscriptionNormalHeaderBinding extends ViewDataBinding {

  public final ImageView icon;

  public final TextView title;

  public final ConstraintLayout rootLayout;

  protected OriginalSubscriptionResults results;

  protected LayoutSubscriptionNormalHeaderBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView icon, TextView title,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.rootLayout = rootLayout;
  }

  public abstract void setResults(OriginalSubscriptionResults results);
}
