/*
 * Concrete binding for a subscription details layout. It drives three inputs, a colour scheme, a
 * highlighted flag and SKU details, into header texts, a saving banner and an explanation block
 * through SubscriptionBindingAdapters. Each setter stores its value, sets one bit in dirtyFlags
 * and requests a rebind. executeBindings later takes a snapshot of the bits and runs only the
 * adapter calls whose inputs changed. invalidateAll sets the "rebind everything" bit, and the
 * constructor calls it, so the first pass runs every adapter.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dogo.com.dogo_android.subscription.DogoSkuDetails;
import app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters;
import app.dogo.com.dogo_android.subscription.original.SubscriptionColorScheme;
import app.dogo.resources.ViewIds;

public class SubscriptionDetailsBinding extends LayoutTrialExplanationBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to the slots in the array that mapBindings fills. Slots 4 to 9 are found by
     * these ids, while slots 0 to 3 are not listed here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.savingBadge, 4);
        sViewsWithIds.put(ViewIds.savingDescriptionText, 5);
        sViewsWithIds.put(ViewIds.savingLabelText, 6);
        sViewsWithIds.put(ViewIds.savingIcon, 7);
        sViewsWithIds.put(ViewIds.savingAmountText, 8);
        sViewsWithIds.put(ViewIds.savingChevron, 9);
    }

    private final ConstraintLayout rootLayout;
    // 1: colorScheme, 2: highlighted, 4: skuDetails, 8: rebind everything
    private long dirtyFlags = -1L;

    public SubscriptionDetailsBinding(androidx.databinding.DataBindingComponent component, View container) {
        // The 10 is the size of the view array, slots 0 to 9, that the private constructor indexes
        // into.
        this(component, container, androidx.databinding.ViewDataBinding.mapBindings(component, container, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the same lock that executeBindings and the setters use, so a
        // pending bit cannot be lost between read and clear.
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false for every field change, so the changes it is told about never mark this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object object) {
        // The numeric ids match the ones each setter passes to notifyPropertyChanged (8
        // colorScheme, 52 highlighted, 55 skuDetails). Returning false for any other id tells the
        // caller that this layout has no such variable.
        if (8 == variableId) {
            setColorScheme((SubscriptionColorScheme) object);
        } else if (52 == variableId) {
            setHighlighted((Boolean) object);
        } else if (55 == variableId) {
            setSkuDetails((DogoSkuDetails) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setColorScheme(final SubscriptionColorScheme colorScheme) {
        // The field is written before the bit is set, so the rebind the flag requests reads the
        // new value.
        this.colorScheme = colorScheme;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(final Boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setSkuDetails(final DogoSkuDetails skuDetails) {
        this.skuDetails = skuDetails;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reads and clears the flags atomically. A setter that runs while the adapters work
            // sets a fresh bit and requests another pass instead of being wiped.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        final SubscriptionColorScheme colorScheme = this.colorScheme;
        final Boolean highlighted = this.highlighted;
        final DogoSkuDetails skuDetails = this.skuDetails;
        // Mask 0x9 covers colorScheme (1) and the full-rebind bit (8). Mask 0xE covers highlighted
        // (2), skuDetails (4) and 8, because the visibility adapter depends on both of those
        // inputs.
        final long n = dirty & 0x9L;
        final long n2 = dirty & 0xEL;
        // Mask 0xC is skuDetails (4) or a full rebind (8). For example, after setHighlighted alone
        // the dirty value is 2: 2&0xC and 2&0x9 are both 0, and 2&0xE is 2, so only
        // setExplanationVisibility runs.
        if ((dirty & 0xCL) != 0x0L) {
            SubscriptionBindingAdapters.setInfoHeader(this.periodText, skuDetails);
            SubscriptionBindingAdapters.setSubHeader(this.footerText, skuDetails);
            SubscriptionBindingAdapters.setTrialHeader(this.discountText, skuDetails);
        }
        if (n != 0L) {
            SubscriptionBindingAdapters.setupSavingBanner(this.rootLayout, colorScheme, this.icon, this.checkIcon, this.badgeIcon);
        }
        if (n2 != 0L) {
            SubscriptionBindingAdapters.setExplanationVisibility(this.rootLayout, highlighted, skuDetails);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setter
            // or invalidateAll.
            return dirtyFlags != 0L;
        }
    }

    private SubscriptionDetailsBinding(final androidx.databinding.DataBindingComponent component, final View view, final Object[] array) {
        // The slot indices decide which mapped view becomes which inherited field. Slots 1 to 3
        // are the text views later cleared of tags, and slot 0 is the root layout.
        super(component, view, 0, (ImageView) array[4], (TextView) array[6], (TextView) array[5], (ImageView) array[7], (TextView) array[8], (TextView) array[1], (ImageView) array[9], (TextView) array[3], (TextView) array[2]);
        // Clears the tags on the mapped views so that they no longer carry binding markers once
        // they are held as fields.
        periodText.setTag((Object) null);
        footerText.setTag((Object) null);
        discountText.setTag((Object) null);
        rootLayout = (ConstraintLayout) array[0];
        rootLayout.setTag((Object) null);
        setRootTag(view);
        // Guarantees that the first executeBindings runs all three adapter branches, even if no
        // setter is ever called.
        invalidateAll();
    }
}
