package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.dogo.com.dogo_android.reminder.ReminderViewStyler;
import app.dogo.com.dogo_android.reminder.ReminderState;
import app.dogo.com.dogo_android.reminder.TrainingReminderViewModel;
import app.dogo.com.dogo_android.util.PlanState;
import callback.CheckedChangeListener;
import a6.ViewExtensions;
import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;
import resource.Resource;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.util.List;

/**
 * Binds the training reminder screen to a TrainingReminderViewModel: visibility from its
 * ReminderState, three LiveData sources, and seven day check boxes. Four included layouts are
 * bound with it. Dirty bits: 0x1, 0x2, 0x8 from onFieldChange ids 0, 1, 3; 0x4 enabled, 0x10
 * submit time, 0x20 days; 0x40 viewModel; 0x80 full rebind.
 */
public class FragmentTrainingReminderWithTimeBindingImpl extends TrainingReminderFragmentBinding implements CheckedChangeListener.Listener {

    /**
     * Slot 2 holds three includes at binding slots 17, 18 and 19. Slot 15 holds the loading
     * spinner include at slot 20. The array has 30 slots in all.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with no binding expression, found by id and stored in slots 21 to 29.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final FrameLayout loadingSpinnerContainer;
    private final FrameLayout pickerContainer;

    // one listener per day checkbox; its id comes back in _internalCallbackOnCheckedChanged
    private final CompoundButton.OnCheckedChangeListener checkboxListener7;
    private final CompoundButton.OnCheckedChangeListener checkboxListener2;
    private final CompoundButton.OnCheckedChangeListener checkboxListener4;
    private final CompoundButton.OnCheckedChangeListener checkboxListener3;
    private final CompoundButton.OnCheckedChangeListener checkboxListener5;
    private final CompoundButton.OnCheckedChangeListener checkboxListener1;
    private final CompoundButton.OnCheckedChangeListener checkboxListener6;
    /**
     * Starts all ones so the binding counts as pending until the first invalidateAll replaces it
     * with 0x80.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(2, new String[] {"layout_training_reminder_default_header", "layout_training_reminder_onboarding_header", "layout_date_and_time_picker"}, new int[] {17, 18, 19}, new int[] {ResourceIds.layout_training_reminder_default_header, ResourceIds.layout_training_reminder_onboarding_header, ResourceIds.layout_date_and_time_picker});
        sIncludes.setIncludes(15, new String[] {"layout_dog_creation_loading_spinner"}, new int[] {20}, new int[] {ResourceIds.layout_dog_creation_loading_spinner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scroll_view, 21);
        sViewsWithIds.put(ViewIds.barrier, 22);
        sViewsWithIds.put(ViewIds.reminder_image, 23);
        sViewsWithIds.put(ViewIds.reminder_icon, 24);
        sViewsWithIds.put(ViewIds.title_text, 25);
        sViewsWithIds.put(ViewIds.secondary_button, 26);
        sViewsWithIds.put(ViewIds.guideline_middle, 27);
        sViewsWithIds.put(ViewIds.guideline_start, 28);
        sViewsWithIds.put(ViewIds.guideline_end, 29);
    }


    private final LoadingOverlayBinding loadingSpinnerLayout;

    public FragmentTrainingReminderWithTimeBindingImpl(DataBindingComponent component, View root) {
        // The 30 must cover the highest slot used, 29.
        this(component, root, ViewDataBinding.mapBindings(component, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentTrainingReminderWithTimeBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Six is the number of local observable fields, ids 0 to 5, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 6
                , (Guideline) bindings[28]
                , (LinearLayout) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (TextView) bindings[25]
                , (LayoutTrainingReminderDefaultHeaderBinding) bindings[17]
                , (ImageView) bindings[24]
                , (ImageView) bindings[23]
                , (CoordinatorLayout) bindings[0]
                , (Barrier) bindings[22]
                , (Guideline) bindings[27]
                , (NestedScrollView) bindings[21]
                , (MaterialButton) bindings[13]
                , (TrainingReminderTimeBinding) bindings[18]
                , (Guideline) bindings[29]
                , (MaterialButton) bindings[26]
                , (Group) bindings[12]
                , (LayoutDateAndTimePickerBinding) bindings[19]
                , (CheckBox) bindings[5]
                , (CheckBox) bindings[6]
                , (CheckBox) bindings[7]
                , (CheckBox) bindings[8]
                , (CheckBox) bindings[9]
                , (CheckBox) bindings[10]
                , (CheckBox) bindings[11]
                , (MaterialToolbar) bindings[14]
                , (TextView) bindings[3]
        );
        // Clears the binding tag the layout used to locate each view once its slot has been read.
        this.container.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.setContainedBinding(this.header);
        this.coordinator.setTag(null);
        this.loadingSpinnerContainer = (FrameLayout) bindings[15];
        this.loadingSpinnerContainer.setTag(null);
        this.loadingSpinnerLayout = (LoadingOverlayBinding) bindings[20];
        this.setContainedBinding(this.loadingSpinnerLayout);
        this.pickerContainer = (FrameLayout) bindings[16];
        this.pickerContainer.setTag(null);
        this.saveButton.setTag(null);
        this.setContainedBinding(this.timeSection);
        this.group.setTag(null);
        this.setContainedBinding(this.daysSection);
        this.mondayCheckBox.setTag(null);
        this.tuesdayCheckBox.setTag(null);
        this.wednesdayCheckBox.setTag(null);
        this.thursdayCheckBox.setTag(null);
        this.fridayCheckBox.setTag(null);
        this.saturdayCheckBox.setTag(null);
        this.sundayCheckBox.setTag(null);
        this.toolbar.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        // listeners
        this.checkboxListener7 = new CheckedChangeListener(this, 7);
        this.checkboxListener2 = new CheckedChangeListener(this, 2);
        this.checkboxListener4 = new CheckedChangeListener(this, 4);
        this.checkboxListener3 = new CheckedChangeListener(this, 3);
        this.checkboxListener5 = new CheckedChangeListener(this, 5);
        this.checkboxListener1 = new CheckedChangeListener(this, 1);
        this.checkboxListener6 = new CheckedChangeListener(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs, the flags. 0x80 is part of every mask in
                // executeBindings, so the next pass redoes all of them.
                mDirtyFlags = 128L;
        }
        // Included layouts keep their own flags, so each is invalidated separately.
        this.header.invalidateAll();
        this.timeSection.invalidateAll();
        this.daysSection.invalidateAll();
        this.loadingSpinnerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        if (this.timeSection.hasPendingBindings()) {
            return true;
        }
        if (this.daysSection.hasPendingBindings()) {
            return true;
        }
        if (this.loadingSpinnerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingSpinner((TrainingReminderTimeBinding) object, fieldId);
            case 1 :
                return onChangeDateTimePicker((LayoutDateAndTimePickerBinding) object, fieldId);
            case 2 :
                return onChangeEnabledLiveData((MutableLiveData<Resource<Boolean>>) object, fieldId);
            case 3 :
                return onChangeDefaultHeader((LayoutTrainingReminderDefaultHeaderBinding) object, fieldId);
            case 4 :
                return onChangeTimeLiveData((MutableLiveData<Resource<TrainingReminderViewModel.SaveResults>>) object, fieldId);
            case 5 :
                return onChangeDaysLiveData((MutableLiveData<List<Boolean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingSpinner(TrainingReminderTimeBinding LoadingSpinner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateTimePicker(LayoutDateAndTimePickerBinding DateTimePicker, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledLiveData(MutableLiveData<Resource<Boolean>> EnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDefaultHeader(LayoutTrainingReminderDefaultHeaderBinding DefaultHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeLiveData(MutableLiveData<Resource<TrainingReminderViewModel.SaveResults>> TimeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDaysLiveData(MutableLiveData<List<Boolean>> DaysLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.timeSection.setLifecycleOwner(lifecycleOwner);
        this.daysSection.setLifecycleOwner(lifecycleOwner);
        this.loadingSpinnerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 70 is accepted, the same id setViewModel passes to notifyPropertyChanged. Any
        // other id returns false and changes nothing.
        boolean variableSet = true;
        if (70 == variableId) {
            setViewModel((TrainingReminderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TrainingReminderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every mask that reads from the view model, so a new view model
            // refreshes state, LiveData registrations and the views bound to them.
            mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Listener for viewModel
        switch (sourceId) {
            case 7: {
                TrainingReminderViewModel viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.setDayState(6, callbackArg_1);
                }
                break;
            }
            case 2: {
                TrainingReminderViewModel viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.setDayState(1, callbackArg_1);
                }
                break;
            }
            case 4: {
                TrainingReminderViewModel viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.setDayState(3, callbackArg_1);
                }
                break;
            }
            case 3: {
                TrainingReminderViewModel viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.setDayState(2, callbackArg_1);
                }
                break;
            }
            case 5: {
                TrainingReminderViewModel viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.setDayState(4, callbackArg_1);
                }
                break;
            }
            case 1: {
                TrainingReminderViewModel viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.setDayState(0, callbackArg_1);
                }
                break;
            }
            case 6: {
                TrainingReminderViewModel viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.setDayState(5, callbackArg_1);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives during this pass then
        // sets bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrainingReminderViewModel viewModel = this.viewModel;
        ReminderState reminderState = null;
        PlanState planState = null;
        boolean toolbarVisible = false;
        boolean onboardingHeaderVisible = false;
        boolean contentGroupVisible = false;
        boolean defaultHeaderVisible = false;
        boolean saveButtonVisible = false;
        Resource<Boolean> viewModelEnabledLiveData = null;
        Resource<TrainingReminderViewModel.SaveResults> viewModelTimeLiveData = null;
        List<Boolean> viewModelDaysLiveData = null;

        // 0xf4 is the union of 0x80, 0x40, 0x20, 0x10 and 0x04. Nothing is read from the view
        // model when only bits 0x1, 0x2 or 0x8 are set.
        if ((dirtyFlags & 0xf4L) != 0L) {

            // State and plan are read only for a new view model or a full rebind. With no view
            // model every visibility flag stays false.
            if ((dirtyFlags & 0xc0L) != 0L) {

                if (viewModel != null) {
                    reminderState = viewModel.getReminderParameters();
                    planState = viewModel.getTimeState();
                }

                if (reminderState != null) {
                    toolbarVisible = reminderState.isToolbarVisible();
                    onboardingHeaderVisible = reminderState.isOnboardingHeaderVisible();
                    contentGroupVisible = reminderState.isContentGroupVisible();
                    defaultHeaderVisible = reminderState.isDefaultHeaderVisible();
                    saveButtonVisible = reminderState.isSaveButtonVisible();
                }
            }

            // 0xc4 adds the enabled LiveData bit 0x4 to 0x80 and 0x40.
            if ((dirtyFlags & 0xc4L) != 0L) {
                LiveData liveDataEnabledLiveData = null;

                if (viewModel != null) {
                    liveDataEnabledLiveData = viewModel.getSetupLiveData();
                }
                // Runs even when the view model is null, so the binding stops observing the
                // previous view model's LiveData.
                updateLiveDataRegistration(2, liveDataEnabledLiveData);

                if (liveDataEnabledLiveData != null) {
                    // Stays null when the LiveData holds no value yet.
                    viewModelEnabledLiveData = (Resource<Boolean>) liveDataEnabledLiveData.getValue();
                }
            }

            // 0xd0 adds the submit time bit 0x10. It is registered as field 4 so its changes land
            // on that bit.
            if ((dirtyFlags & 0xd0L) != 0L) {
                LiveData liveDataSubmitTimeLiveData = null;

                if (viewModel != null) {
                    liveDataSubmitTimeLiveData = viewModel.getSaveLiveData();
                }
                updateLiveDataRegistration(4, liveDataSubmitTimeLiveData);

                if (liveDataSubmitTimeLiveData != null) {
                    viewModelTimeLiveData = (Resource<TrainingReminderViewModel.SaveResults>) liveDataSubmitTimeLiveData.getValue();
                }
            }

            // 0xe0 adds the days bit 0x20, registered as field 5.
            if ((dirtyFlags & 0xe0L) != 0L) {
                LiveData liveDataDaysLiveData = null;

                if (viewModel != null) {
                    liveDataDaysLiveData = viewModel.getActiveDays();
                }
                updateLiveDataRegistration(5, liveDataDaysLiveData);

                if (liveDataDaysLiveData != null) {
                    viewModelDaysLiveData = (List<Boolean>) liveDataDaysLiveData.getValue();
                }
            }
        }

        if ((dirtyFlags & 0xe0L) != 0L) {
            // The list may be null when there is no view model or the LiveData has no value yet.
            ViewExtensions.setDayCheckBoxes(this.container, viewModelDaysLiveData);
        }

        // set up once, on the first binding pass
        if ((dirtyFlags & 0x80L) != 0L) {
            ViewExtensions.setBottomInsetPadding(this.contentLayout, null);
            ViewExtensions.setTopInsetPadding(this.coordinator, null);
            CompoundButtonBindingAdapter.setListeners(this.mondayCheckBox, this.checkboxListener1, null);
            CompoundButtonBindingAdapter.setListeners(this.tuesdayCheckBox, this.checkboxListener2, null);
            CompoundButtonBindingAdapter.setListeners(this.wednesdayCheckBox, this.checkboxListener3, null);
            CompoundButtonBindingAdapter.setListeners(this.thursdayCheckBox, this.checkboxListener4, null);
            CompoundButtonBindingAdapter.setListeners(this.fridayCheckBox, this.checkboxListener5, null);
            CompoundButtonBindingAdapter.setListeners(this.saturdayCheckBox, this.checkboxListener6, null);
            CompoundButtonBindingAdapter.setListeners(this.sundayCheckBox, this.checkboxListener7, null);
        }

        if ((dirtyFlags & 0xc0L) != 0L) {
            ViewExtensions.setVisibleIf(this.header.getRoot(), defaultHeaderVisible);
            if (reminderState != null) ReminderViewStyler.applyBackground(this.coordinator, reminderState);
            ViewExtensions.setVisibleIf(this.saveButton, saveButtonVisible);
            ViewExtensions.setVisibleIf(this.timeSection.getRoot(), onboardingHeaderVisible);
            ViewExtensions.setVisibleIf(this.group, contentGroupVisible);
            // Runs before the included bindings execute at the end of this method, so the picker
            // binds the new plan state in this same pass.
            this.daysSection.setState(planState);
            ViewExtensions.setVisibleIf(this.toolbar, toolbarVisible);
            if (reminderState != null) ReminderViewStyler.applyTextStyle(this.subtitleText, reminderState);
        }

        if ((dirtyFlags & 0xd0L) != 0L) {
            // Driven by the submit time result, not the enabled flag.
            ViewExtensions.animateVisibleOnSuccess(this.loadingSpinnerContainer, viewModelTimeLiveData);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            ViewExtensions.fadeOutOnResult(this.pickerContainer, viewModelEnabledLiveData);
        }
        // Included layouts are bound last, after every value above has been pushed into them.
        ViewDataBinding.executeBindingsOn(this.header);
        ViewDataBinding.executeBindingsOn(this.timeSection);
        ViewDataBinding.executeBindingsOn(this.daysSection);
        ViewDataBinding.executeBindingsOn(this.loadingSpinnerLayout);
    }
}
