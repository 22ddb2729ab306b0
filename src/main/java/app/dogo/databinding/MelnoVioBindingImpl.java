/*
 * Keeps the reminder screen's views in step with a MelnoVioViewModel and sends weekday checkbox
 * toggles back into it. Eight LiveData values are watched through observer slots 0–7, and each
 * slot sets its own bit in mDirtyFlags when it changes. Bit 0x100 marks a new view model and bit
 * 0x200 a full invalidation. Setters and change callbacks only set bits and request a rebind.
 * executeBindings later snapshots the bits, re-reads only the values whose mask overlaps them,
 * re-registers the observers and then updates the matching views. Plain non-LiveData getters are
 * re-read only when the view model is replaced or everything is invalidated.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dogo.com.dogo_android.enums.AgeInterval;
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioScreen;
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import resource.Resource;

/**
 * Binds a MelnoVioViewModel to the reminder screen. Each observed LiveData owns one bit of
 * mDirtyFlags, and executeBindings refreshes only the views whose mask overlaps a set bit. Day
 * checkbox toggles come back through _internalCallbackOnCheckedChanged.
 */
public class MelnoVioBindingImpl extends FragmentRendatiaReminderScreenBinding implements callback.CheckedChangeListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to build for this screen.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions, keyed by view id and valued by their index in
     * the bindings array. Indices 22–32 sit above the tagged views 0–21, which is why mapBindings
     * is asked for 33 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.reminderScroll, 22);
        sViewsWithIds.put(app.dogo.resources.ViewIds.reminderBarrierTop, 23);
        sViewsWithIds.put(app.dogo.resources.ViewIds.reminderLabelOne, 24);
        sViewsWithIds.put(app.dogo.resources.ViewIds.reminderIconOne, 25);
        sViewsWithIds.put(app.dogo.resources.ViewIds.reminderLabelTwo, 26);
        sViewsWithIds.put(app.dogo.resources.ViewIds.reminderIconTwo, 27);
        sViewsWithIds.put(app.dogo.resources.ViewIds.reminderLabelThree, 28);
        sViewsWithIds.put(app.dogo.resources.ViewIds.reminderIconThree, 29);
        sViewsWithIds.put(app.dogo.resources.ViewIds.reminderInfoText, 30);
        sViewsWithIds.put(app.dogo.resources.ViewIds.reminderBarrierBottom, 31);
        sViewsWithIds.put(app.dogo.resources.ViewIds.reminderGuideline, 32);
    }
    // views
    private final CoordinatorLayout coordinatorRoot;
    /**
     * Root containers held here rather than in the parent binding: coordinatorRoot is bindings[0]
     * and constraintRoot is bindings[1]. Both get inset padding only in the 0x200 setup pass.
     */
    private final ConstraintLayout constraintRoot;
    // listeners
    private final CompoundButton.OnCheckedChangeListener dayToggle5;
    /**
     * One listener per weekday checkbox. The id passed to callback.CheckedChangeListener at
     * construction decides which weekday index is written (id n gives index n−1); the field's
     * position in this list does not.
     */
    private final CompoundButton.OnCheckedChangeListener dayToggle1;
    private final CompoundButton.OnCheckedChangeListener dayToggle2;
    private final CompoundButton.OnCheckedChangeListener dayToggle3;
    private final CompoundButton.OnCheckedChangeListener dayToggle6;
    private final CompoundButton.OnCheckedChangeListener dayToggle4;
    private final CompoundButton.OnCheckedChangeListener dayToggle7;

    /**
     * Lets mapBindings walk root and fill a 33-slot array, then hands that array to the private
     * constructor.
     */
    public MelnoVioBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private MelnoVioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 reserves eight LiveData observer slots, matching the localFieldIds 0–7 used by
        // onFieldChange and updateLiveDataRegistration. Each cast assumes the layout puts that
        // view type at that index; a mismatch throws ClassCastException here.
        super(bindingComponent, root, 8
            , (AppBarLayout) bindings[2]
            , (Barrier) bindings[23]
            , (Guideline) bindings[32]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[11]
            , (MaterialButton) bindings[21]
            , (ImageView) bindings[25]
            , (ImageView) bindings[27]
            , (ImageView) bindings[29]
            , (AppCompatImageView) bindings[5]
            , (TextView) bindings[28]
            , (TextView) bindings[24]
            , (MaterialButton) bindings[8]
            , (TextView) bindings[26]
            , (MaterialButton) bindings[9]
            , (MaterialButton) bindings[10]
            , (NestedScrollView) bindings[22]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[30]
            , (MaterialButton) bindings[20]
            , (TextView) bindings[4]
            , (CheckBox) bindings[13]
            , (CheckBox) bindings[14]
            , (CheckBox) bindings[15]
            , (CheckBox) bindings[16]
            , (CheckBox) bindings[17]
            , (CheckBox) bindings[18]
            , (CheckBox) bindings[19]
            , (MaterialToolbar) bindings[3]
            , (Barrier) bindings[31]
            );
        // Each bound view's tag is cleared once mapBindings has located it. setRootTag then
        // associates root with this binding.
        this.appBar.setTag(null);
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        this.saveButton.setTag(null);
        this.backIcon.setTag(null);
        this.addButton.setTag(null);
        this.deleteButton.setTag(null);
        this.editButton.setTag(null);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        this.timeText.setTag(null);
        this.dayText.setTag(null);
        this.testButton.setTag(null);
        this.hintText.setTag(null);
        this.checkOne.setTag(null);
        this.checkTwo.setTag(null);
        this.checkThree.setTag(null);
        this.checkFour.setTag(null);
        this.checkFive.setTag(null);
        this.checkSix.setTag(null);
        this.checkSeven.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        this.dayToggle5 = new callback.CheckedChangeListener(this, 5);
        this.dayToggle1 = new callback.CheckedChangeListener(this, 1);
        this.dayToggle2 = new callback.CheckedChangeListener(this, 2);
        this.dayToggle3 = new callback.CheckedChangeListener(this, 3);
        this.dayToggle6 = new callback.CheckedChangeListener(this, 6);
        this.dayToggle4 = new callback.CheckedChangeListener(this, 4);
        this.dayToggle7 = new callback.CheckedChangeListener(this, 7);
        // Schedules the first executeBindings. invalidateAll replaces the initial −1 flags with
        // 0x200 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x200 is in every mask executeBindings tests, so
                // any pending bits are covered anyway, and the 0x200-only block re-attaches insets
                // and checkbox listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any bit is set until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 70 is the id of the viewModel variable. Any other id returns false, telling the caller
        // this layout has no such variable.
        if (70 == variableId) {
            setViewModel((MelnoVioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MelnoVioViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every mask except the 0x200-only setup mask. A new view model therefore
            // re-reads all values, moves each observer to the new model's LiveData and refreshes
            // every bound view, but leaves listeners and insets alone.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, whatever the handler is
        // called. Slot 1 holds getEndHour, 2 getStartMinute, 5 getEndMinute, 6 getStartHour and 7
        // getRepeatIntervalMs. An unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeReminderEvent((MutableLiveData<Resource<MelnoVioViewModel.Results>>) object, fieldId);
            case 1 :
                return onChangeTimeMinute((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeTimeHour((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeDaysList((MutableLiveData<List<Boolean>>) object, fieldId);
            case 4 :
                return onChangeReminderResource((MutableLiveData<Resource<MelnoVioViewModel.Results>>) object, fieldId);
            case 5 :
                return onChangeRepeatCount((MutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeSnoozeCount((MutableLiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeRecordId((MutableLiveData<Long>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId 0, and any other fieldId is ignored. Each handler sets
     * bit 1 << slot and returns true so the base class requests a rebind. Slot 0 is
     * getDeleteResult, which drives testButton's loading icon through mask 0x301.
     */
    private boolean onChangeReminderEvent(MutableLiveData<Resource<MelnoVioViewModel.Results>> ViewModelReminderEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is getEndHour. Its bit 0x2 pairs with slot 5's 0x20 in mask 0x322, so deleteButton's
     * end time is redrawn when either part changes.
     */
    private boolean onChangeTimeMinute(MutableLiveData<Integer> ViewModelTimeMinute, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is getStartMinute. Its bit 0x4 shares mask 0x344 with slot 6, because addButton's
     * text needs both start hour and minute.
     */
    private boolean onChangeTimeHour(MutableLiveData<Integer> ViewModelTimeHour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is getWeekdaysLiveData. Its bit 0x8 refreshes titleView's repeat-days text through
     * mask 0x308.
     */
    private boolean onChangeDaysList(MutableLiveData<List<Boolean>> ViewModelDaysList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is getSaveResult. Its bit 0x10 drives saveButton's loading icon through mask 0x310.
     */
    private boolean onChangeReminderResource(MutableLiveData<Resource<MelnoVioViewModel.Results>> ViewModelReminderResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepeatCount(MutableLiveData<Integer> ViewModelRepeatCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is getStartHour. When it emits, 0x40 & 0x344 is non-zero, so both start values are
     * re-read and addButton is redrawn. 0x40 & 0x322 is zero, so deleteButton is left untouched.
     */
    private boolean onChangeSnoozeCount(MutableLiveData<Integer> ViewModelSnoozeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is getRepeatIntervalMs. Its bit 0x80 feeds only editButton, through mask 0x380.
     */
    private boolean onChangeRecordId(MutableLiveData<Long> ViewModelRecordId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each checkbox listener calls here with the id it was built with, and id n sends the new
     * checked state to setWeekday(n − 1). For example, checkOne (id 1) writes index 0 and
     * checkSeven (id 7) writes index 6. If the view model is null, the toggle is dropped.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int flag, CompoundButton callbackArg_0, boolean callbackArg_1) {
        MelnoVioViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(flag) {
            // Cases follow the listener declaration order, not numeric order, but each one still
            // writes index id minus one.
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setWeekday(4, callbackArg_1);
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setWeekday(0, callbackArg_1);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setWeekday(1, callbackArg_1);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setWeekday(2, callbackArg_1);
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setWeekday(5, callbackArg_1);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setWeekday(3, callbackArg_1);
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setWeekday(6, callbackArg_1);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Mark the invalidated state as consumed.
        long dirtyFlags;
        // Snapshot and clear under the lock. A LiveData change that arrives while views are being
        // updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works against one view model.
        MelnoVioViewModel viewModel = this.mViewModel;
        // Defaults for skipped blocks or a null view model or LiveData. Each update block uses the
        // same mask as its read block, so a skipped read never pushes these defaults.
        Resource<MelnoVioViewModel.Results> viewModelTestStateGet = null;
        java.lang.Integer viewModelReminderHourGet = null;
        java.lang.Integer viewModelReminderMinuteGet = null;
        boolean viewModelRepeatEnabled = false;
        int viewModelRepeatCount = 0;
        java.util.List<java.lang.Boolean> viewModelDaysList = null;
        boolean viewModelIsNotifying = false;
        java.lang.String viewModelRepeatEnabledTitle = null;
        AgeInterval viewModelScreenDataCategory = null;
        java.lang.Integer viewModelTimeMinuteGet = null;
        java.lang.Integer viewModelTimeHourGet = null;
        java.util.List<java.lang.Boolean> viewModelRepeatDaysGet = null;
        Resource<MelnoVioViewModel.Results> viewModelSaveStateGet = null;
        java.lang.Long viewModelDurationGet = null;
        // Each read block re-registers its slot through updateLiveDataRegistration. After a
        // view-model swap the observer follows the new LiveData, and passing null (no view model)
        // drops the observation.
        if ((dirtyFlags & 0x301L) != 0) {
                LiveData<Resource<MelnoVioViewModel.Results>> viewModelTestState = null;
                if (viewModel != null) {
                    // read viewModel.getDeleteResult()
                    viewModelTestState = viewModel.getDeleteResult();
                }
                updateLiveDataRegistration(0, viewModelTestState);

                if (viewModelTestState != null) {
                    // read viewModel.getDeleteResult().getValue()
                    viewModelTestStateGet = viewModelTestState.getValue();
                }
            }
        // End hour and minute share one mask, so a change to either re-reads both and setTimeText
        // always gets a matching pair.
        if ((dirtyFlags & 0x322L) != 0) {
                LiveData<Integer> viewModelReminderHour = null;
                LiveData<Integer> viewModelReminderMinute = null;
                if (viewModel != null) {
                    // read viewModel.getEndHour()
                    viewModelReminderHour = viewModel.getEndHour();
                    // read viewModel.getEndMinute()
                    viewModelReminderMinute = viewModel.getEndMinute();
                }
                updateLiveDataRegistration(1, viewModelReminderHour);
                updateLiveDataRegistration(5, viewModelReminderMinute);

                if (viewModelReminderHour != null) {
                    // read viewModel.getEndHour().getValue()
                    viewModelReminderHourGet = viewModelReminderHour.getValue();
                }
                if (viewModelReminderMinute != null) {
                    // read viewModel.getEndMinute().getValue()
                    viewModelReminderMinuteGet = viewModelReminderMinute.getValue();
                }
            }
        // These getters are not LiveData and nothing observes them. They are re-read only on a
        // view-model swap (0x100) or a full invalidation (0x200), so a later change inside the
        // view model does not reach these views on its own.
        if ((dirtyFlags & 0x300L) != 0) {
                app.dogo.com.dogo_android.enums.BirthdayIntervalWrapper viewModelScreenData = null;
                if (viewModel != null) {
                    // read viewModel.isCreateMode()
                    viewModelRepeatEnabled = viewModel.isCreateMode();
                    // read viewModel.getDefaultIntervalHours()
                    viewModelRepeatCount = viewModel.getDefaultIntervalHours();
                    // read viewModel.getWeekdays()
                    viewModelDaysList = viewModel.getWeekdays();
                    // read viewModel.getScreenData()
                    viewModelScreenData = viewModel.getPropertyBundle().getBirthdayInterval();
                    // read viewModel.hasAnyWeekdaySelected()
                    viewModelIsNotifying = viewModel.hasAnyWeekdaySelected();
                }

                if ((dirtyFlags & 0x300L) != 0) {
                    if (viewModelRepeatEnabled) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read viewModel.isCreateMode() ? null : toolbar title string
                viewModelRepeatEnabledTitle = ((viewModelRepeatEnabled) ? (null) : (this.toolbar.getResources().getString(app.dogo.resources.ResourceIds2.reminderTitle)));
                // Built only when screen data exists. Otherwise the category stays null and
                // setBirthdayIntervalText receives null together with the interval hours.
                if (viewModelScreenData != null) {
                    // read viewModel.getScreenData().getCategory()
                    viewModelScreenDataCategory = new AgeInterval.CustomInterval(viewModelScreenData.getAgeInMonths());
                }
            }
        if ((dirtyFlags & 0x344L) != 0) {
                LiveData<Integer> viewModelTimeMinute = null;
                LiveData<Integer> viewModelTimeHour = null;
                if (viewModel != null) {
                    // read viewModel.getStartMinute()
                    viewModelTimeMinute = viewModel.getStartMinute();
                    // read viewModel.getStartHour()
                    viewModelTimeHour = viewModel.getStartHour();
                }
                updateLiveDataRegistration(2, viewModelTimeMinute);
                updateLiveDataRegistration(6, viewModelTimeHour);

                if (viewModelTimeMinute != null) {
                    // read viewModel.getStartMinute().getValue()
                    viewModelTimeMinuteGet = viewModelTimeMinute.getValue();
                }
                if (viewModelTimeHour != null) {
                    // read viewModel.getStartHour().getValue()
                    viewModelTimeHourGet = viewModelTimeHour.getValue();
                }
            }
        // Observes the weekday LiveData separately from the plain getWeekdays list read above, so
        // titleView tracks live changes while contentLayout does not.
        if ((dirtyFlags & 0x308L) != 0) {
                LiveData<List<Boolean>> viewModelRepeatDays = null;
                if (viewModel != null) {
                    // read viewModel.getWeekdaysLiveData()
                    viewModelRepeatDays = viewModel.getWeekdaysLiveData();
                }
                updateLiveDataRegistration(3, viewModelRepeatDays);

                if (viewModelRepeatDays != null) {
                    // read viewModel.getWeekdaysLiveData().getValue()
                    viewModelRepeatDaysGet = viewModelRepeatDays.getValue();
                }
            }
        if ((dirtyFlags & 0x310L) != 0) {
                LiveData<Resource<MelnoVioViewModel.Results>> viewModelSaveState = null;
                if (viewModel != null) {
                    // read viewModel.getSaveResult()
                    viewModelSaveState = viewModel.getSaveResult();
                }
                updateLiveDataRegistration(4, viewModelSaveState);

                if (viewModelSaveState != null) {
                    // read viewModel.getSaveResult().getValue()
                    viewModelSaveStateGet = viewModelSaveState.getValue();
                }
            }
        // Read only for editButton's duration text. A null view model leaves the duration null.
        if ((dirtyFlags & 0x380L) != 0) {
                LiveData<Long> viewModelDuration = null;
                if (viewModel != null) {
                    // read viewModel.getRepeatIntervalMs()
                    viewModelDuration = viewModel.getRepeatIntervalMs();
                }
                updateLiveDataRegistration(7, viewModelDuration);

                if (viewModelDuration != null) {
                    // read viewModel.getRepeatIntervalMs().getValue()
                    viewModelDurationGet = viewModelDuration.getValue();
                }
            }
        // 0x200 is set only in invalidateAll, so this block runs only on full invalidation. Inset
        // padding and the seven checkbox listeners are attached then and are kept across
        // view-model swaps.
        if ((dirtyFlags & 0x200L) != 0) {
                a6.ViewExtensions.setTopInsetPadding(this.appBar, null);
                a6.ViewExtensions.setTopInsetPadding(this.coordinatorRoot, null);
                a6.ViewExtensions.setBottomInsetPadding(this.constraintRoot, null);
                // The null third argument attaches no inverse-binding listener, so checked state
                // reaches the view model only through setWeekday.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkOne, this.dayToggle1, null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkTwo, this.dayToggle2, null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkThree, this.dayToggle3, null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkFour, this.dayToggle4, null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkFive, this.dayToggle5, null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkSix, this.dayToggle6, null);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkSeven, this.dayToggle7, null);
            }
        // With no view model, the defaults are pushed: false for both booleans, 0 interval hours,
        // and null for the weekday list, category and toolbar title.
        if ((dirtyFlags & 0x300L) != 0) {
                a6.ViewExtensions.setDayCheckBoxes(this.contentLayout, viewModelDaysList);
                a6.ViewExtensions.setVisibleIf(this.saveButton, viewModelIsNotifying);
                a6.ViewExtensions.setGoneIf(this.backIcon, viewModelRepeatEnabled);
                a6.ViewExtensions.setVisibleIf(this.timeText, viewModelRepeatEnabled);
                a6.ViewBindingAdapters.setBirthdayIntervalText(this.timeText, viewModelScreenDataCategory, viewModelRepeatCount);
                a6.ViewExtensions.setVisibleIf(this.dayText, viewModelRepeatEnabled);
                // testButton is also updated by the 0x301 block below, which sets its loading icon
                // from the delete result.
                this.testButton.setEnabled(viewModelRepeatEnabled);
                a6.ViewExtensions.setVisibleIf(this.hintText, viewModelRepeatEnabled);
                this.toolbar.setTitle(viewModelRepeatEnabledTitle);
            }
        if ((dirtyFlags & 0x308L) != 0) {
                a6.ViewExtensions.setRepeatDaysText(this.titleView, viewModelRepeatDaysGet);
            }
        if ((dirtyFlags & 0x310L) != 0) {
                a6.ViewExtensions.setLoadingIcon(this.saveButton, viewModelSaveStateGet);
            }
        if ((dirtyFlags & 0x344L) != 0) {
                // addButton shows the start hour and minute; deleteButton below shows the end
                // pair.
                binding.ViewBindings.setTimeText(this.addButton, viewModelTimeHourGet, viewModelTimeMinuteGet);
            }
        if ((dirtyFlags & 0x322L) != 0) {
                binding.ViewBindings.setTimeText(this.deleteButton, viewModelReminderHourGet, viewModelReminderMinuteGet);
            }
        if ((dirtyFlags & 0x380L) != 0) {
            a6.ViewExtensions.setButtonDurationText(this.editButton, viewModelDurationGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // testButton's loading icon follows getDeleteResult.
            a6.ViewExtensions.setLoadingIcon(this.testButton, viewModelTestStateGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.getDeleteResult()
        flag 1 (0x2L): viewModel.getEndHour()
        flag 2 (0x4L): viewModel.getStartMinute()
        flag 3 (0x8L): viewModel.getWeekdaysLiveData()
        flag 4 (0x10L): viewModel.getSaveResult()
        flag 5 (0x20L): viewModel.getEndMinute()
        flag 6 (0x40L): viewModel.getStartHour()
        flag 7 (0x80L): viewModel.getRepeatIntervalMs()
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.isCreateMode() is false
        flag 11 (0x800L): viewModel.isCreateMode() is true
    flag mapping end*/
}
