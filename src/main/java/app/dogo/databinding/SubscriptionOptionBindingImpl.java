/*
 * Concrete binding that renders one subscription option from three variables: sku details, period
 * and a highlighted flag. Each setter stores its value, sets one dirty bit and requests a rebind,
 * and setVariable routes generic variable ids to those setters. executeBindings snapshots the
 * bits, recomputes only the derived values whose inputs changed, then writes them to the views.
 * Highlighted drives icon visibility, card color and the inner layout's background; sku details
 * drives the price texts; sku details together with period drives the per-period text.
 */
package app.dogo.databinding;

import android.view.View;

public class SubscriptionOptionBindingImpl extends SubscriptionOptionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The badge container and guideline, at indices 9 and 10, have ids but no expressions. The
        // other tagged slots include 0 for the root and 2 for the inner layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.badge_container, 9);
        sViewsWithIds.put(app.dogo.resources.ViewIds.guideline, 10);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final androidx.constraintlayout.widget.ConstraintLayout mBoboca1;

    /**
     * Bit map: 0x1 is sku details, 0x2 period, 0x4 highlighted and 0x8 full invalidation. Bits
     * 0x10 to 0x800 are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SubscriptionOptionBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SubscriptionOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the array index; for example, the
        // card is index 1 but the eighth view argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.icon.setTag(null);
        this.price.setTag(null);
        this.checkIcon.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mBoboca1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        // Clears the binding tags on views that carry expressions; the badge container and
        // guideline carry none.
        this.mBoboca1.setTag(null);
        this.oldPrice.setTag(null);
        this.perPeriod.setTag(null);
        this.card.setTag(null);
        this.priceDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone forces every block, because each mask in executeBindings (0xc, 0x9
                // and 0xb) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Each of these three ids maps to one setter. Any other id returns false, so the
            // caller can tell the variable was not consumed.
            if (55 == variableId) {
                setSkuDetails((app.dogo.com.dogo_android.subscription.DogoSkuDetails) variable);
            }
            else if (44 == variableId) {
                setPeriod((app.dogo.com.dogo_android.enums.Period) variable);
            }
            else if (46 == variableId) {
                setHighlighted((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPeriod(@androidx.annotation.Nullable app.dogo.com.dogo_android.enums.Period Period) {
        this.mPeriod = Period;
        synchronized(this) {
            // Period affects only the per-period text, whose mask 0xb includes this bit.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding about the variable change before scheduling
        // executeBindings through requestRebind.
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(@androidx.annotation.Nullable java.lang.Boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            // Highlighted feeds only the 0xc block: visibility, card color and background.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setSkuDetails(@androidx.annotation.Nullable app.dogo.com.dogo_android.subscription.DogoSkuDetails SkuDetails) {
        this.mSkuDetails = SkuDetails;
        synchronized(this) {
            // Sku details feeds both the 0x9 price block and the 0xb per-period block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under the lock means a setter that races with this pass leaves
            // its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String skuDetailsPriceDescription = null;
        int cardBackgroundColor = 0;
        int highlightedViewVISIBLEViewGONE = 0;
        int highlightedViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable optionBackground = null;
        // The variables are read once into locals, so every view in this pass sees the same
        // values.
        java.lang.Boolean highlighted = this.mHighlighted;
        app.dogo.com.dogo_android.enums.Period period = this.mPeriod;
        app.dogo.com.dogo_android.subscription.DogoSkuDetails skuDetails = this.mSkuDetails;
        boolean highlightedBoolean = false;



        // Mask 0xc is highlighted (0x4) or full invalidation (0x8). For example, after only
        // setHighlighted(true), dirtyFlags is 0x4: 0x4 & 0xc is nonzero, so visibility, color and
        // background are recomputed, while 0x4 & 0x9 and 0x4 & 0xb are zero and the price views
        // are left untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset highlighted flag renders as
            // not highlighted.
            highlightedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(highlighted);
            if ((dirtyFlags & 0xcL) != 0) {
                if (highlightedBoolean) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (highlightedBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (highlightedBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (highlightedBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read highlighted ? View.VISIBLE : View.GONE
                highlightedViewVISIBLEViewGONE = ((highlightedBoolean) ? (View.VISIBLE) : (View.GONE));
                // read highlighted ? View.GONE : View.VISIBLE
                highlightedViewGONEViewVISIBLE = ((highlightedBoolean) ? (View.GONE) : (View.VISIBLE));
            // The card color is the highlighted or the default color resource, resolved against
            // the card.
            if(highlightedBoolean) {
                    cardBackgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.card, app.dogo.resources.ColorRes.card_highlighted);
            }
            else {
                    cardBackgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.card, app.dogo.resources.ColorRes.card_default);
            }
            // A highlighted option clears the inner layout's background. Otherwise the layout gets
            // the option background drawable, loaded through AppCompatResources with the layout's
            // context.
            if(highlightedBoolean) {
                    optionBackground = null;
            }
            else {
                    optionBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(mBoboca1.getContext(), app.dogo.resources.DrawableRes.option_background);
            }
        }
        // Mask 0x9 is sku details or full invalidation. When skuDetails is null the description
        // stays null and is written as null text.
        if ((dirtyFlags & 0x9L) != 0) {



                if (skuDetails != null) {
                    // read skuDetails.getPriceDescription(root.getContext())
                    skuDetailsPriceDescription = skuDetails.getPriceDescription(getRoot().getContext());
                }
        }
        // The icon is VISIBLE when highlighted and GONE otherwise, and the check icon gets the
        // opposite value.
        if ((dirtyFlags & 0xcL) != 0) {

            this.icon.setVisibility(highlightedViewVISIBLEViewGONE);
            this.checkIcon.setVisibility(highlightedViewGONEViewVISIBLE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mBoboca1, optionBackground);
            this.card.setCardBackgroundColor(cardBackgroundColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The price and old-price adapters receive skuDetails even when it is null; the
            // adapters decide how null is shown.
            app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters.subscriptionPerPeriod(this.price, skuDetails);
            app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters.setOldStrikedPrice(this.oldPrice, skuDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceDescription, skuDetailsPriceDescription);
        }
        // Mask 0xb is sku details, period or full invalidation, because the per-period text
        // depends on both variables.
        if ((dirtyFlags & 0xbL) != 0) {

            app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters.setPerPeriod(this.perPeriod, skuDetails, period);
        }
    }
}
