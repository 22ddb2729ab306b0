package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.util.PlanState;
import binding.ViewBindings;
import app.dogo.resources.ViewIds;
import a6.ViewExtensions;

/**
 * Dirty bits: 0x1 progress observable, 0x2 goal observable, 0x4 timer view model, 0x8 full rebind.
 */
public class LayoutDogCreationDateAndTimePickerBindingImpl extends LayoutDogCreationDateAndTimePickerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.reminderText, 3);
    }

    // Bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public LayoutDogCreationDateAndTimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutDogCreationDateAndTimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 holds the progress observable and 1 holds the goal observable.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.group.setTag(null);
        this.button.setTag(null);
        this.reminder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (16 == variableId) {
            setTimerViewModel((PlanState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimerViewModel(PlanState TimerViewModel) {
        this.mTimerViewModel = TimerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProgressChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onGoalChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onProgressChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onGoalChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> Goal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        java.lang.Integer timerViewModelProgressGetValue = null;
        java.lang.Integer timerViewModelGoalGetValue = null;
        androidx.lifecycle.LiveData timerViewModelProgress = null;
        androidx.lifecycle.LiveData timerViewModelGoal = null;
        PlanState timerViewModel = mTimerViewModel;
        boolean timerViewModelReminderEnabled = false;

        // 0xf: any change re-reads both observables, because the button text depends on both.
        if ((dirtyFlags & 0xfL) != 0) {
                if (timerViewModel != null) {
                    timerViewModelProgress = timerViewModel.getMinuteLiveData();
                    timerViewModelGoal = timerViewModel.getHourLiveData();
                }
                // Re-registered on every pass, so replacing the view model swaps the observed
                // objects. A null unregisters that slot.
                updateLiveDataRegistration(0, timerViewModelProgress);
                updateLiveDataRegistration(1, timerViewModelGoal);

                // Values stay null when the view model or an observable is null, and setTimeText
                // then receives null.
                if (timerViewModelProgress != null) {
                    timerViewModelProgressGetValue = (java.lang.Integer) timerViewModelProgress.getValue();
                }
                if (timerViewModelGoal != null) {
                    timerViewModelGoalGetValue = (java.lang.Integer) timerViewModelGoal.getValue();
                }
            // The reminder flag is not observed. It is read only when the view model changes or on
            // a full rebind, not on progress or goal changes.
            if((dirtyFlags & 0xcL) != 0 && timerViewModel != null) {
                    timerViewModelReminderEnabled = timerViewModel.isTimeVisible();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Shares mask 0xc with the read above, so the visibility is never set from an unread
            // false.
            ViewExtensions.setVisibleIf(this.group, timerViewModelReminderEnabled);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            ViewBindings.setTimeText(this.button, timerViewModelGoalGetValue, timerViewModelProgressGetValue);
        }
    }
}
