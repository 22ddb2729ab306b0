/*
 * Binds the login fragment's root container and forwards its two handlers into the included
 * options binding. Each setter ORs a flag into mDirtyFlags and requests a rebind. executeBindings
 * pushes each changed handler to includedLogin, calls bindLayout on the container only after a
 * full invalidation, and then runs the child's bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all cascade to the included binding, so parent and child stay in step.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.dogo.resources.ResourceIds;
import a6.ViewExtensions;

import app.dogo.com.dogo_android.login_v2.LoginViewModel;
import app.dogo.com.dogo_android.login_v2.LoginActionListener;

public class LoginFragmentBindingImpl extends LoginFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares one include at index 0, the root. Layout fragment_login_email fills bindings
        // slot 1, which the constructor casts to LoginOptionsBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
                , new String[]{"fragment_login_email"}
                , new int[]{1}
                , new int[]{ResourceIds.fragment_login_email});
        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout container;

    public LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses two slots: slot 0 holds the root container and slot 1 holds the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0, which matches case 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (LoginOptionsBinding) bindings[1]
        );
        // Registers the included binding as a child of this one.
        setContainedBinding(this.includedLogin);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x8 alone makes executeBindings push both handlers, because masks 0xa and
            // 0xc both contain 0x8, and also call bindLayout.
            mDirtyFlags = 0x8L;
        }
        // Invalidates the child as well, so its own views are rebound on the same pass.
        includedLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work for this one.
        if (includedLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 6 sets the login handler and id 70 sets the email handler. Any other id returns
        // false.
        if (6 == variableId) {
            setLoginHandler((LoginActionListener) variable);
        } else if (70 == variableId) {
            setEmailHandler((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginHandler(LoginActionListener LoginHandler) {
        this.mLoginHandler = LoginHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setEmailHandler(LoginViewModel EmailHandler) {
        this.mEmailHandler = EmailHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedLogin((LoginOptionsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedLogin(LoginOptionsBinding IncludedLogin, int fieldId) {
        // Only field id 0 from the included binding sets flag 0x1 and reports the change as
        // handled. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included binding.
        includedLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginActionListener loginHandler = mLoginHandler;
        LoginViewModel emailHandler = mEmailHandler;
        // For example, after setEmailHandler alone the flags are 0x4. Then 0x4 & 0xc is nonzero,
        // so the email handler is pushed, while 0x4 & 0xa is zero, so the login handler is
        // skipped.
        long dirtyFlagsFor4 = dirtyFlags & 0xcL;
        if ((dirtyFlags & 0xaL) != 0) {
            this.includedLogin.setLoginHandler(loginHandler);
        }
        if (dirtyFlagsFor4 != 0) {
            this.includedLogin.setEmailHandler(emailHandler);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full invalidation (0x8) and never on a handler change alone.
            ViewExtensions.bindLayout(this.container, null);
        }
        // Runs the child's bindings last, after it has received the new handlers.
        executeBindingsOn(includedLogin);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedLogin
        flag 1 (0x2L): loginHandler
        flag 2 (0x4L): emailHandler
        flag 3 (0x8L): null
    flag mapping end*/
}
