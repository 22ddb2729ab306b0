package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for a card layout with no variables and no observed fields; it only tracks whether a
 * pass is pending.
 */
public class LayoutFeedbackEmptyStateBindingImpl extends LayoutFeedbackEmptyStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root card, so the ids fill slots
     * 1 to 7 and mapBindings is asked for 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.card_content, 1);
        sViewsWithIds.put(ViewIds.card_image, 2);
        sViewsWithIds.put(ViewIds.card_guideline, 3);
        sViewsWithIds.put(ViewIds.card_icon, 4);
        sViewsWithIds.put(ViewIds.card_label, 5);
        sViewsWithIds.put(ViewIds.card_title, 6);
        sViewsWithIds.put(ViewIds.card_subtitle, 7);
    }

    public LayoutFeedbackEmptyStateBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutFeedbackEmptyStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each cast must keep
        // its own slot index.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (Guideline) bindings[3]
            , (TextView) bindings[5]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag; there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
