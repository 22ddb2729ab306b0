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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dogo.com.dogo_android.profile.dogprofile.namedialog.EnterNameViewModel;
import app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters;

import androidx.databinding.adapters.TextViewBindingAdapter;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;
import livedata.SingleLiveEvent;
import resource.Resource;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Dirty bits: 0x1 error LiveData, 0x2 code input, 0x4 submit state, 0x8 view model, 0x10 full
 * rebind. Each update in executeBindings() tests its own bit together with 0x8 and 0x10.
 */
public class DialogAddNameBindingImpl extends NameDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with ids fill slots 4 and 5 of the bindings array. mapBindings fills the other
        // slots.
        sViewsWithIds.put(ViewIds.nameDialogText, 4);
        sViewsWithIds.put(ViewIds.nameDialogButton, 5);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    // Writes text typed into nameInput back to viewModel.getCodeInput()
    private InverseBindingListener codeInputListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            // The view model is looked up on each change, so one set after the watcher was
            // attached still gets the text. With no view model or no code input LiveData, the text
            // is dropped.
            EnterNameViewModel viewModel = DialogAddNameBindingImpl.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelCodeInput = viewModel.getCodeInput();
                if (viewModelCodeInput != null) {
                    viewModelCodeInput.setValue(callbackArg_0);
                }
            }
        }
    };
    // bits of pending changes, read and cleared in executeBindings()
    private long mDirtyFlags = -1L;

    public DialogAddNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array length, one past the highest slot (5).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }
    private DialogAddNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (Button) bindings[5]
            , (TextInputLayout) bindings[1]
            , (TextInputEditText) bindings[2]
            , (Button) bindings[3]
            , (TextView) bindings[4]
            );
        this.nameLayout.setTag(null);
        this.nameInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because a full rebind (0x10) covers every other
                // bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0 :
                // The index is the slot passed to updateLiveDataRegistration in executeBindings().
                return onChangeErrorEvent((SingleLiveEvent<Throwable>) object, fieldId);
            case 1 :
                return onChangeCodeInput((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeSubmitState((MutableLiveData<Resource<EnterNameViewModel.Results>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorEvent(SingleLiveEvent<Throwable> ErrorEvent, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other id returns false and nothing is
        // rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCodeInput(MutableLiveData<String> CodeInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitState(MutableLiveData<Resource<EnterNameViewModel.Results>> SubmitState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EnterNameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every mask in executeBindings(), so a new view model re-reads and re-registers
            // all three LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 70 is the view model variable id. Any other id returns false to report it was not
        // handled.
        if (70 == variableId) {
            setViewModel((EnterNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EnterNameViewModel viewModel = this.mViewModel;
        Throwable error = null;
        String codeInputValue = null;
        boolean hasCodeInput = false;
        Resource<EnterNameViewModel.Results> submitStateValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Throwable> onError = null;
                if (viewModel != null) {
                    onError = viewModel.getOnError();
                }
                // Registering null when there is no view model stops observing the previous
                // LiveData in slot 0.
                updateLiveDataRegistration(0, onError);

                if (onError != null) {
                    error = onError.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> codeInput = null;
                if (viewModel != null) {
                    codeInput = viewModel.getCodeInput();
                }
                updateLiveDataRegistration(1, codeInput);

                if (codeInput != null) {
                    codeInputValue = codeInput.getValue();
                }

                // A null value counts as non-empty. So "" disables the button, while "Rex" or null
                // enables it.
                boolean codeInputEmpty = codeInputValue != null ? codeInputValue.isEmpty() : false;
                hasCodeInput = !codeInputEmpty;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<Resource<EnterNameViewModel.Results>> submitState = null;
                if (viewModel != null) {
                    submitState = viewModel.getResultState();
                }
                updateLiveDataRegistration(2, submitState);

                if (submitState != null) {
                    submitStateValue = submitState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            SubscriptionBindingAdapters.setupErrorHandling(this.nameLayout, error);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, codeInputValue);
            this.cancelButton.setEnabled(hasCodeInput);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The watcher is attached only on a full rebind, not on a view model change, because
            // the listener finds the view model itself.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, codeInputListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewExtensions.setLoadingIcon(this.cancelButton, submitStateValue);
        }
    }
}
