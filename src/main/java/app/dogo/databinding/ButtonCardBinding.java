/*
 * Holds typed references to a card's button, icon, title and subtitle views, plus the
 * ButtonCardItem shown in them. The static inflate methods build a binding for the card_button
 * layout, and the item is then supplied through setItem.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cards.ButtonCardItem;
import app.dogo.resources.ResourceIds;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonCardBinding extends ViewDataBinding {
  public final MaterialButton button;

  public final AppCompatImageView iconView;

  public final TextView titleView;

  public final TextView subtitleView;

  /**
   * Protected so that subclasses can read the item that was last passed to setItem.
   */
  protected ButtonCardItem cardItem;

  protected ButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, AppCompatImageView iconView, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setItem(ButtonCardItem item);

  public static ButtonCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the process-wide default DataBindingComponent,
    // so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates card_button through inflateInternal. As with LayoutInflater, attachToRoot true adds
    // the new view to root.
    return ViewDataBinding.<ButtonCardBinding>inflateInternal(inflater, ResourceIds.card_button, root, attachToRoot, component);
  }
}
