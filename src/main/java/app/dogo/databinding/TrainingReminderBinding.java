/*
 * Binds the training reminder screen's views to a TrainingReminderViewModel. The constructor maps
 * the inflated layout into 20 view slots, creates seven day check listeners and marks everything
 * dirty. Setters and observed LiveData changes set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, and re-reads only the view model values whose
 * masks match. Values flow into the day checkboxes and the included header binding, while checkbox
 * toggles flow back through _internalCallbackOnCheckedChanged into setDayState.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.reminder.TrainingReminderViewModel;

/**
 * Implements the checked change listener interface so the seven CheckedChangeListener instances
 * can call back into this binding with their ids.
 */
public class TrainingReminderBinding extends TrainingReminderFormBinding implements callback.CheckedChangeListener.Listener {

    /**
     * Slot layout for mapBindings: the view in slot 1 holds one included layout whose binding
     * lands in slot 10, and views found by resource id land in slots 11 to 19.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1
            , new String[] {"layout_dog_creation_date_and_time_picker"}
            , new int[] {10}
            , new int[] {app.dogo.resources.LayoutIds.layout_dog_creation_date_and_time_picker});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.toolbar, 11);
        sViewsWithIds.put(app.dogo.resources.ViewIds.toolbarTitle, 12);
        sViewsWithIds.put(app.dogo.resources.ViewIds.scrollView, 13);
        sViewsWithIds.put(app.dogo.resources.ViewIds.reminderImage, 14);
        sViewsWithIds.put(app.dogo.resources.ViewIds.title, 15);
        sViewsWithIds.put(app.dogo.resources.ViewIds.timeIcon, 16);
        sViewsWithIds.put(app.dogo.resources.ViewIds.daysIcon, 17);
        sViewsWithIds.put(app.dogo.resources.ViewIds.daysLabel, 18);
        sViewsWithIds.put(app.dogo.resources.ViewIds.saveButton, 19);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mBottomLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout mTopLayout;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener mDayCheckListener7;
    private final android.widget.CompoundButton.OnCheckedChangeListener mDayCheckListener5;
    private final android.widget.CompoundButton.OnCheckedChangeListener mDayCheckListener3;
    private final android.widget.CompoundButton.OnCheckedChangeListener mDayCheckListener1;
    private final android.widget.CompoundButton.OnCheckedChangeListener mDayCheckListener6;
    private final android.widget.CompoundButton.OnCheckedChangeListener mDayCheckListener4;
    private final android.widget.CompoundButton.OnCheckedChangeListener mDayCheckListener2;

    // state
    private long mDirtyFlags = -1;
    public TrainingReminderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private TrainingReminderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots used by onFieldChange: 0 for the header picker
        // and 1 for selectedDays. The casts fix the slot order, so slots 3 to 9 are the Monday to
        // Sunday checkboxes in that order.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (LayoutDogCreationDateAndTimePickerBinding) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Tags on the bound views are cleared once mapBindings has used them to find the slots.
        this.contentLayout.setTag(null);
        this.mBottomLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mBottomLayout.setTag(null);
        this.mTopLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mTopLayout.setTag(null);
        setContainedBinding(this.headerBinding);
        this.mondayCheckBox.setTag(null);
        this.tuesdayCheckBox.setTag(null);
        this.wednesdayCheckBox.setTag(null);
        this.thursdayCheckBox.setTag(null);
        this.fridayCheckBox.setTag(null);
        this.saturdayCheckBox.setTag(null);
        this.sundayCheckBox.setTag(null);
        setRootTag(root);
        // listeners
        this.mDayCheckListener7 = new callback.CheckedChangeListener(this, 7);
        this.mDayCheckListener5 = new callback.CheckedChangeListener(this, 5);
        this.mDayCheckListener3 = new callback.CheckedChangeListener(this, 3);
        this.mDayCheckListener1 = new callback.CheckedChangeListener(this, 1);
        this.mDayCheckListener6 = new callback.CheckedChangeListener(this, 6);
        this.mDayCheckListener4 = new callback.CheckedChangeListener(this, 4);
        this.mDayCheckListener2 = new callback.CheckedChangeListener(this, 2);
        // Marks the constant bindings dirty so the first executeBindings installs the listeners
        // and reads the view model.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bits are replaced by 0x8 alone.
                // That bit still matches masks 0xc and 0xe, so a full rebind re-reads both view
                // model values as well as re-installing the listeners.
                mDirtyFlags = 0x8L;
        }
        // The header is invalidated too, so its own bindings rerun along with this one.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts too, so a clean parent with a dirty header
        // still reports true.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observable slot the changed object was registered in; any other slot
        // is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDatePicker((LayoutDogCreationDateAndTimePickerBinding) object, fieldId);
            case 1 :
                return onChangeSelectedDays((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Boolean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDatePicker(LayoutDogCreationDateAndTimePickerBinding ViewModelDatePicker, int fieldId) {
        // Only fieldId 0 marks the slot dirty; other field ids return false. Bit 0x1 lies in mask
        // 0xf but in neither 0xc nor 0xe, so in executeBindings it re-reads no view model value.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires for selectedDays (slot 1 in executeBindings()) and sets 0x2. That bit is part of mask 0xe, so
     * selectedDays is read again.
     */
    private boolean onChangeSelectedDays(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Boolean>> ViewModelSelectedDays, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 70 is the id for the viewModel variable, the same one passed to notifyPropertyChanged in
        // setViewModel. Any other id is rejected with false.
        if (70 == variableId) {
            setViewModel((app.dogo.com.dogo_android.reminder.TrainingReminderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.dogo.com.dogo_android.reminder.TrainingReminderViewModel ViewModel) {
        // Bit 0x4 falls in both 0xc and 0xe, so a new view model causes both its time state and
        // its selected days to be re-read. A null view model passes null to both the checkboxes
        // and the header's timer model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so bits set by another thread during
            // the bind are kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<java.lang.Boolean>> viewModelSelectedDays = null;
        app.dogo.com.dogo_android.reminder.TrainingReminderViewModel viewModel = this.viewModel;
        app.dogo.com.dogo_android.util.PlanState viewModelPlanState = null;
        java.util.List<java.lang.Boolean> viewModelSelectedDaysGetValue = null;

        // Example: after only a selectedDays change, dirtyFlags is 0x2. Since 0x2 & 0xc is 0, the
        // time state is skipped and the header keeps its timer model. Since 0x2 & 0xe is nonzero,
        // the days are re-read and pushed to the checkboxes.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.planState
                        viewModelPlanState = viewModel.getTimeState();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectedDays
                        viewModelSelectedDays = viewModel.getActiveDays();
                    }
                    // Runs even when viewModel is null, moving the slot 1 observer to the current
                    // LiveData or to none. Later value changes then arrive through
                    // onChangeSelectedDays.
                    updateLiveDataRegistration(1, viewModelSelectedDays);


                    // The list stays null when there is no view model or no LiveData, and that
                    // null is still passed on below.
                    if (viewModelSelectedDays != null) {
                        // read viewModel.selectedDays.getValue()
                        viewModelSelectedDaysGetValue = viewModelSelectedDays.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            a6.ViewExtensions.setDayCheckBoxes(this.contentLayout, viewModelSelectedDaysGetValue);
        }
        // Bit 0x8 is only set by invalidateAll, so the inset listener and the day listeners are
        // installed on a full rebind, not on each value change.
        if ((dirtyFlags & 0x8L) != 0) {

            a6.ViewExtensions.setInsetPaddingListener(this.mTopLayout, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mondayCheckBox, mDayCheckListener1, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.tuesdayCheckBox, mDayCheckListener2, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.wednesdayCheckBox, mDayCheckListener3, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.thursdayCheckBox, mDayCheckListener4, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fridayCheckBox, mDayCheckListener5, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.saturdayCheckBox, mDayCheckListener6, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.sundayCheckBox, mDayCheckListener7, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.headerBinding.setTimerViewModel(viewModelPlanState);
        }
        // Runs on every pass, so pending header bindings, such as a new timer model, apply in step
        // with this one.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }
    // callback impls
    // Listener ids 1..7 map to day indexes 0..6
    @Override
    public final void _internalCallbackOnCheckedChanged(int position, android.widget.CompoundButton buttonView, boolean isChecked) {
        // Each case copies viewModel to a local before the null check. A toggle with no view model
        // set is dropped, and unknown positions do nothing.
        switch (position) {
            case 1: {
                TrainingReminderViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setDayState(0, isChecked);
                }
                break;
            }
            case 2: {
                TrainingReminderViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setDayState(1, isChecked);
                }
                break;
            }
            case 3: {
                TrainingReminderViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setDayState(2, isChecked);
                }
                break;
            }
            case 4: {
                TrainingReminderViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setDayState(3, isChecked);
                }
                break;
            }
            case 5: {
                TrainingReminderViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setDayState(4, isChecked);
                }
                break;
            }
            case 6: {
                TrainingReminderViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setDayState(5, isChecked);
                }
                break;
            }
            case 7: {
                TrainingReminderViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setDayState(6, isChecked);
                }
                break;
            }
            default:
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): datePicker
        flag 1 (0x2L): viewModel.selectedDays
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
