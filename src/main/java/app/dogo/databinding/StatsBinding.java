/*
 * Maps a stats card layout of nine icons, four labels, three values and two rows onto the parent's
 * fields, and binds no data to any of them. The only dirty state is the initial-pass bit, which
 * invalidateAll sets and executeBindings clears. hasPendingBindings therefore reports true only
 * until a pass has run after the latest invalidation.
 */
package app.dogo.databinding;

import android.view.View;

import app.dogo.resources.ViewIds;

public class StatsBinding extends StatsCardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Only the initial binding pass is tracked; the layout has no variables
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Every view except the root is found by id, at slots 1 to 18. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.valueThree, 1);
        sViewsWithIds.put(ViewIds.valueOne, 2);
        sViewsWithIds.put(ViewIds.labelOne, 3);
        sViewsWithIds.put(ViewIds.iconOne, 4);
        sViewsWithIds.put(ViewIds.rowOne, 5);
        sViewsWithIds.put(ViewIds.labelTwo, 6);
        sViewsWithIds.put(ViewIds.iconThree, 7);
        sViewsWithIds.put(ViewIds.iconTwo, 8);
        sViewsWithIds.put(ViewIds.labelThree, 9);
        sViewsWithIds.put(ViewIds.iconFive, 10);
        sViewsWithIds.put(ViewIds.iconFour, 11);
        sViewsWithIds.put(ViewIds.rowTwo, 12);
        sViewsWithIds.put(ViewIds.labelFour, 13);
        sViewsWithIds.put(ViewIds.iconSeven, 14);
        sViewsWithIds.put(ViewIds.iconSix, 15);
        sViewsWithIds.put(ViewIds.valueTwo, 16);
        sViewsWithIds.put(ViewIds.iconNine, 17);
        sViewsWithIds.put(ViewIds.iconEight, 18);
    }

    public StatsBinding(
        androidx.databinding.DataBindingComponent bindingComponent, View root
    ) {
        // The 19 slots are the root plus the 18 views with ids.
        this(
            bindingComponent,
            root,
            androidx.databinding.ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                19,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private StatsBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // With 0 observed local fields there is nothing for onFieldChange to handle. The views are
        // passed in the parent's parameter order, not slot order.
        super(
            bindingComponent,
            root,
            0,
            (android.widget.ImageView) bindings[4],
            (android.widget.TextView) bindings[3],
            (android.widget.TextView) bindings[2],
            (android.widget.ImageView) bindings[8],
            (android.widget.ImageView) bindings[7],
            (android.widget.TextView) bindings[6],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
            (android.widget.ImageView) bindings[11],
            (android.widget.ImageView) bindings[10],
            (android.widget.TextView) bindings[9],
            (android.widget.ImageView) bindings[15],
            (android.widget.ImageView) bindings[14],
            (android.widget.TextView) bindings[13],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[12],
            (android.widget.ImageView) bindings[18],
            (android.widget.ImageView) bindings[17],
            (android.widget.TextView) bindings[1],
            (android.widget.TextView) bindings[16]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit. The assignment discards any earlier value, including the initial
            // -1.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }



    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        // No field is observed, so every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flag under the lock, which ends the pending
        // state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
