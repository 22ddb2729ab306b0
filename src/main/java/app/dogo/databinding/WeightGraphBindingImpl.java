/*
 * Binds a weight graph card. A WeightInnerScreenItem history, a selected WeightGraphView.DataPoint
 * and a WeightDashboardCallback feed a date title, the graph view with its scroll and label views,
 * and a weight text, while two buttons forward clicks to the callback. Each setter sets one bit in
 * mDirtyFlags (history 0x1, point 0x2, callback 0x4) and invalidateAll sets 0x8. executeBindings
 * picks the blocks to run from masks over these bits.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightCardViews;
import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightDashboardCallback;
import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerScreenItem;
import app.dogo.com.dogo_android.util.customview.weightgraphview.WeightGraphView;
import callback.ClickHandler;
import app.dogo.resources.ViewIds;
import weight.WeightUnit;

public class WeightGraphBindingImpl extends WeightGraphBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The scroll view and label view are found by id into slots 6 and 7 and handed to the
        // superclass, which exposes them for bindGraph.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.graphScrollView, 6);
        sViewsWithIds.put(ViewIds.weightLabel, 7);
    }
    /**
     * This button is not a superclass field, so the binding keeps it privately to attach the
     * second click callback.
     */
    private final com.google.android.material.button.MaterialButton mboundView5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    // Bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public WeightGraphBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WeightGraphBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (app.dogo.com.dogo_android.util.customview.weightgraphview.WeightGraphView) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (app.dogo.com.dogo_android.util.customview.weightgraphview.WeightLabelView) bindings[7]
            );
        this.title.setTag(null);
        this.graph.setTag(null);
        this.mboundView5 = (com.google.android.material.button.MaterialButton) bindings[5];
        this.mboundView5.setTag(null);
        this.container.setTag(null);
        this.button.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Callback ids 1 and 2 select the branch in _internalCallbackOnClick.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in every mask tested in executeBindings, so a full rebind runs every
                // block, and the listeners are attached only then.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 28, 47 and 6 select the history, the graph point and the callback; any other id
        // returns false.
        if (28 == variableId) {
            setWeightHistory((WeightInnerScreenItem) variable);
        }
        else if (47 == variableId) {
            setGraphState((WeightGraphView.DataPoint) variable);
        }
        else if (6 == variableId) {
            setWeightViewModel((WeightDashboardCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWeightViewModel(WeightDashboardCallback WeightViewModel) {
        this.mWeightViewModel = WeightViewModel;
        synchronized(this) {
            // Bit 0x4 is only in masks 0xf and 0xd, so a new callback rebinds just the graph.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setWeightHistory(WeightInnerScreenItem WeightHistory) {
        this.mWeightHistory = WeightHistory;
        synchronized(this) {
            // Bit 0x1 reaches masks 0xb and 0xd: the weight unit and text, and the graph.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setGraphState(WeightGraphView.DataPoint GraphState) {
        this.mGraphState = GraphState;
        synchronized(this) {
            // Bit 0x2 reaches masks 0xa and 0xb: the date text and the weight text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WeightUnit weightHistoryWeightUnit = null;
        WeightGraphView.DataPoint graphState = mGraphState;
        WeightInnerScreenItem weightHistory = mWeightHistory;
        WeightDashboardCallback weightViewModel = mWeightViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xb includes the point bit 0x2 because the weight text needs the unit even when
            // only the point changed; a null history leaves the unit null.
            if ((dirtyFlags & 0xbL) != 0) {
                if (weightHistory != null) {
                    weightHistoryWeightUnit = weightHistory.getWeightUnits();
                }
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // Example: a new point alone sets 0x2, so 0x2 & 0xa is nonzero and the date is
            // redrawn, while the graph block (0xd) is skipped.
            WeightCardViews.setDateText(this.title, graphState);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The graph is also given the scroll and label views, and is rebound when the history
            // or the callback changes.
            WeightCardViews.bindGraph(this.graph, weightHistory, weightViewModel, this.scroll, this.labelView);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView5.setOnClickListener(mCallback2);
            this.button.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            WeightCardViews.setWeightText(this.label, graphState, weightHistoryWeightUnit);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Button 1 (the superclass's button) opens the history and button 2 (mboundView5) opens
        // the event form; with no callback set, a click does nothing.
        switch(sourceId) {
            case 1: {
                WeightDashboardCallback weightViewModel = mWeightViewModel;
                boolean weightViewModelJavaLangObjectNull = false;
                weightViewModelJavaLangObjectNull = (weightViewModel) != (null);
                if (weightViewModelJavaLangObjectNull) {
                    weightViewModel.openHistory();
                }
                break;
            }
            case 2: {
                WeightDashboardCallback weightViewModel = mWeightViewModel;
                boolean weightViewModelJavaLangObjectNull = false;
                weightViewModelJavaLangObjectNull = (weightViewModel) != (null);
                if (weightViewModelJavaLangObjectNull) {
                    weightViewModel.openEventForm();
                }
                break;
            }
        }
    }
}
