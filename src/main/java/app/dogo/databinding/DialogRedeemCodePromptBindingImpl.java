package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds RedeemCodeViewModel's result, onError and codeInput to the views. Each source owns one bit
 * in mDirtyFlags, as listed in the flag mapping at the end of the class.
 */
public class DialogRedeemCodePromptBindingImpl extends RedeemCodeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The values 4 and 5 are indexes into the bindings array. They must match the constructor
        // casts: bindings[4] is a TextView and bindings[5] is a Button.
        sViewsWithIds.put(app.dogo.resources.ViewIds.redeemTitle, 4);
        sViewsWithIds.put(app.dogo.resources.ViewIds.redeemSecondaryButton, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener codeInputCallback = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits codeInput. If the view model or its codeInput is null, the
        // edited text is dropped without an error.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.codeInput
            java.lang.String codeInputValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeInput);
            // viewModel.codeInput
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeInput = null;
            // viewModel
            app.dogo.com.dogo_android.subscription.original.redeemcoupon.RedeemCodeViewModel viewModel = DialogRedeemCodePromptBindingImpl.this.viewModel;



            if ((viewModel) != null) {
                // read viewModel.codeInput
                viewModelCodeInput = viewModel.getCodeInput();
            }
            if (viewModelCodeInput != null) {
                // write viewModel.codeInput
                viewModelCodeInput.setValue(codeInputValue);
            }
        }
    };
    // state
    private long mDirtyFlags = -1;
    public DialogRedeemCodePromptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the number of binding slots, indexes 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogRedeemCodePromptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields. It matches cases 0 to 2 in E.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.codeInputLayout.setTag(null);
        this.codeInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scanButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the initial-pass bit. Every read mask in executeBindings() includes it (0x19, 0x1a,
                // 0x1c), so this one bit forces a full rebind.
                mDirtyFlags = 0x10L;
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
        // localFieldId matches the first argument passed to S in executeBindings(). Only fieldId 0 sets a dirty
        // bit; any other id returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeResult((androidx.lifecycle.MutableLiveData<resource.Resource<app.dogo.com.dogo_android.repository.domain.Coupon>>) object, fieldId);
            case 1 :
                return onChangeError((androidx.lifecycle.MutableLiveData<java.lang.Throwable>) object, fieldId);
            case 2 :
                return onChangeCodeInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResult(androidx.lifecycle.MutableLiveData<resource.Resource<app.dogo.com.dogo_android.repository.domain.Coupon>> ViewModelResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(androidx.lifecycle.MutableLiveData<java.lang.Throwable> ViewModelOnError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCodeInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCodeInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 70 is accepted. Any other id returns false so the caller knows it was
        // not handled.
        if (70 == variableId) {
            setViewModel((app.dogo.com.dogo_android.subscription.original.redeemcoupon.RedeemCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.dogo.com.dogo_android.subscription.original.redeemcoupon.RedeemCodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every read mask, so replacing the view model re-reads result, onError
            // and codeInput.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while executeBindings() runs
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Throwable viewModelOnErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Throwable> viewModelOnError = null;
        resource.Resource<app.dogo.com.dogo_android.repository.domain.Coupon> viewModelResultGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCodeInput = null;
        java.lang.String viewModelCodeInputGetValue = null;
        app.dogo.com.dogo_android.subscription.original.redeemcoupon.RedeemCodeViewModel viewModel = this.viewModel;
        boolean viewModelCodeInputGetValueIsEmpty = false;
        androidx.lifecycle.LiveData<resource.Resource<app.dogo.com.dogo_android.repository.domain.Coupon>> viewModelResult = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is result (0x1), viewModel (0x8) and the initial pass (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.result
                        viewModelResult = viewModel.getResult();
                    }
                    updateLiveDataRegistration(0, viewModelResult);


                    if (viewModelResult != null) {
                        // read viewModel.result.getValue()
                        viewModelResultGetValue = viewModelResult.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onError
                        viewModelOnError = viewModel.getOnError();
                    }
                    updateLiveDataRegistration(1, viewModelOnError);


                    if (viewModelOnError != null) {
                        // read viewModel.onError.getValue()
                        viewModelOnErrorGetValue = viewModelOnError.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.codeInput
                        viewModelCodeInput = viewModel.getCodeInput();
                    }
                    updateLiveDataRegistration(2, viewModelCodeInput);


                    if (viewModelCodeInput != null) {
                        // read viewModel.codeInput.getValue()
                        viewModelCodeInputGetValue = viewModelCodeInput.getValue();
                    }


                    // Despite its name, this is true unless the text is exactly empty. For
                    // example, null gives true, "" gives false and "abc" gives true. The value
                    // becomes redeemButton's enabled state.
                    viewModelCodeInputGetValueIsEmpty = !(viewModelCodeInputGetValue != null ? viewModelCodeInputGetValue.isEmpty() : false);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters.setupErrorHandling(this.codeInputLayout, viewModelOnErrorGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, viewModelCodeInputGetValue);
            this.redeemButton.setEnabled(viewModelCodeInputGetValueIsEmpty);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener is attached only on the initial pass. It reads this.viewModel when each
            // edit happens, so a later setViewModel does not need to attach it again.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeInputCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // viewModelResultGetValue is null whenever the view model or its result is null.
            a6.ViewExtensions.setLoadingIcon(this.redeemButton, viewModelResultGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.result
        flag 1 (0x2L): viewModel.onError
        flag 2 (0x4L): viewModel.codeInput
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
