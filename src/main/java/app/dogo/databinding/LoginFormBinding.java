/*
 * Binds a login form to a LoginViewModel in both directions: email and password LiveData fill the
 * inputs, and text watchers write typed text back. Two boolean LiveData decide whether each input
 * layout shows an error string, and clicks on the title and submit button call the view model.
 * Each of the four observed LiveData ORs its own bit into mDirtyFlags (0x1 email error flag, 0x2
 * email, 0x4 password error flag, 0x8 password), setPrimaryState adds 0x20 and invalidateAll sets
 * 0x40. executeBindings rereads only the LiveData whose bit or a refresh bit is set, then updates
 * the matching views.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.dogo.com.dogo_android.login_v2.LoginViewModel;
import app.dogo.com.dogo_android.login_v2.LoginActionListener;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import callback.ClickHandler;
import a6.ViewExtensions;
import app.dogo.resources.ResourceIds2;
import app.dogo.resources.ViewIds;

public class LoginFormBinding extends LoginBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Untagged views found by id: the toolbar, logo and footer text fill slots 7 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 7);
        sViewsWithIds.put(ViewIds.logo_image, 8);
        sViewsWithIds.put(ViewIds.footer_text, 9);
    }
    // views
    private final TextInputEditText emailInput;
    private final TextInputEditText passwordInput;
    // listeners
    private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in emailInput and copies the current text into
        // primaryState.email; nothing is written while no view model or email LiveData is set. The
        // write is seen again through slot 1 as bit 0x2, and the next pass sets that same text
        // into the field.
        @Override
        public void onChange() {
            // Inverse of primaryState.email.setValue(TextViewBindingAdapter.getTextString(emailInput))
            java.lang.String primaryStateEmailGetTextString = TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            // primaryState
            LoginViewModel primaryState = mPrimaryState;
            if (primaryState != null) {
                // primaryState.email
                MutableLiveData<java.lang.String> primaryStateEmail = primaryState.getEmail();
                if (primaryStateEmail != null) {
                    primaryStateEmail.setValue(primaryStateEmailGetTextString);
                }
            }
        }
    };
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        // Same inverse path for the password field: it writes into primaryState.password and comes
        // back through slot 3 as bit 0x8.
        @Override
        public void onChange() {
            // Inverse of primaryState.password.setValue(TextViewBindingAdapter.getTextString(passwordInput))
            java.lang.String primaryStatePasswordGetTextString = TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // primaryState
            LoginViewModel primaryState = mPrimaryState;
            if (primaryState != null) {
                // primaryState.password
                MutableLiveData<java.lang.String> primaryStatePassword = primaryState.getPassword();
                if (primaryStatePassword != null) {
                    primaryStatePassword.setValue(primaryStatePasswordGetTextString);
                }
            }
        }
    };

    public LoginFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings fills ten slots, bindings[0] to bindings[9]; the 4 is the count of observed
        // LiveData slots handled in onFieldChange.
        super(bindingComponent, root, 4
            , (TextInputLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[6]
            , (ImageView) bindings[8]
            , (TextInputLayout) bindings[3]
            , (Button) bindings[5]
            , (TextView) bindings[9]
            , (MaterialToolbar) bindings[7]
            );
        this.emailLayout.setTag(null);
        this.formContainer.setTag(null);
        this.titleText.setTag(null);
        // The two text inputs live in this class's own fields and have their tags cleared, like
        // the views held by the superclass.
        this.emailInput = (TextInputEditText) bindings[2];
        this.emailInput.setTag(null);
        this.passwordInput = (TextInputEditText) bindings[4];
        this.passwordInput.setTag(null);
        this.passwordLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new ClickHandler(this, 2);
        // Each handler carries the source id that selects its case in _internalCallbackOnClick: 2
        // for the title text, 1 for the submit button. Both exist before invalidateAll schedules
        // the first pass that attaches them.
        mCallback21 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask tested in executeBindings (0x61, 0x62, 0x64, 0x68), so a
                // full refresh rereads all four LiveData and also attaches the listeners and click
                // handlers.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 6 maps to the action listener and id 70 to the view model; any other id returns
        // false.
        if (6 == variableId) {
            setSecondaryState((LoginActionListener) variable);
        }
        else if (70 == variableId) {
            setPrimaryState((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSecondaryState(LoginActionListener SecondaryState) {
        // Only stores the listener: no dirty bit, notification or rebind follows.
        this.mSecondaryState = SecondaryState;
    }

    @Override
    public void setPrimaryState(LoginViewModel PrimaryState) {
        this.mPrimaryState = PrimaryState;
        synchronized(this) {
            // 0x20 is in all four LiveData masks, so a new view model rereads every value and
            // moves all four observations onto it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings. Each handler
        // reacts only to fieldId 0, a change of the LiveData value, and returning true requests a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePrimaryStateShowEmailError((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangePrimaryStateEmailText((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePrimaryStateShowPasswordError((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePrimaryStatePasswordText((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrimaryStateShowEmailError(MediatorLiveData<java.lang.Boolean> PrimaryStateShowEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrimaryStateEmailText(MutableLiveData<java.lang.String> PrimaryStateEmailText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrimaryStateShowPasswordError(MediatorLiveData<java.lang.Boolean> PrimaryStateShowPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrimaryStatePasswordText(MutableLiveData<java.lang.String> PrimaryStatePasswordText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case reads mPrimaryState once and does nothing when it is null, so a click before
        // the view model is set is dropped. Case 1 (submit) calls onPrimaryClick, and case 2
        // (title) calls onSecondaryClick.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // primaryState
                LoginViewModel primaryState = mPrimaryState;
                if (primaryState != null) {
                    primaryState.onPrimaryClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // primaryState
                LoginViewModel primaryState = mPrimaryState;
                if (primaryState != null) {
                    primaryState.onSecondaryClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass trigger another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel primaryState = mPrimaryState;
        java.lang.String primaryStateEmailError;
        java.lang.String primaryStateEmailTextValue;
        java.lang.String primaryStatePasswordError;
        java.lang.String primaryStatePasswordTextValue;
        boolean primaryStatePasswordNotEmpty;

        // 0x6f is the four LiveData bits plus 0x20 and 0x40. Every later mask is a subset of it,
        // so when none of these bits is set, no view is touched.
        if ((dirtyFlags & 0x6fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                    LiveData primaryStateShowEmailError;
                    if (primaryState != null) {
                        // read primaryState.showEmailError
                        primaryStateShowEmailError = primaryState.getShowEmailError();
                    } else {
                        primaryStateShowEmailError = null;
                    }
                    // Slot 0 now follows the current showEmailError LiveData; with no view model
                    // it gets null, which drops the old observation.
                    updateLiveDataRegistration(0, primaryStateShowEmailError);

                    // read safeUnbox(primaryState.showEmailError.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxPrimaryStateShowEmailErrorGetValue = ViewDataBinding.safeUnbox(primaryStateShowEmailError != null ? (java.lang.Boolean) primaryStateShowEmailError.getValue() : null);
                if((dirtyFlags & 0x61L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPrimaryStateShowEmailErrorGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // A true flag puts the email error string on the layout; false, or null
                    // unboxed to false, gives null, which clears the error.
                    primaryStateEmailError = ((androidxDatabindingViewDataBindingSafeUnboxPrimaryStateShowEmailErrorGetValue) ? (this.emailLayout.getResources().getString(ResourceIds2.email_error)) : (null));
            } else {
                primaryStateEmailError = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    LiveData primaryStateEmailText;
                    if (primaryState != null) {
                        // read primaryState.email
                        primaryStateEmailText = primaryState.getEmail();
                    } else {
                        primaryStateEmailText = null;
                    }
                    // Slot 1 tracks the email LiveData; with no view model or no value, the field
                    // later receives null.
                    updateLiveDataRegistration(1, primaryStateEmailText);

                    if (primaryStateEmailText != null) {
                        // read primaryState.email.getValue()
                        primaryStateEmailTextValue = (java.lang.String) primaryStateEmailText.getValue();
                    } else {
                        primaryStateEmailTextValue = null;
                    }
            } else {
                primaryStateEmailTextValue = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    LiveData primaryStateShowPasswordError;
                    if (primaryState != null) {
                        // read primaryState.showPasswordError
                        primaryStateShowPasswordError = primaryState.getShowPasswordError();
                    } else {
                        primaryStateShowPasswordError = null;
                    }
                    updateLiveDataRegistration(2, primaryStateShowPasswordError);

                    // read safeUnbox(primaryState.showPasswordError.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxPrimaryStateShowPasswordErrorGetValue = ViewDataBinding.safeUnbox(primaryStateShowPasswordError != null ? (java.lang.Boolean) primaryStateShowPasswordError.getValue() : null);
                if((dirtyFlags & 0x64L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPrimaryStateShowPasswordErrorGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // Same choice for the password layout, using the password error string.
                    primaryStatePasswordError = ((androidxDatabindingViewDataBindingSafeUnboxPrimaryStateShowPasswordErrorGetValue) ? (this.passwordLayout.getResources().getString(ResourceIds2.password_error)) : (null));
            } else {
                primaryStatePasswordError = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    LiveData primaryStatePasswordText;
                    if (primaryState != null) {
                        // read primaryState.password
                        primaryStatePasswordText = primaryState.getPassword();
                    } else {
                        primaryStatePasswordText = null;
                    }
                    updateLiveDataRegistration(3, primaryStatePasswordText);

                    // A null or empty password gives a length of 0, so notEmpty is false; for
                    // example, "abc" has length 3 > 0, so true is passed to setEndIconVisibility.
                    if (primaryStatePasswordText != null) {
                        // read primaryState.password.getValue()
                        primaryStatePasswordTextValue = (java.lang.String) primaryStatePasswordText.getValue();
                    } else {
                        primaryStatePasswordTextValue = null;
                    }

                    // read primaryState.password.getValue().length() > 0
                    primaryStatePasswordNotEmpty = (primaryStatePasswordTextValue != null ? primaryStatePasswordTextValue.length() : 0) > 0;
            } else {
                // These defaults are never applied, because without a 0x68 bit the password field
                // and end icon are left alone.
                primaryStatePasswordTextValue = null;
                primaryStatePasswordNotEmpty = false;
            }
        } else {
            primaryStatePasswordTextValue = null;
            primaryStateEmailError = null;
            primaryStateEmailTextValue = null;
            primaryStatePasswordError = null;
            primaryStatePasswordNotEmpty = false;
        }
        // The email error is applied only for 0x1, 0x20 or 0x40, the same bits that computed it.
        if ((dirtyFlags & 0x61L) != 0) {
            this.emailLayout.setError(primaryStateEmailError);
        }
        // Runs on a full refresh only: inset padding, both click handlers, and text watchers whose
        // only callback is the inverse listener that feeds typed text back to the view model.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewExtensions.setTopInsetPadding(this.formContainer, null);
            this.titleText.setOnClickListener(mCallback22);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
            this.submitButton.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, primaryStateEmailTextValue);
        }
        // Password text and end icon visibility share mask 0x68 because both derive from the same
        // password value.
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, primaryStatePasswordTextValue);
            ViewExtensions.setEndIconVisibility(this.passwordLayout, primaryStatePasswordNotEmpty);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Runs for 0x4, 0x20 or 0x40; a null error string removes any error shown on the
            // password layout.
            this.passwordLayout.setError(primaryStatePasswordError);
        }
    }
    // callback
    private final View.OnClickListener mCallback22; // 0x2
    // callback
    private final View.OnClickListener mCallback21; // 0x1
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
