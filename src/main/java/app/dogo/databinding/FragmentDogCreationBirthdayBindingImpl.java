package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.DatePickerBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dogo.com.dogo_android.dogcreation.birthday.DogCreationBirthdayViewModel;
import app.dogo.com.dogo_android.profile.dogprofile.BirthdayState;
import resource.Resource;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds the dog creation birthday screen. The date picker is bound both ways to the dog profile's
 * day, month and year, and the next button shows a loading icon from the save state; the fragment
 * writes the header with the dog's name.
 */
public class FragmentDogCreationBirthdayBindingImpl extends BirthdaySelectBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Slots 0 to 3 of the bindings array hold tagged views and slots 4 to 8 hold these ids,
		// which gives the count of 9 passed to mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.toolbar, 4);
		sViewsWithIds.put(ViewIds.toolbar_title, 5);
		sViewsWithIds.put(ViewIds.birthday_image, 6);
		sViewsWithIds.put(ViewIds.birthday_description, 7);
		sViewsWithIds.put(ViewIds.skip_button, 8);
	}

	/**
	 * Writes the picker's day back to the model. If the viewModel, the profile or the LiveData is
	 * null, the value is dropped without notice.
	 */
	private InverseBindingListener dayListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Writes the picked day back to viewModel.getDogProfile().getDayData()
			int day = FragmentDogCreationBirthdayBindingImpl.this.datePicker.getDayOfMonth();
			DogCreationBirthdayViewModel viewModel = FragmentDogCreationBirthdayBindingImpl.this.viewModel;
			if (viewModel != null) {
				BirthdayState dogProfile = viewModel.getDogProfile();
				if (dogProfile != null) {
					MutableLiveData<Integer> dayData = dogProfile.getDayData();
					if (dayData != null) {
						dayData.setValue(day);
					}
				}
			}
		}
	};
	private InverseBindingListener monthListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Writes the picked month back to viewModel.getDogProfile().getMonthData()
			int month = FragmentDogCreationBirthdayBindingImpl.this.datePicker.getMonth();
			DogCreationBirthdayViewModel viewModel = FragmentDogCreationBirthdayBindingImpl.this.viewModel;
			if (viewModel != null) {
				BirthdayState dogProfile = viewModel.getDogProfile();
				if (dogProfile != null) {
					MutableLiveData<Integer> monthData = dogProfile.getMonthData();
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
			// Writes the picked year back to viewModel.getDogProfile().getYearData()
			int year = FragmentDogCreationBirthdayBindingImpl.this.datePicker.getYear();
			DogCreationBirthdayViewModel viewModel = FragmentDogCreationBirthdayBindingImpl.this.viewModel;
			if (viewModel != null) {
				BirthdayState dogProfile = viewModel.getDogProfile();
				if (dogProfile != null) {
					MutableLiveData<Integer> yearData = dogProfile.getYearData();
					if (yearData != null) {
						yearData.setValue(year);
					}
				}
			}
		}
	};

	/**
	 * Dirty bits are 0x1 day, 0x2 result, 0x4 month, 0x8 year, 0x10 viewModel and 0x20 full
	 * invalidate. The field starts with every bit set, and the constructor's invalidateAll narrows
	 * it to 0x20, which every mask below includes.
	 */
	private long dirtyFlags = -1;
	@NonNull
	private final ConstraintLayout root;

	public FragmentDogCreationBirthdayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		// The flags are copied and cleared under the lock, so a change that arrives during this
		// pass marks a new pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		int intViewModelDay = 0;
		int intViewModelMonth = 0;
		int intViewModelYear = 0;
		Resource liveDataViewModelResult = null;
		DogCreationBirthdayViewModel viewModel = this.viewModel;

		// 63 covers all six bits. 61 is 0x1|0x4|0x8|0x10|0x20, so a change to the result alone
		// skips re-reading the date.
		if ((dirtyFlags & 63L) != 0) {
			if ((dirtyFlags & 61L) != 0) {
				BirthdayState viewModelDogProfile = null;
				LiveData<Integer> viewModelDay = null;
				LiveData<Integer> viewModelMonth = null;
				LiveData<Integer> viewModelYear = null;
				if (viewModel != null) {
					// read viewModel.getDogProfile()
					viewModelDogProfile = viewModel.getDogProfile();
				}
				if (viewModelDogProfile != null) {
					viewModelDay = viewModelDogProfile.getDayData();
					viewModelMonth = viewModelDogProfile.getMonthData();
					viewModelYear = viewModelDogProfile.getYearData();
				}
				// These slot numbers must match the cases in onFieldChange: 0 day, 2 month, 3
				// year. Registering null removes any observer left from an earlier LiveData.
				updateLiveDataRegistration(0, viewModelDay);
				updateLiveDataRegistration(2, viewModelMonth);
				updateLiveDataRegistration(3, viewModelYear);

				Integer viewModelDayValue = viewModelDay != null ? viewModelDay.getValue() : null;
				Integer viewModelMonthValue = viewModelMonth != null ? viewModelMonth.getValue() : null;
				Integer viewModelYearValue = viewModelYear != null ? viewModelYear.getValue() : null;

				// A null or unset value unboxes to 0, so the picker receives 0 for that part of
				// the date.
				intViewModelDay = ViewDataBinding.safeUnbox(viewModelDayValue);
				intViewModelMonth = ViewDataBinding.safeUnbox(viewModelMonthValue);
				intViewModelYear = ViewDataBinding.safeUnbox(viewModelYearValue);
			}
			// 50 is 0x2|0x10|0x20: a result change, a new viewModel, or a full invalidate.
			if ((dirtyFlags & 50L) != 0) {
				LiveData viewModelResult = null;
				if (viewModel != null) {
					// read viewModel.getSaveState()
					viewModelResult = viewModel.getSaveState();
				}
				updateLiveDataRegistration(1, viewModelResult);

				if (viewModelResult != null) {
					liveDataViewModelResult = (Resource) viewModelResult.getValue();
				}
			}
		}
		if ((dirtyFlags & 61L) != 0) {
			DatePickerBindingAdapter.setListeners(datePicker, intViewModelYear, intViewModelMonth, intViewModelDay,
						(android.widget.DatePicker.OnDateChangedListener) null, yearListener, monthListener, dayListener);
		}
		// Runs only on a full invalidate, so the inset padding is not reapplied on data changes.
		if ((dirtyFlags & 32L) != 0) {
			ViewExtensions.setTopInsetPadding(this.root, null);
		}
		if ((dirtyFlags & 50L) != 0) {
			ViewExtensions.setLoadingIcon(this.nextButton, liveDataViewModelResult);
		}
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
	public void invalidateAll() {
		synchronized(this) {
				// This replaces the flags instead of ORing them, because 0x20 alone already
				// selects every block in executeBindings.
				dirtyFlags = 32;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field ids follow the updateLiveDataRegistration slots. Any other id reports no
		// change.
		switch (localFieldId) {
			case 0: {
				return onChangeViewModelDay((MutableLiveData<Integer>) object, fieldId);
			}
			case 1: {
				return onChangeViewModelResult((MutableLiveData<Resource<Boolean>>) object, fieldId);
			}
			case 2: {
				return onChangeViewModelMonth((MutableLiveData<Integer>) object, fieldId);
			}
			case 3: {
				return onChangeViewModelYear((MutableLiveData<Integer>) object, fieldId);
			}
		}
		return false;
	}
	private boolean onChangeViewModelDay(MutableLiveData<Integer> viewModelDay, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
						dirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;

	}
	private boolean onChangeViewModelMonth(MutableLiveData<Integer> viewModelMonth, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
						dirtyFlags |= 0x4L;
				}
				return true;
		}
		return false;

	}
	private boolean onChangeViewModelYear(MutableLiveData<Integer> viewModelYear, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
						dirtyFlags |= 0x8L;
				}
				return true;
		}
		return false;

	}
	private boolean onChangeViewModelResult(MutableLiveData<Resource<Boolean>> viewModelResult, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
						dirtyFlags |= 0x2L;
				}
				return true;
		}
		return false;

	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// 70 is the variable id for viewModel. Any other id is rejected and returns false.
		if (70 == variableId) {
			setViewModel((DogCreationBirthdayViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable DogCreationBirthdayViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			// Setting 0x10 reruns every block that reads the viewModel.
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(70);
        super.requestRebind();
	}

	private FragmentDogCreationBirthdayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// 4 is the number of observed LiveData slots, 0 to 3.
		super(bindingComponent, root, 4, (DatePicker) bindings[2], (TextView) bindings[7], (ImageView) bindings[6], (Button) bindings[3], (TextView) bindings[1], (MaterialToolbar) bindings[4], (TextView) bindings[5], (Button) bindings[8]);
		this.datePicker.setTag(null);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.nextButton.setTag(null);
		this.headerText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
	}

}
