/*
 * Concrete binding for a layout whose container holds five copies of the same included empty-cell
 * layout, each with its own EmptyCellBinding. The static tables tell mapBindings where the
 * includes and the id-only views go in a nine-slot array. The constructor pulls each view out of
 * that array, registers the child bindings and marks everything dirty. invalidateAll,
 * hasPendingBindings and executeBindings each fan out to all five child bindings, while this
 * binding binds no variables or expressions of its own.
 */
package app.dogo.databinding;

import android.view.View;

public class EmptyExerciseBinding extends SimpleItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: index 0 is the root, 1 the container, 2 to 6 the five included cells, and 7
        // and 8 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The includes are declared on slot 1, the container, so mapBindings inflates and binds
        // each include into indices 2 through 6 in array order.
        sIncludes.setIncludes(
            1,
            new String[] {"layout_progress_empty_my_exercise_cell", "layout_progress_empty_my_exercise_cell", "layout_progress_empty_my_exercise_cell", "layout_progress_empty_my_exercise_cell", "layout_progress_empty_my_exercise_cell"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {app.dogo.resources.ResourceIds.layout_progress_empty_my_exercise_cell, app.dogo.resources.ResourceIds.layout_progress_empty_my_exercise_cell, app.dogo.resources.ResourceIds.layout_progress_empty_my_exercise_cell, app.dogo.resources.ResourceIds.layout_progress_empty_my_exercise_cell, app.dogo.resources.ResourceIds.layout_progress_empty_my_exercise_cell});
        // Views with an id but no binding expression: title lands at index 7 and divider at index
        // 8, and the constructor passes both to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.title, 7);
        sViewsWithIds.put(app.dogo.resources.ViewIds.divider, 8);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final EmptyCellBinding mEmptyCell1;
    private final EmptyCellBinding mEmptyCell2;
    private final EmptyCellBinding mEmptyCell3;
    private final EmptyCellBinding mEmptyCell4;
    private final EmptyCellBinding mEmptyCell5;
    private final android.widget.LinearLayout mContainer;

    /**
     * Starts as all ones, so a freshly built binding reports pending work before invalidateAll
     * narrows the value to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public EmptyExerciseBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the inflated tree once and returns the nine-element array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private EmptyExerciseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate this view.
        this.mRoot.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[1];
        this.mContainer.setTag(null);
        this.mEmptyCell1 = (app.dogo.databinding.EmptyCellBinding) bindings[2];
        // Registers each included binding as a child of this one.
        setContainedBinding(this.mEmptyCell1);
        this.mEmptyCell2 = (app.dogo.databinding.EmptyCellBinding) bindings[3];
        setContainedBinding(this.mEmptyCell2);
        this.mEmptyCell3 = (app.dogo.databinding.EmptyCellBinding) bindings[4];
        setContainedBinding(this.mEmptyCell3);
        this.mEmptyCell4 = (app.dogo.databinding.EmptyCellBinding) bindings[5];
        setContainedBinding(this.mEmptyCell4);
        this.mEmptyCell5 = (app.dogo.databinding.EmptyCellBinding) bindings[6];
        setContainedBinding(this.mEmptyCell5);
        setRootTag(root);
        // Schedules the first bind pass for this binding and for every child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Each child is invalidated too, so a full rebind refreshes all five cells even though
        // this binding has no expressions of its own.
        mEmptyCell1.invalidateAll();
        mEmptyCell2.invalidateAll();
        mEmptyCell3.invalidateAll();
        mEmptyCell4.invalidateAll();
        mEmptyCell5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, then each child in order, and returns at the first one
            // with work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mEmptyCell1.hasPendingBindings()) {
            return true;
        }
        if (mEmptyCell2.hasPendingBindings()) {
            return true;
        }
        if (mEmptyCell3.hasPendingBindings()) {
            return true;
        }
        if (mEmptyCell4.hasPendingBindings()) {
            return true;
        }
        if (mEmptyCell5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observable fields to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read because nothing is bound locally; only the
            // children do work.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings in this pass rather than leaving
        // them for a separate callback.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mEmptyCell1);
        androidx.databinding.ViewDataBinding.executeBindingsOn(mEmptyCell2);
        androidx.databinding.ViewDataBinding.executeBindingsOn(mEmptyCell3);
        androidx.databinding.ViewDataBinding.executeBindingsOn(mEmptyCell4);
        androidx.databinding.ViewDataBinding.executeBindingsOn(mEmptyCell5);
    }
}
