/*
 * Binds a weight dashboard section that contains two included layouts, a weight graph and an
 * empty-graph placeholder, and drives both from three variables. Each setter records its value,
 * sets one dirty bit and requests a rebind. executeBindings then takes a snapshot of the bits and
 * shows the graph or the placeholder depending on whether the handler's weight list is empty. It
 * pushes the affected values into the child bindings and then runs the children's own pending
 * bindings. invalidateAll and hasPendingBindings also pass through to both children.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dogo.com.dogo_android.repository.domain.WeightEvent;
import app.dogo.com.dogo_android.util.customview.weightgraphview.WeightGraphView;

import a6.ViewExtensions;

import java.util.List;

public class WeightGraphSectionBinding extends app.dogo.databinding.WeightDashboardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0 and the two includes at 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The 0 names the view that holds the includes, here the root. Tags, slots and layout ids
        // pair up by position, so layout_weight_inner_graph lands in slot 1 and the empty graph in
        // slot 2.
        sIncludes.setIncludes(0
            , new String[] {"layout_weight_inner_graph", "layout_weight_inner_empty_graph"}
            , new int[] {1, 2}
            , new int[] {app.dogo.resources.ResourceIds.layout_weight_inner_graph, app.dogo.resources.ResourceIds.layout_weight_inner_empty_graph});
        // No plain id-tagged views are bound, only the two includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final app.dogo.databinding.WeightGraphBinding layoutWeightInnerBinding;
    @NonNull
    private final app.dogo.databinding.WeightGuidelineBinding layoutWeightEmptyBinding;

    public WeightGraphSectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WeightGraphSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.root.setTag(null);
        this.layoutWeightInnerBinding = (app.dogo.databinding.WeightGraphBinding) bindings[1];
        // Registers the child as contained in this binding, so the child's rebind requests are
        // forwarded to this one.
        setContainedBinding(this.layoutWeightInnerBinding);
        this.layoutWeightEmptyBinding = (app.dogo.databinding.WeightGuidelineBinding) bindings[2];
        setContainedBinding(this.layoutWeightEmptyBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full refresh; bits 0x1, 0x2 and 0x4 belong to weightHandler,
                // graphListener and weightDataHandler, and each mask tested in executeBindings
                // includes 0x8.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated as well, so a full refresh also rebinds the included layouts.
        layoutWeightInnerBinding.invalidateAll();
        layoutWeightEmptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when either child has unexecuted bindings, even if this binding's own flags
        // are clear.
        if (layoutWeightInnerBinding.hasPendingBindings()) {
            return true;
        }
        if (layoutWeightEmptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 28, 47 and 6 are the ids each matching setter passes to notifyPropertyChanged; any
        // other id changes nothing and returns false.
        if (28 == variableId) {
            setWeightHandler((app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerScreenItem) variable);
        }
        else if (47 == variableId) {
            setGraphListener((WeightGraphView.DataPoint) variable);
        }
        else if (6 == variableId) {
            setWeightDataHandler((app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightDashboardCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWeightDataHandler(@Nullable app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightDashboardCallback WeightDataHandler) {
        this.weightDataHandler = WeightDataHandler;
        synchronized(this) {
            // Bit 0x4 is tested only by the 0xc mask, so this change alone reruns just the two
            // calls that pass weightDataHandler to the children.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setWeightHandler(@Nullable app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerScreenItem WeightHandler) {
        this.weightHandler = WeightHandler;
        synchronized(this) {
            // Bit 0x1 falls in the 0x9 mask, so a new handler recomputes visibility and the
            // graph's weight history.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setGraphListener(@Nullable WeightGraphView.DataPoint GraphListener) {
        this.graphListener = GraphListener;
        synchronized(this) {
            // Bit 0x2 falls only in the 0xa mask, which updates nothing but the graph state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerScreenItem weightHandler = this.weightHandler;
        WeightGraphView.DataPoint graphListener = this.graphListener;
        app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightDashboardCallback weightDataHandler = this.weightDataHandler;
        boolean weightEventsEmpty = false;
        boolean weightEventsNotEmpty = false;

        // 0x9 covers the weightHandler bit and the full-refresh bit.
        if ((dirtyFlags & 0x9L) != 0) {

                // read weightHandler.getWeightEvents()
                List<WeightEvent> weightEvents = null;
                // Example: a null handler leaves weightEvents null, so weightEventsEmpty stays
                // false and the graph's root gets true; an empty list from getWeights flips both
                // flags, so the placeholder's root gets true instead.
                if (weightHandler != null) {
                    weightEvents = weightHandler.getWeights();
                }
                if (weightEvents != null) {
                    weightEventsEmpty = weightEvents.isEmpty();
                }
                // a missing list counts as not empty
                weightEventsNotEmpty = !weightEventsEmpty;
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The two flags are complements, so the graph's root and the placeholder's root always
            // get opposite arguments.
            ViewExtensions.setVisibleIf(this.layoutWeightInnerBinding.getRoot(), weightEventsNotEmpty);
            this.layoutWeightInnerBinding.setWeightHistory(weightHandler);
            ViewExtensions.setVisibleIf(this.layoutWeightEmptyBinding.getRoot(), weightEventsEmpty);
        }
        // 0xc covers the weightDataHandler bit and the full-refresh bit; the same callback goes to
        // both children.
        if ((dirtyFlags & 0xcL) != 0) {

            this.layoutWeightInnerBinding.setWeightViewModel(weightDataHandler);
            this.layoutWeightEmptyBinding.setWeight(weightDataHandler);
        }
        // 0xa covers the graphListener bit and the full-refresh bit.
        if ((dirtyFlags & 0xaL) != 0) {

            this.layoutWeightInnerBinding.setGraphState(graphListener);
        }
        // Children run after their inputs are set, so the values pushed above reach their views in
        // this same pass.
        executeBindingsOn(layoutWeightInnerBinding);
        executeBindingsOn(layoutWeightEmptyBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
