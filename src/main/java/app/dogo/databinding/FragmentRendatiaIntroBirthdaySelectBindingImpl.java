package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.adapters.DatePickerBindingAdapter;

import app.dogo.com.dogo_android.dogcreation.birthday.DogCreationBirthdayViewModel;
import app.dogo.com.dogo_android.profile.dogprofile.BirthdayState;

import resource.Resource;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

/**
 * Dirty bits: 0x1 is day, 0x2 is submitState, 0x4 is month, 0x8 is year, 0x10 is birthday and 0x20
 * is a full invalidation.
 */
public class FragmentRendatiaIntroBirthdaySelectBindingImpl extends BirthdayPickerBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Toolbar and texts have no expressions, so they are found by id in slots 3–5.
   */
  private static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(ViewIds.birthdayToolbar, 3);
    VIEW_IDS.put(ViewIds.birthdayText, 4);
    VIEW_IDS.put(ViewIds.birthdaySecondText, 5);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Two-way path: when the picker's day changes, the new day is written to the profile's day
   * LiveData. If birthday, its profile view model or the LiveData is null, the change is not
   * stored.
   */
  private InverseBindingListener dayListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.dayLiveData
      //         is viewModel.dayLiveData((Integer) value)
      int valueviewModelDayLiveDataGetValueInDatePickerGetDayOfMonth = datePicker.getDayOfMonth();
      // viewModel
      DogCreationBirthdayViewModel viewModel = birthday;
      // viewModel.dayLiveData
      MutableLiveData<Integer> viewModelDayLiveData = null;

            if (viewModel != null) {
                // read viewModel.dogProfile
                BirthdayState viewModelProfile = viewModel.getDogProfile();

                if (viewModelProfile != null) {
                    // read viewModel.dayLiveData
                    viewModelDayLiveData = viewModelProfile.getDayData();
                }
            }

            if (viewModelDayLiveData != null) {
                // read viewModel.dayLiveData.setValue((Integer) value)
                viewModelDayLiveData.setValue(valueviewModelDayLiveDataGetValueInDatePickerGetDayOfMonth);
            }
    }
  };
  /**
   * DatePicker.getMonth is zero-based, so monthLiveData holds 0 for January and 2 for March.
   */
  private InverseBindingListener monthListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.monthLiveData
      //         is viewModel.monthLiveData((Integer) value)
      int valueviewModelMonthLiveDataGetValueInDatePickerGetMonth = datePicker.getMonth();
      // viewModel
      DogCreationBirthdayViewModel viewModel = birthday;
      // viewModel.monthLiveData
      MutableLiveData<Integer> viewModelMonthLiveData = null;

            if (viewModel != null) {
                // read viewModel.dogProfile
                BirthdayState viewModelProfile = viewModel.getDogProfile();

                if (viewModelProfile != null) {
                    // read viewModel.monthLiveData
                    viewModelMonthLiveData = viewModelProfile.getMonthData();
                }
            }

            if (viewModelMonthLiveData != null) {
                // read viewModel.monthLiveData.setValue((Integer) value)
                viewModelMonthLiveData.setValue(valueviewModelMonthLiveDataGetValueInDatePickerGetMonth);
            }
    }
  };
  /**
   * Same write-back as day and month, for the picker's year.
   */
  private InverseBindingListener yearListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.yearLiveData
      //         is viewModel.yearLiveData((Integer) value)
      int valueviewModelYearLiveDataGetValueInDatePickerGetYear = datePicker.getYear();
      // viewModel
      DogCreationBirthdayViewModel viewModel = birthday;
      // viewModel.yearLiveData
      MutableLiveData<Integer> viewModelYearLiveData = null;

            if (viewModel != null) {
                // read viewModel.dogProfile
                BirthdayState viewModelProfile = viewModel.getDogProfile();

                if (viewModelProfile != null) {
                    // read viewModel.yearLiveData
                    viewModelYearLiveData = viewModelProfile.getYearData();
                }
            }

            if (viewModelYearLiveData != null) {
                // read viewModel.yearLiveData.setValue((Integer) value)
                viewModelYearLiveData.setValue(valueviewModelYearLiveDataGetValueInDatePickerGetYear);
            }
    }
  };
  /**
   * Starts with all bits set until the constructor's invalidateAll narrows it to 0x20.
   */
  private long dirtyFlags = -1L;

  public FragmentRendatiaIntroBirthdaySelectBindingImpl(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, INCLUDES, VIEW_IDS));
  }

  private FragmentRendatiaIntroBirthdaySelectBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Four observed LiveData fields: day is 0, submitState is 1, month is 2 and year is 3.
    super(component, root, 4
        , (DatePicker) bindings[1]
        , (Button) bindings[2]
        , (TextView) bindings[5]
        , (MaterialToolbar) bindings[3]
        , (TextView) bindings[4]
        );
    this.datePicker.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.confirmButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 70 is the variable id of birthday. Other ids return false.
    if (70 == variableId) {
      setBirthday((DogCreationBirthdayViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBirthday(DogCreationBirthdayViewModel Birthday) {
    this.birthday = Birthday;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 1 is submitState, not a date part. These ids must match the registration calls in
    // executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeDayLiveData((MutableLiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeSubmitState((MutableLiveData<Resource<java.lang.Boolean>>) object, fieldId);
      case 2 :
        return onChangeMonthLiveData((MutableLiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeYearLiveData((MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDayLiveData(MutableLiveData<java.lang.Integer> DayLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubmitState(MutableLiveData<Resource<java.lang.Boolean>> submitState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMonthLiveData(MutableLiveData<java.lang.Integer> MonthLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeYearLiveData(MutableLiveData<java.lang.Integer> YearLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock. A LiveData change that arrives mid-bind marks the next
      // pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int viewModelYearLiveData = 0;
    java.lang.Integer viewModelYearLiveDataGetValue = null;
    DogCreationBirthdayViewModel viewModel = this.birthday;
    BirthdayState viewModelProfile = null;
    int viewModelMonthLiveData = 0;
    MutableLiveData<java.lang.Integer> viewModelMonthLiveData1 = null;
    java.lang.Integer viewModelMonthLiveDataGetValue = null;
    int viewModelDayLiveData = 0;
    LiveData<Resource<java.lang.Boolean>> viewModelSubmitState = null;
    MutableLiveData<java.lang.Integer> viewModelYearLiveData1 = null;
    Resource<java.lang.Boolean> viewModelSubmitStateGetValue = null;
    MutableLiveData<java.lang.Integer> viewModelDayLiveData1 = null;
    java.lang.Integer viewModelDayLiveDataGetValue = null;

    if ((dirtyFlags & 0x3fL) != 0) {

        // 0x3d is 0x1|0x4|0x8|0x10|0x20. A change to any one date part re-reads all three, since
        // the picker is set from all of them at once.
        if ((dirtyFlags & 0x3dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.dogProfile
                    viewModelProfile = viewModel.getDogProfile();
                }
                if (viewModelProfile != null) {
                    // read viewModel.dayLiveData
                    viewModelDayLiveData1 = viewModelProfile.getDayData();
                    // read viewModel.monthLiveData
                    viewModelMonthLiveData1 = viewModelProfile.getMonthData();
                    // read viewModel.yearLiveData
                    viewModelYearLiveData1 = viewModelProfile.getYearData();
                }
            // Registration follows the current profile's LiveData objects. A null argument drops
            // the old observer.
            updateLiveDataRegistration(0, viewModelDayLiveData1);
            updateLiveDataRegistration(2, viewModelMonthLiveData1);
            updateLiveDataRegistration(3, viewModelYearLiveData1);

            if (viewModelDayLiveData1 != null) {
                // read viewModel.dayLiveData.value
                viewModelDayLiveDataGetValue = viewModelDayLiveData1.getValue();
            }
            if (viewModelMonthLiveData1 != null) {
                // read viewModel.monthLiveData.value
                viewModelMonthLiveDataGetValue = viewModelMonthLiveData1.getValue();
            }
            if (viewModelYearLiveData1 != null) {
                // read viewModel.yearLiveData.value
                viewModelYearLiveDataGetValue = viewModelYearLiveData1.getValue();
            }

            // unbox the values, null becomes 0
            viewModelDayLiveData = ViewDataBinding.safeUnbox(viewModelDayLiveDataGetValue);
            viewModelMonthLiveData = ViewDataBinding.safeUnbox(viewModelMonthLiveDataGetValue);
            viewModelYearLiveData = ViewDataBinding.safeUnbox(viewModelYearLiveDataGetValue);
        }
        // 0x32 is 0x2|0x10|0x20. Date changes do not re-read submitState.
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitState
                    viewModelSubmitState = viewModel.getSaveState();
                }
            updateLiveDataRegistration(1, viewModelSubmitState);

            if (viewModelSubmitState != null) {
                // read viewModel.submitState.value
                viewModelSubmitStateGetValue = viewModelSubmitState.getValue();
            }
        }
    }
    if ((dirtyFlags & 0x3dL) != 0) {
      // A null date value reaches the picker as 0 after unboxing, for example year 0 when
      // yearLiveData is empty.
      DatePickerBindingAdapter.setListeners(this.datePicker, viewModelYearLiveData, viewModelMonthLiveData, viewModelDayLiveData, null, yearListener, monthListener, dayListener);
    }
    // Only bit 0x20 selects this, and only invalidateAll sets it. The inset listener is therefore
    // set on the first bind, not on every change.
    if ((dirtyFlags & 0x20L) != 0) {
      ViewExtensions.setInsetPaddingListener(this.rootLayout, null);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      // The confirm button's loading icon follows submitState alone.
      ViewExtensions.setLoadingIcon(this.confirmButton, viewModelSubmitStateGetValue);
    }
  }
}
