package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dogo.com.dogo_android.profile.information.ProfileInformationViewModel;
import callback.ClickHandler;
import resource.Resource;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the profile information form. The name and email inputs are bound both ways, and the save
 * button gets a click handler and a loading icon.
 */
public class FragmentUserInformationBindingImpl extends ProfileInformationBinding implements ClickHandler.Listener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.toolbar, 4);
		sViewsWithIds.put(ViewIds.first_field_layout, 5);
		sViewsWithIds.put(ViewIds.profile_title, 6);
		sViewsWithIds.put(ViewIds.second_field_layout, 7);
		sViewsWithIds.put(ViewIds.profile_description, 8);
	}

	/**
	 * Writes the typed name to viewModel.getUserName(), but only when both the viewModel and its
	 * LiveData are non-null.
	 */
	private InverseBindingListener nameListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Writes the typed text back to viewModel.getUserName()
			String nameInputText = TextViewBindingAdapter.getTextString(FragmentUserInformationBindingImpl.this.nameInput);
			ProfileInformationViewModel viewModel = FragmentUserInformationBindingImpl.this.viewModel;
			if (viewModel != null) {
				MutableLiveData<String> nameData = viewModel.getUserName();
				if (nameData != null) {
					nameData.setValue(nameInputText);
				}
			}
		}
	};
	private InverseBindingListener emailListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Writes the typed text back to viewModel.getUserEmail()
			String emailInputText = TextViewBindingAdapter.getTextString(FragmentUserInformationBindingImpl.this.emailInput);
			ProfileInformationViewModel viewModel = FragmentUserInformationBindingImpl.this.viewModel;
			if (viewModel != null) {
				MutableLiveData<String> emailData = viewModel.getUserEmail();
				if (emailData != null) {
					emailData.setValue(emailInputText);
				}
			}
		}
	};

	/**
	 * Dirty bits are 0x1 email, 0x2 name, 0x4 result, 0x8 viewModel and 0x10 full invalidate.
	 */
	private long dirtyFlags = -1;
	@NonNull
	private final ConstraintLayout root;
	/**
	 * Created once in the constructor and attached to the save button only on a full invalidate.
	 */
	private final View.OnClickListener clickListener;

	public FragmentUserInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String viewModelEmailValue = null;
		String viewModelNameValue = null;
		Resource liveDataViewModelResult = null;
		ProfileInformationViewModel viewModel = this.viewModel;

		// 25 is 0x1|0x8|0x10 (email), 26 is 0x2|0x8|0x10 (name) and 28 is 0x4|0x8|0x10 (result).
		if ((dirtyFlags & 31L) != 0) {
			if ((dirtyFlags & 25L) != 0) {
				LiveData<String> viewModelEmail = null;
				if (viewModel != null) {
					// read viewModel.getUserEmail()
					viewModelEmail = viewModel.getUserEmail();
				}
				// Slot 0 must match case 0 in onFieldChange. Likewise, name uses slot 1 and result
				// uses slot 2.
				updateLiveDataRegistration(0, viewModelEmail);

				if (viewModelEmail != null) {
					viewModelEmailValue = viewModelEmail.getValue();
				}
			}
			if ((dirtyFlags & 26L) != 0) {
				LiveData<String> viewModelName = null;
				if (viewModel != null) {
					// read viewModel.getUserName()
					viewModelName = viewModel.getUserName();
				}
				updateLiveDataRegistration(1, viewModelName);

				if (viewModelName != null) {
					viewModelNameValue = viewModelName.getValue();
				}
			}
			if ((dirtyFlags & 28L) != 0) {
				LiveData viewModelResult = null;
				if (viewModel != null) {
					// read viewModel.getResult()
					viewModelResult = viewModel.getResult();
				}
				updateLiveDataRegistration(2, viewModelResult);

				if (viewModelResult != null) {
					liveDataViewModelResult = (Resource) viewModelResult.getValue();
				}
			}
		}
		if ((dirtyFlags & 26L) != 0) {
			// On the first pass the name text is set before its watcher is attached, but the email
			// text is set after its watcher. So only the initial email text can reach its inverse
			// listener.
			TextViewBindingAdapter.setText(this.nameInput, viewModelNameValue);
		}
		// Runs only on a full invalidate. The watchers, IME option, inset padding and click
		// listener are attached once, not on every data change.
		if ((dirtyFlags & 16L) != 0) {
			TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null,
						(TextViewBindingAdapter.AfterTextChanged)null, nameListener);
			ViewExtensions.setTopInsetPadding(this.root, null);
			ViewExtensions.setImeOptionsIfValid(this.emailInput, 6);
			TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null,
						(TextViewBindingAdapter.AfterTextChanged)null, emailListener);
			this.saveButton.setOnClickListener(this.clickListener);
		}
		if ((dirtyFlags & 25L) != 0) {
			TextViewBindingAdapter.setText(this.emailInput, viewModelEmailValue);
		}
		if ((dirtyFlags & 28L) != 0) {
			ViewExtensions.setLoadingIcon(this.saveButton, liveDataViewModelResult);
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
				// This replaces the flags. 0x10 is in every mask, so this value alone forces a
				// full bind.
				dirtyFlags = 16;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
			}
			case 1: {
				return onChangeViewModelName((MutableLiveData<String>) object, fieldId);
			}
			case 2: {
				return onChangeViewModelResult((MutableLiveData<Resource<Boolean>>) object, fieldId);
			}
		}
		return false;
	}
	private boolean onChangeViewModelEmail(MutableLiveData<String> viewModelEmail, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
						dirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;

	}
	private boolean onChangeViewModelName(MutableLiveData<String> viewModelName, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
						dirtyFlags |= 0x2L;
				}
				return true;
		}
		return false;

	}
	private boolean onChangeViewModelResult(MutableLiveData<Resource<Boolean>> viewModelResult, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized(this) {
						dirtyFlags |= 0x4L;
				}
				return true;
		}
		return false;

	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// 70 is the variable id for viewModel. Any other id returns false.
		if (70 == variableId) {
			setViewModel((ProfileInformationViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable ProfileInformationViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(70);
        super.requestRebind();
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View view) {
		ProfileInformationViewModel viewModel = this.viewModel;
		if (viewModel != null) {
			viewModel.saveUserInformation();
		}
	}

	private FragmentUserInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// 3 is the number of observed LiveData slots, 0 to 2.
		super(bindingComponent, root, 3, (TextInputEditText) bindings[2], (TextView) bindings[8], (TextInputLayout) bindings[7], (TextInputLayout) bindings[5], (TextInputEditText) bindings[1], (TextView) bindings[6], (Button) bindings[3], (MaterialToolbar) bindings[4]);
		this.nameInput.setTag(null);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.emailInput.setTag(null);
		this.saveButton.setTag(null);
        setRootTag(root);
		// Built before invalidateAll so that the first bind has a listener to attach.
		this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
	}

}
