/*
 * Concrete binding for a card that shows a weight value and its unit and has two action buttons. A
 * WeightCardItem sets dirty bit 0, a TrackingDashboardListener sets bit 1, and invalidateAll sets
 * bit 2 alone. executeBindings snapshots and clears the flags under the lock and attaches the
 * click handlers on the initial pass. It rebinds the value and unit texts when the item bit or the
 * initial bit is set. Clicks reach _internalCallbackOnClick, which reads the listener at that
 * moment, so bit 1 drives no view update.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardListener;
import app.dogo.com.dogo_android.profile.DogProfileBindings;
import callback.ClickHandler;
import dashboard.TrackingDashboard;
import app.dogo.resources.ViewIds;
import weight.WeightUnit;

public class TrackingCardBindingImpl extends TrackingCardBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The card title, container and icon carry view ids instead of binding tags, so this map puts
     * them in slots 5, 6 and 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mRootLayout;
    private final Button mActionButton2;
    private final View.OnClickListener mCallbackOne;
    private final View.OnClickListener mCallbackTwo;
    // bit 0: health item, bit 1: tracking item, bit 2: initial binding
    private long mDirtyFlags;

    // view ids that are not bound by tag, mapped to their binding slots
    static {
        sViewsWithIds.put(ViewIds.card_title, 5);
        sViewsWithIds.put(ViewIds.card_container, 6);
        sViewsWithIds.put(ViewIds.card_icon, 7);
    }

    public TrackingCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 to 4 are found by binding tag, and 5 to 7 by view id through
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TrackingCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageView) bindings[7]
            , (Button) bindings[1]
            , (MaterialCardView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // All ones keep the binding pending until invalidateAll below replaces the value with the
        // initial-binding bit.
        this.mDirtyFlags = -1L;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mActionButton2 = (Button) bindings[4];
        this.mActionButton2.setTag(null);
        this.mActionButton.setTag(null);
        this.mValue.setTag(null);
        this.mUnit.setTag(null);
        setRootTag(root);
        // The switch in _internalCallbackOnClick sends source id 1 to refresh and source id 2 to
        // dismiss.
        mCallbackOne = new ClickHandler(this, 1);
        mCallbackTwo = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is in both masks that executeBindings tests, 0x4 and 0x5, so this re-attaches
            // the click handlers and also rebinds the weight texts.
            mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 75 selects the health item and 6 the tracking listener. Any other id is rejected with
        // false.
        if (75 == variableId) {
            setHealthItem((TrackingDashboard.WeightCardItem) variable);
        }
        else if (6 == variableId) {
            setTrackingItem((TrackingDashboardListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTrackingItem(TrackingDashboardListener TrackingItem) {
        this.mTrackingItem = TrackingItem;
        synchronized(this) {
            // Only bit 1 changes. executeBindings tests masks 0x5 and 0x4, so a new listener on
            // its own repaints nothing and is seen at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setHealthItem(TrackingDashboard.WeightCardItem HealthItem) {
        this.mHealthItem = HealthItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                // The listener is read at click time, and a click that arrives before one is set
                // is dropped.
                final TrackingDashboardListener trackingItem = mTrackingItem;
                if (trackingItem != null) trackingItem.refresh();
                break;
            }
            case 2: {
                final TrackingDashboardListener trackingItem1 = mTrackingItem;
                if (trackingItem1 != null) trackingItem1.dismiss();
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TrackingDashboard.WeightCardItem healthItem = mHealthItem;
        // Mask 0x5 combines the health-item bit and the initial-binding bit, so the weight texts
        // refresh on either one.
        long healthItemDirtyFlags = dirtyFlags & 0x5L;
        java.lang.Double healthItemGetWeightKilograms = null;
        WeightUnit healthItemWeightUnit = null;
        // This stays 0 when the item or its unit is null.
        int healthItemWeightUnitStringRes = 0;
        double weightKilograms;

        if (healthItemDirtyFlags != 0) {
            if (healthItem != null) {
                healthItemGetWeightKilograms = healthItem.getWeightKilograms();
                healthItemWeightUnit = healthItem.getWeightUnit();
            }
            else {
                healthItemWeightUnit = null;
            }
            // safeUnbox turns a null Double into 0.0, so a missing item or a missing weight
            // reaches bindWeightText as 0.0.
            weightKilograms = ViewDataBinding.safeUnbox(healthItemGetWeightKilograms);
            if (healthItemWeightUnit != null) {
                healthItemWeightUnitStringRes = healthItemWeightUnit.getStringRes();
            }
        }
        else {
            // This default only satisfies definite assignment. weightKilograms is read only when
            // healthItemDirtyFlags is nonzero, and that case takes the other branch.
            weightKilograms = 0.0;
        }
        // Example: flags of 0x1 from setHealthItem give 0x1 & 0x4 = 0, so the handlers are not
        // re-attached. Because 0x1 & 0x5 = 1, the texts are still rebound.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mActionButton2.setOnClickListener(mCallbackTwo);
            this.mActionButton.setOnClickListener(mCallbackOne);
        }
        if (healthItemDirtyFlags != 0) {
            // bindWeightText formats the value from the kilogram figure and the unit. The unit
            // label is then set from the unit's string resource id.
            DogProfileBindings.bindWeightText(this.mValue, weightKilograms, healthItemWeightUnit);
            this.mUnit.setText(healthItemWeightUnitStringRes);
        }
    }
}
