package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;
import a6.ViewExtensions;

/**
 * Dirty bits: 0x1 included header changed, 0x2 login handler, 0x4 login state, 0x8 full
 * invalidation.
 */
public class FragmentDogCreationRegisterBindingImpl extends FragmentDogCreationRegisterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The registration layout is included under the root (slot 0) and lands in slot 1 as the
        // header binding.
        sIncludes.setIncludes(0, new String[] {"fragment_login_registration"}, new int[] {1}, new int[] { ResourceIds.loginRegistration});
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDogCreationRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentDogCreationRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the included header at localFieldId 0.
        super(bindingComponent, root, 1
            , (LoginLayoutBinding) bindings[1]
            );
        // Attaches the header as a contained binding of this one; it is rebound from
        // executeBindings here through executeBindingsOn.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The header is invalidated as well, so a full rebind also redraws the included layout.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the header counts as pending here, even when this binding's own
        // flags are clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids must match the ones the setters pass to notifyPropertyChanged. Unknown ids
        // return false.
        if (6 == variableId) {
            setLoginHandler((app.dogo.com.dogo_android.login_v2.LoginActionListener) variable);
        }
        else if (70 == variableId) {
            setLoginState((app.dogo.com.dogo_android.login_v2.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginInclude((LoginLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginInclude(LoginLayoutBinding LoginInclude, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setLoginHandler(app.dogo.com.dogo_android.login_v2.LoginActionListener LoginHandler) {
            this.mLoginHandler = LoginHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setLoginState(app.dogo.com.dogo_android.login_v2.LoginViewModel LoginState) {
            this.mLoginState = LoginState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.login_v2.LoginActionListener loginHandler = mLoginHandler;
        app.dogo.com.dogo_android.login_v2.LoginViewModel loginState = mLoginState;

        // 0xa is 0x2 | 0x8, so the handler is pushed when it changes or on a full rebind. 0xc
        // likewise covers the state.
        if ((dirtyFlags & 0xaL) != 0) {
                this.header.setLoginViewModel(loginHandler);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                this.header.setProviderHandler(loginState);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Inset padding is applied only on a full rebind (0x8).
                ViewExtensions.setTopInsetPadding(this.mboundView0, null);
        }
        // Runs after the header setters above, so their values are applied in this same pass.
        executeBindingsOn(header);
    }
    // one bit per binding that still has to be re-evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
