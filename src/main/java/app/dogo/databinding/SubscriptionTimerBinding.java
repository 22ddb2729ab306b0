/*
 * Concrete binding for a countdown timer segment. It pushes a Long timestamp and a
 * Utilities.TimeUnitThreshold into a title label and a value/subtitle pair through
 * SubscriptionBindingAdapters. The setters record which input changed as a bit in dirtyFlags and
 * request a rebind. executeBindings snapshots and clears those bits under a lock and reruns only
 * the adapters whose inputs are marked. The constructor ends with invalidateAll, so the first pass
 * binds everything.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dogo.com.dogo_android.service.Utilities;
import app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters;
import app.dogo.resources.ViewIds;

public class SubscriptionTimerBinding extends TimerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Supplies array slots 2 and 3, the subtitle and value texts, by view id. Slots 0 and 1 are
     * not listed here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.timerSubtitleText, 2);
        sViewsWithIds.put(ViewIds.timerValueText, 3);
    }

    private final ConstraintLayout rootLayout;
    // 1: timestamp, 2: stats, 4: rebind everything
    private long dirtyFlags = -1L;

    public SubscriptionTimerBinding(androidx.databinding.DataBindingComponent component, View container) {
        // The 4 sizes the mapped view array to slots 0 to 3, which the private constructor reads.
        this(component, container, androidx.databinding.ViewDataBinding.mapBindings(component, container, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Reports every field change as unhandled, so no field change by itself triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object object) {
        // 61 and 63 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, meaning this layout has no such variable.
        if (61 == variableId) {
            setTimestamp((Long) object);
        } else if (63 == variableId) {
            setStats((Utilities.TimeUnitThreshold) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTimestamp(final Long timestamp) {
        // The value is stored before its bit is set, so the rebind it triggers sees the new
        // timestamp.
        this.timestamp = timestamp;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setStats(final Utilities.TimeUnitThreshold threshold) {
        this.stats = threshold;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking and clearing the bits under the lock means that a setter racing with this
            // pass leaves its own bit for the next pass.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        final Long timestamp = this.timestamp;
        final Utilities.TimeUnitThreshold stats = this.stats;
        // Mask 5 is timestamp (1) or a full rebind (4), and mask 6 is stats (2) or 4. For example,
        // after setTimestamp alone the dirty value is 1: 1&6 is 0, so the label is skipped, and
        // 1&5 is 1, so setupTimerSegment runs.
        final long value = dirty & 5L;
        if ((dirty & 6L) != 0L) {
            SubscriptionBindingAdapters.setDiscountTimerLabel(titleText, stats);
        }
        if (value != 0L) {
            SubscriptionBindingAdapters.setupTimerSegment(rootLayout, timestamp, valueText, subtitleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings has consumed the bits set by invalidateAll.
            return dirtyFlags != 0L;
        }
    }

    private SubscriptionTimerBinding(final androidx.databinding.DataBindingComponent component, final View view, final Object[] array) {
        // Slot 1 becomes titleText, and slots 2 and 3 become the two id-mapped texts. The argument
        // order must match the parent constructor's parameters.
        super(component, view, 0, (TextView) array[1], (TextView) array[2], (TextView) array[3]);
        titleText.setTag((Object) null);
        rootLayout = (ConstraintLayout) array[0];
        rootLayout.setTag((Object) null);
        setRootTag(view);
        // Marks everything dirty so that the first pass sets both the label and the timer segment.
        invalidateAll();
    }
}
