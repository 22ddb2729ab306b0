package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dogo.resources.StringIds;

import a6.ViewExtensions;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the login form's three text fields two-way to the provider handler's LiveData, shows their
 * error texts and sends submit taps to onSubmit(). Dirty bits: 0x1 to 0x20 follow LiveData slots 0
 * to 5, 0x40 is loginViewModel, 0x80 is providerHandler and 0x100 is a full rebind.
 */
public class FragmentLoginRegistrationBindingImpl extends app.dogo.databinding.LoginLayoutBinding implements callback.ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the toolbar is found by id, and it lands in slot 9, so mapBindings needs at least
        // 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.toolbar, 9);
    }
    // views
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText emailInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText passwordInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText confirmInput;
    // listeners
    private final android.view.View.OnClickListener mClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The handler is read when the change fires, not when the listener is built. Text typed
        // while providerHandler or its LiveData is null is dropped.
        @Override
        public void onChange() {
            // writes the typed e-mail back into providerHandler.getEmail()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            app.dogo.com.dogo_android.login_v2.LoginViewModel providerHandler = FragmentLoginRegistrationBindingImpl.this.providerHandler;
            if (providerHandler != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> email = providerHandler.getEmail();
                if (email != null) {
                    email.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener passwordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Works like the e-mail listener: with no handler or no password LiveData, the typed text
        // goes nowhere.
        @Override
        public void onChange() {
            // writes the typed password back into providerHandler.getPassword()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            app.dogo.com.dogo_android.login_v2.LoginViewModel providerHandler = FragmentLoginRegistrationBindingImpl.this.providerHandler;
            if (providerHandler != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> password = providerHandler.getPassword();
                if (password != null) {
                    password.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener confirmInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Works like the e-mail listener: with no handler or no confirmation LiveData, the typed
        // text goes nowhere.
        @Override
        public void onChange() {
            // writes the typed confirmation back into providerHandler.getConfirmPassword()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmInput);
            app.dogo.com.dogo_android.login_v2.LoginViewModel providerHandler = FragmentLoginRegistrationBindingImpl.this.providerHandler;
            if (providerHandler != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> confirmPassword = providerHandler.getConfirmPassword();
                if (confirmPassword != null) {
                    confirmPassword.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree once and fills 10 slots. Slot 0 is the root, slots 1 to 8
     * are tagged views and slot 9 is the toolbar.
     */
    public FragmentLoginRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLoginRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData slots watched in executeBindings (0 to 5). The slot index
        // picked for each view must match this parameter order.
        super(bindingComponent, root, 6
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[9]
            );
        // Clears the tags that marked these views for mapBindings. setRootTag then ties the root
        // view to this binding.
        this.emailLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.emailInput = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.emailInput.setTag(null);
        this.passwordInput = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.passwordInput.setTag(null);
        this.confirmInput = (com.google.android.material.textfield.TextInputEditText) bindings[6];
        this.confirmInput.setTag(null);
        this.passwordLayout.setTag(null);
        this.confirmPasswordLayout.setTag(null);
        this.submitButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags instead of OR-ing is enough because every mask in
                // executeBindings contains 0x100. For example, 0x100 & 0x181 != 0, so each block
                // runs.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or LiveData change until executeBindings takes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false and the value is not stored.
        boolean variableSet = true;
        if (6 == variableId) {
            setLoginViewModel((app.dogo.com.dogo_android.login_v2.LoginActionListener) variable);
        }
        else if (70 == variableId) {
            setProviderHandler((app.dogo.com.dogo_android.login_v2.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable app.dogo.com.dogo_android.login_v2.LoginActionListener LoginViewModel) {
        this.loginViewModel = LoginViewModel;
        synchronized(this) {
            // 0x40 only feeds the terms-and-privacy text (mask 0x140). No LiveData of
            // loginViewModel is watched.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        // requestRebind defers executeBindings, so several setter calls in a row end up in a
        // single pass.
        super.requestRebind();
    }
    @Override
    public void setProviderHandler(@Nullable app.dogo.com.dogo_android.login_v2.LoginViewModel ProviderHandler) {
        this.providerHandler = ProviderHandler;
        synchronized(this) {
            // 0x80 is in every LiveData mask. A new handler re-reads and re-registers all six
            // LiveData, and a null handler registers null in each slot.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n of updateLiveDataRegistration maps to dirty bit 1<<n: 0 emailError → 0x1, 1
        // password → 0x2, 2 confirmPasswordError → 0x4, 3 email → 0x8, 4 passwordError → 0x10, 5
        // confirmPassword → 0x20. The bit each case sets is what decides which views refresh.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeEmailText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSuccessState((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePasswordText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeErrorState((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeMessageText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> LoadingState, int fieldId) {
        // fieldId 0 stands for the whole value. Any other id leaves the flags untouched and
        // reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailText(androidx.lifecycle.MutableLiveData<java.lang.String> EmailText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorState(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ErrorState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordText(androidx.lifecycle.MutableLiveData<java.lang.String> PasswordText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSuccessState(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> SuccessState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageText(androidx.lifecycle.MutableLiveData<java.lang.String> MessageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // providerHandler
        app.dogo.com.dogo_android.login_v2.LoginViewModel providerHandler = FragmentLoginRegistrationBindingImpl.this.providerHandler;
        // providerHandler != null
        boolean providerHandlerJavaLangObjectNull = false;

        // With no handler set, the tap does nothing.
        providerHandlerJavaLangObjectNull = (providerHandler) != (null);
        if (providerHandlerJavaLangObjectNull) {

            providerHandler.onSubmit();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while this pass
        // runs sets fresh bits. That change then starts another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so every block in this pass sees the same objects.
        app.dogo.com.dogo_android.login_v2.LoginActionListener loginViewModel = this.loginViewModel;
        app.dogo.com.dogo_android.login_v2.LoginViewModel providerHandler = FragmentLoginRegistrationBindingImpl.this.providerHandler;
        java.lang.String emailLayoutAndroidViewViewGetResourcesGetStringEmailAddressInvalid = null;
        java.lang.String passwordTextString = null;
        java.lang.String confirmPasswordLayoutAndroidViewViewGetResourcesGetStringPasswordsDonTMatch = null;
        java.lang.String emailText = null;
        java.lang.String passwordLayoutAndroidViewViewGetResourcesGetStringPasswordTooShort = null;
        java.lang.String confirmText = null;
        boolean confirmTextNotEmpty = false;

        // 0x1bf is every bit except 0x40. When only loginViewModel changed, none of the LiveData
        // are read.
        if ((dirtyFlags & 0x1bfL) != 0) {

            // 0x181 = full rebind (0x100) | providerHandler (0x80) | emailError slot (0x1).
            if ((dirtyFlags & 0x181L) != 0) {

                    // read providerHandler.getEmailError()
                    androidx.lifecycle.LiveData<java.lang.Boolean> emailError = null;
                    if (providerHandler != null) {
                        emailError = providerHandler.getEmailError();
                    }
                    // Slot 0 now watches emailError. Passing null when there is no handler drops
                    // the observer the slot had before.
                    updateLiveDataRegistration(0, emailError);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(providerHandler.getEmailError().getValue())
                    boolean emailErrorAndroidDatabindingObservableAndroidUnboxBoolean = androidx.databinding.ViewDataBinding.safeUnbox((emailError != null) ? emailError.getValue() : null);
                if((dirtyFlags & 0x181L) != 0) {
                    if(emailErrorAndroidDatabindingObservableAndroidUnboxBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // safeUnbox turns a null value into false. With no handler or an unset error,
                    // the error text is null.
                    emailLayoutAndroidViewViewGetResourcesGetStringEmailAddressInvalid = ((emailErrorAndroidDatabindingObservableAndroidUnboxBoolean) ? (emailLayout.getResources().getString(StringIds.EmailAddressInvalid)) : (null));
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    // read providerHandler.getPassword()
                    androidx.lifecycle.LiveData<java.lang.String> password = null;
                    if (providerHandler != null) {
                        password = providerHandler.getPassword();
                    }
                    updateLiveDataRegistration(1, password);

                    // read providerHandler.getPassword().getValue()
                    passwordTextString = ((password != null) ? password.getValue() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    // read providerHandler.getConfirmPasswordError()
                    androidx.lifecycle.LiveData<java.lang.Boolean> confirmPasswordError = null;
                    if (providerHandler != null) {
                        confirmPasswordError = providerHandler.getConfirmPasswordError();
                    }
                    updateLiveDataRegistration(2, confirmPasswordError);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(providerHandler.getConfirmPasswordError().getValue())
                    boolean confirmPasswordErrorAndroidDatabindingObservableAndroidUnboxBoolean = androidx.databinding.ViewDataBinding.safeUnbox((confirmPasswordError != null) ? confirmPasswordError.getValue() : null);
                if((dirtyFlags & 0x184L) != 0) {
                    if(confirmPasswordErrorAndroidDatabindingObservableAndroidUnboxBoolean) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    confirmPasswordLayoutAndroidViewViewGetResourcesGetStringPasswordsDonTMatch = ((confirmPasswordErrorAndroidDatabindingObservableAndroidUnboxBoolean) ? (confirmPasswordLayout.getResources().getString(StringIds.PasswordsDonTMatch)) : (null));
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    // read providerHandler.getEmail()
                    androidx.lifecycle.LiveData<java.lang.String> email = null;
                    if (providerHandler != null) {
                        email = providerHandler.getEmail();
                    }
                    updateLiveDataRegistration(3, email);

                    // read providerHandler.getEmail().getValue()
                    emailText = ((email != null) ? email.getValue() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    // read providerHandler.getPasswordError()
                    androidx.lifecycle.LiveData<java.lang.Boolean> passwordError = null;
                    if (providerHandler != null) {
                        passwordError = providerHandler.getPasswordError();
                    }
                    updateLiveDataRegistration(4, passwordError);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(providerHandler.getPasswordError().getValue())
                    boolean passwordErrorAndroidDatabindingObservableAndroidUnboxBoolean = androidx.databinding.ViewDataBinding.safeUnbox((passwordError != null) ? passwordError.getValue() : null);
                if((dirtyFlags & 0x190L) != 0) {
                    if(passwordErrorAndroidDatabindingObservableAndroidUnboxBoolean) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    passwordLayoutAndroidViewViewGetResourcesGetStringPasswordTooShort = ((passwordErrorAndroidDatabindingObservableAndroidUnboxBoolean) ? (passwordLayout.getResources().getString(StringIds.PasswordTooShort)) : (null));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    // read providerHandler.getConfirmPassword()
                    androidx.lifecycle.LiveData<java.lang.String> confirmPassword = null;
                    if (providerHandler != null) {
                        confirmPassword = providerHandler.getConfirmPassword();
                    }
                    updateLiveDataRegistration(5, confirmPassword);

                    // read providerHandler.getConfirmPassword().getValue()
                    confirmText = ((confirmPassword != null) ? confirmPassword.getValue() : null);

                    // a missing value counts as empty
                    confirmTextNotEmpty = ((confirmText != null) ? confirmText.length() : 0) > 0;
            }
        }
        // setError with null clears the error shown on the layout.
        if ((dirtyFlags & 0x181L) != 0) {

            this.emailLayout.setError(emailLayoutAndroidViewViewGetResourcesGetStringEmailAddressInvalid);
        }
        // Only a full rebind (0x100) reaches this block, so swapping the handler does not
        // re-attach the watchers. They read mProviderHandler each time they fire, so they still
        // follow the new handler.
        if ((dirtyFlags & 0x100L) != 0) {

            ViewExtensions.setTopInsetPadding(this.rootLayout, null);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, confirmInputandroidTextAttrChanged);
            this.submitButton.setOnClickListener(mClickListener);
        }
        // The e-mail view refreshes on slot 3 changes (0x8), including changes the inverse
        // listener itself wrote into the LiveData.
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, emailText);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, passwordTextString);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.confirmInput, confirmText);
            // The end icon is visible only when the confirmation has at least one character.
            ViewExtensions.setEndIconVisibility(this.confirmPasswordLayout, confirmTextNotEmpty);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.passwordLayout.setError(passwordLayoutAndroidViewViewGetResourcesGetStringPasswordTooShort);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.confirmPasswordLayout.setError(confirmPasswordLayoutAndroidViewViewGetResourcesGetStringPasswordsDonTMatch);
        }
        // The terms text depends only on loginViewModel. A providerHandler change (0x80) does not
        // refresh it.
        if ((dirtyFlags & 0x140L) != 0) {

            ViewExtensions.setTermsAndPrivacyText(this.titleText, loginViewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
