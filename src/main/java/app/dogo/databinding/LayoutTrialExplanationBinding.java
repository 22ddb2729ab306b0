package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.subscription.DogoSkuDetails;
import app.dogo.com.dogo_android.subscription.original.SubscriptionColorScheme;

/**
 * Abstract binding for one subscription offer row. The row is drawn from a SKU, a highlight flag
 * and a colour scheme.
 */
public abstract class LayoutTrialExplanationBinding extends ViewDataBinding {

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  public final ImageView checkIcon;

  public final TextView priceText;

  public final TextView periodText;

  public final ImageView badgeIcon;

  public final TextView discountText;

  public final TextView footerText;

  protected DogoSkuDetails skuDetails;

  /**
   * Boxed Boolean, so three states are possible: true, false, and null before setHighlighted is
   * called.
   */
  protected Boolean highlighted;

  protected SubscriptionColorScheme colorScheme;

  protected LayoutTrialExplanationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, TextView subtitle, ImageView checkIcon, TextView priceText,
      TextView periodText, ImageView badgeIcon, TextView discountText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.checkIcon = checkIcon;
    this.priceText = priceText;
    this.periodText = periodText;
    this.badgeIcon = badgeIcon;
    this.discountText = discountText;
    this.footerText = footerText;
  }

  public abstract void setSkuDetails(DogoSkuDetails skuDetails);

  public abstract void setHighlighted(Boolean highlighted);

  public abstract void setColorScheme(SubscriptionColorScheme colorScheme);
}
