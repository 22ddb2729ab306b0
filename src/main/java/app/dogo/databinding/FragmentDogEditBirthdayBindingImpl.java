package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.com.dogo_android.profile.dogprofile.DogProfileViewModel;
import app.dogo.com.dogo_android.profile.dogprofile.edit.birthday.DogPreviewBirthdayViewModel;
import androidx.databinding.adapters.DatePickerBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import resource.Resource;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

/**
 * Two-way date binding. The picker shows day, month and year from the profile LiveData, and the
 * three listeners below write user changes back.
 */
public class FragmentDogEditBirthdayBindingImpl extends BirthdayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 4);
    }

    // Inverse bindings: write the picked date back into the profile's LiveData
    private InverseBindingListener dayListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If any link in the birthday → profile view model → LiveData chain is null, the
            // change is dropped.
            int dayOfMonth = FragmentDogEditBirthdayBindingImpl.this.datePicker.getDayOfMonth();
            DogPreviewBirthdayViewModel birthday = FragmentDogEditBirthdayBindingImpl.this.birthday;
            if (birthday != null) {
                DogProfileViewModel profileViewModel = birthday.getBirthdayState();
                if (profileViewModel != null) {
                    MutableLiveData<java.lang.Integer> day = profileViewModel.getDay();
                    if (day != null) {
                        day.setValue(dayOfMonth);
                    }
                }
            }
        }
    };
    private InverseBindingListener monthListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // DatePicker months run 0–11 and are stored unchanged. The LiveData therefore holds
            // the same 0-based month that is fed back to the picker.
            int month = FragmentDogEditBirthdayBindingImpl.this.datePicker.getMonth();
            DogPreviewBirthdayViewModel birthday = FragmentDogEditBirthdayBindingImpl.this.birthday;
            if (birthday != null) {
                DogProfileViewModel profileViewModel = birthday.getBirthdayState();
                if (profileViewModel != null) {
                    MutableLiveData<java.lang.Integer> monthData = profileViewModel.getMonth();
                    if (monthData != null) {
                        monthData.setValue(month);
                    }
                }
            }
        }
    };
    private InverseBindingListener yearListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int year = FragmentDogEditBirthdayBindingImpl.this.datePicker.getYear();
            DogPreviewBirthdayViewModel birthday = FragmentDogEditBirthdayBindingImpl.this.birthday;
            if (birthday != null) {
                DogProfileViewModel profileViewModel = birthday.getBirthdayState();
                if (profileViewModel != null) {
                    MutableLiveData<java.lang.Integer> yearData = profileViewModel.getYear();
                    if (yearData != null) {
                        yearData.setValue(year);
                    }
                }
            }
        }
    };

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public FragmentDogEditBirthdayBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,
                root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDogEditBirthdayBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        // Four observed LiveData slots, by local field id: 0 day, 1 save result, 2 month, 3 year.
        // There are five view slots, with the toolbar at 4.
        super(bindingComponent, root, 4, (DatePicker) bindings[2], (Button) bindings[3],
                (TextView) bindings[1], (MaterialToolbar) bindings[4]);
        mDirtyFlags = -1L;
        this.datePicker.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-rebind bit. Every block in executeBindings includes it in its mask,
            // so a full rebind refreshes every view.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 65 sets name and 70 sets birthday. Any other id returns false.
        if (65 == variableId) {
            setName((String) variable);
        } else if (70 == variableId) {
            setBirthday((DogPreviewBirthdayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setBirthday(@Nullable DogPreviewBirthdayViewModel Birthday) {
        this.birthday = Birthday;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // These ids must match the updateLiveDataRegistration calls in executeBindings: 0 day, 1
        // save result, 2 month, 3 year.
        switch (localFieldId) {
            case 0:
                return onChangeDay(
                        (MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeSaveEnabled(
                        (MutableLiveData<Resource<java.lang.Boolean>>) object,
                        fieldId);
            case 2:
                return onChangeMonth(
                        (MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeYear(
                        (MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDay(MutableLiveData<java.lang.Integer> BirthdayViewModeldayInt,
            int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Marking its bit makes the next pass
        // re-read it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSaveEnabled(
            MutableLiveData<Resource<java.lang.Boolean>> viewModelSaveEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMonth(
            MutableLiveData<java.lang.Integer> BirthdayViewModelmonthInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeYear(
            MutableLiveData<java.lang.Integer> BirthdayViewModelyearInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock, so flags set concurrently after this point
        // are kept for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals, so a setter running during this pass cannot mix old
        // and new values.
        java.lang.String name = this.name;
        DogPreviewBirthdayViewModel birthday = this.birthday;
        int birthdayViewModelGetDayIntValue = 0;
        int birthdayViewModelGetMonthIntValue = 0;
        int birthdayViewModelGetYearIntValue = 0;
        Resource<java.lang.Boolean> birthdayViewModelGetSaveEnabledValue = null;

        // Flags 0x1-0x8: observed LiveData, 0x10: name, 0x20: birthday, 0x40: full rebind
        if ((dirtyFlags & 0x6fL) != 0) {

            // 0x6d = 0x40|0x20|0x8|0x4|0x1. A full rebind, a new birthday, or a day, month or year
            // change re-reads the date.
            if ((dirtyFlags & 0x6dL) != 0) {
                DogProfileViewModel birthdayViewModel = null;
                if (birthday != null) {
                    birthdayViewModel = birthday.getBirthdayState();
                }

                LiveData<java.lang.Integer> birthdayViewModeldayInt = null;
                LiveData<java.lang.Integer> birthdayViewModelmonthInt = null;
                LiveData<java.lang.Integer> birthdayViewModelyearInt = null;
                if (birthdayViewModel != null) {
                    birthdayViewModeldayInt = birthdayViewModel.getDay();
                    birthdayViewModelmonthInt = birthdayViewModel.getMonth();
                    birthdayViewModelyearInt = birthdayViewModel.getYear();
                }
                // Re-registering moves observation to the current profile's LiveData. Passing null
                // drops the old observer.
                updateLiveDataRegistration(0, birthdayViewModeldayInt);
                updateLiveDataRegistration(2, birthdayViewModelmonthInt);
                updateLiveDataRegistration(3, birthdayViewModelyearInt);

                java.lang.Integer birthdayViewModelDayInt = birthdayViewModeldayInt != null ? birthdayViewModeldayInt.getValue() : null;
                java.lang.Integer birthdayViewModelMonthInt = birthdayViewModelmonthInt != null ? birthdayViewModelmonthInt.getValue() : null;
                java.lang.Integer birthdayViewModelYearInt = birthdayViewModelyearInt != null ? birthdayViewModelyearInt.getValue() : null;

                // safeUnbox turns a missing value into 0, so an unset date reaches the picker as
                // year 0, month 0, day 0.
                birthdayViewModelGetDayIntValue = ViewDataBinding.safeUnbox(birthdayViewModelDayInt);
                birthdayViewModelGetMonthIntValue = ViewDataBinding.safeUnbox(birthdayViewModelMonthInt);
                birthdayViewModelGetYearIntValue = ViewDataBinding.safeUnbox(birthdayViewModelYearInt);
            }
            // 0x62 = 0x40|0x20|0x2. A full rebind, a new birthday, or a save-result change
            // refreshes the button.
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<Resource<java.lang.Boolean>> birthdayViewModelSaveEnabled = null;
                if (birthday != null) {
                    birthdayViewModelSaveEnabled = birthday.getSaveResults();
                }
                updateLiveDataRegistration(1, birthdayViewModelSaveEnabled);

                birthdayViewModelGetSaveEnabledValue = birthdayViewModelSaveEnabled != null ? birthdayViewModelSaveEnabled.getValue() : null;
            }
        }

        if ((dirtyFlags & 0x6dL) != 0) {
            // The picker takes year, month, day in that order, followed by the three write-back
            // listeners.
            DatePickerBindingAdapter.setListeners(this.datePicker, birthdayViewModelGetYearIntValue,
                    birthdayViewModelGetMonthIntValue, birthdayViewModelGetDayIntValue, null, this.yearListener,
                    this.monthListener, this.dayListener);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The inset padding listener is attached only on a full rebind.
            ViewExtensions.setInsetPaddingListener(this.rootLayout, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewExtensions.setLoadingIcon(this.saveButton, birthdayViewModelGetSaveEnabledValue);
        }
        // 0x50 = 0x40|0x10. The title refreshes only on a full rebind or a new name. Date and save
        // changes leave it alone.
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, name);
        }
    }
}
