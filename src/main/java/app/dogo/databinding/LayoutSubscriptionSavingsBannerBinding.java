/*
 * Base binding that receives its two views from a subclass constructor and keeps them in final
 * fields; the subclass also implements setSkuDetails.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.subscription.DogoSkuDetails;

/**
 * Holds the price row. skuDetails is a layout variable that only subclasses store and bind, in
 * setSkuDetails.
 */
public abstract class LayoutSubscriptionSavingsBannerBinding extends ViewDataBinding {
   public final ConstraintLayout container;
   public final TextView priceText;
   protected DogoSkuDetails skuDetails;

   /**
    * The views are assigned only after super returns, so the ViewDataBinding constructor cannot
    * read these fields yet.
    */
   protected LayoutSubscriptionSavingsBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, TextView priceText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.container = container;
      this.priceText = priceText;
   }

   public abstract void setSkuDetails(DogoSkuDetails skuDetails);
}
