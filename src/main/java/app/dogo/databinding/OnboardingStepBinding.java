/*
 * Binds the onboarding step layout. On construction it finds the root ConstraintLayout and nine
 * id-tagged child views, hands the children to the GuidedStepBinding superclass, then schedules a
 * first binding pass. The binding declares no variables, so its one dirty bit is set only by
 * invalidateAll. Each pass that finds that bit set passes the root layout to the top and bottom
 * inset padding helpers.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import a6.ViewExtensions;

public class OnboardingStepBinding extends app.dogo.databinding.GuidedStepBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is reserved
        // for the root, so the nine ids fill slots 1 through 9.
        sViewsWithIds.put(app.dogo.resources.ViewIds.stepButton, 1);
        sViewsWithIds.put(app.dogo.resources.ViewIds.stepDescription, 2);
        sViewsWithIds.put(app.dogo.resources.ViewIds.firstImage, 3);
        sViewsWithIds.put(app.dogo.resources.ViewIds.secondImage, 4);
        sViewsWithIds.put(app.dogo.resources.ViewIds.thirdImage, 5);
        sViewsWithIds.put(app.dogo.resources.ViewIds.stepTitle, 6);
        sViewsWithIds.put(app.dogo.resources.ViewIds.stepSubtitle, 7);
        sViewsWithIds.put(app.dogo.resources.ViewIds.firstGuideline, 8);
        sViewsWithIds.put(app.dogo.resources.ViewIds.secondGuideline, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public OnboardingStepBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at index 0 plus the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OnboardingStepBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot to match the superclass parameter order, not the slot
        // order, so bindings[2] (stepDescription) comes first and bindings[1] (stepButton) second.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the binding layout put on the root layout, once mapBindings has used it
        // to locate views.
        this.rootLayout.setTag(null);
        // Stores this binding as the root view's tag so the binding can later be found from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, narrowing the all-ones starting value to the single bit
                // that executeBindings tests.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId without storing the value.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a flag set by another thread during the pass
            // is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Passes the root layout and a null second argument to ViewExtensions' top and bottom
            // inset padding helpers.
            ViewExtensions.setTopInsetPadding(this.rootLayout, null);
            ViewExtensions.setBottomInsetPadding(this.rootLayout, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
