/*
 * Holds typed references to the two text views, the card and the two buttons of the action-card
 * layout, and inflates that layout through the data-binding library. The constructor only stores
 * the views it is handed, so a concrete subclass must find them in the inflated hierarchy and pass
 * them in this exact order. Both inflate overloads end in inflateInternal with the same layout id.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

public abstract class ActionCardBinding extends ViewDataBinding {

  protected ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstText,
      TextView secondText, CardView card, Button primaryButton, Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.card = card;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public final TextView firstText;

  public final TextView secondText;

  public final CardView card;

  public final Button primaryButton;

  public final Button secondaryButton;

  public static ActionCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies whatever component is registered as the app-wide default, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.actionCard, root, attachToRoot, bindingComponent);
  }
}
