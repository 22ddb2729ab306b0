/*
 * Holds six views of the info card layout as public final fields, assigned once by the
 * constructor: title, subtitle and value texts, an icon, a badge and a barrier. It declares no
 * variables and no inflate methods; a subclass finds the views and passes them in.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutInfoCardBaseBinding extends ViewDataBinding {

  public final TextView title;

  public final Barrier barrier;

  public final ImageView icon;

  public final TextView subtitle;

  public final TextView value;

  public final ImageView badge;

  protected LayoutInfoCardBaseBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView title,
      Barrier barrier,
      ImageView icon,
      TextView subtitle,
      TextView value,
      ImageView badge
  ) {
    super( _bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.barrier = barrier;
    this.icon = icon;
    this.subtitle = subtitle;
    this.value = value;
    this.badge = badge;
  }
}
