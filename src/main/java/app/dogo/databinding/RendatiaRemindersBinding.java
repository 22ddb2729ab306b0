/*
 * Binds a reminders screen whose list of intervals is fed by a view model and a callback. The two
 * setters store their value, set a dirty bit, notify observers and request a rebind.
 * executeBindings snapshots and clears the bits, reads the interval list from the view model when
 * one is present, and hands the list and callback to the list view.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.rendatia.reminders.IntervalAdapter.IntervalCallback;
import app.dogo.com.dogo_android.rendatia.reminders.IntervalViewModel;
import app.dogo.resources.ViewIds;

import java.util.List;

public class RendatiaRemindersBinding extends RemindersBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title and the add button are found by id, in slots 2 and 3. The root and the
        // interval list are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.reminders_title, 2);
        sViewsWithIds.put(ViewIds.add_reminder_button, 3);
    }

    private long mDirtyFlags = -1L;
    public RendatiaRemindersBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: container 0, interval list 1, title 2 and add button 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RendatiaRemindersBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        // The list view's tag is cleared because only the root keeps a tag, which setRootTag sets
        // next.
        this.intervalsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the full-rebind bit. Bit 0 marks the adapter listener and bit 1 the view
            // model.
            mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 6 takes an IntervalCallback and id 70 an IntervalViewModel. A value of another
            // type throws ClassCastException.
            if (6 == variableId) {
                setAdapterListener((IntervalCallback) variable);
            }
            else if (70 == variableId) {
                setViewModel((IntervalViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setAdapterListener(IntervalCallback AdapterListener) {
        this.mAdapterListener = AdapterListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(IntervalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntervalCallback adapterListener = mAdapterListener;
        IntervalViewModel viewModel = mViewModel;
        List viewModelIntervals = null;
        // 0x7 covers all three bits. For example, setAdapterListener alone gives 0x1, and the list
        // is still re-read and the adapter re-applied.
        if ((dirtyFlags & 0x7L) != 0) {

                // With no view model, a null list is passed on together with the current listener.
                if (viewModel != null) {
                    viewModelIntervals = viewModel.getIntervalList();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            a6.ViewExtensions.setReminderAdapter(this.intervalsList, viewModelIntervals, adapterListener);
        }
    }
}
