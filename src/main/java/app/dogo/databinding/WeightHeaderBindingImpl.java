/*
 * Wires the add-weight button of a header layout to a WeightDashboardCallback. setWeight stores
 * the callback and sets flag 0x1, but executeBindings acts only on the full-refresh flag 0x2,
 * where it attaches one ClickHandler to the button. A click reaches _internalCallbackOnClick,
 * which reads mWeight at that moment and calls openEventForm when a callback is present. Because
 * of this, a callback set after binding still takes effect without a rebind.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;

import callback.ClickHandler;

import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightDashboardCallback;

/**
 * Implements ClickHandler.Listener so that the button's clicks come back to this object tagged
 * with a source id.
 */
public class WeightHeaderBindingImpl extends WeightGuidelineBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps four view ids to slots 2 to 5. Slot 0 holds the root layout and slot 1 holds the
        // add button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.header_image, 2);
        sViewsWithIds.put(ViewIds.title, 3);
        sViewsWithIds.put(ViewIds.guideline_end, 4);
        sViewsWithIds.put(ViewIds.guideline_start, 5);
    }

    // views
    private final Button addWeightButton;

    // Callback
    private final View.OnClickListener mCallback;

    public WeightHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots cover indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WeightHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 5, 2, 0, 4 and 3 in the order the parent constructor takes its views.
        super(bindingComponent, root, 0
                , (Guideline) bindings[5]
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[4]
                , (TextView) bindings[3]
        );
        this.addWeightButton = (Button) bindings[1];
        this.addWeightButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        // mCallback has to be created before this call, because the 0x2 flag it sets makes
        // executeBindings attach mCallback to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 causes work in executeBindings, which reattaches the same click listener.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Accepts only variable id 6. Any other id returns false.
        if (6 == variableId) {
            setWeight((WeightDashboardCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWeight(WeightDashboardCallback Weight) {
        this.mWeight = Weight;
        synchronized (this) {
            // executeBindings never tests 0x1. The new callback takes effect because the click
            // path reads mWeight when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * sourceId is not checked, since the only ClickHandler here is created with id 1. Reading
     * mWeight into a local once keeps the null check and the call on the same object.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        WeightDashboardCallback weight = mWeight;
        // weight != null
        boolean weightJavaLangObjectNull = (weight) != (null);
        // With no callback set, a click does nothing.
        if (weightJavaLangObjectNull) {
            weight.openEventForm();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets flag 0x2, so the listener is attached after construction and
        // again on each later full refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addWeightButton.setOnClickListener(mCallback);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weight
        flag 1 (0x2L): null
    flag mapping end*/
}
