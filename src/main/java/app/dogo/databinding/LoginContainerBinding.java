/*
 * Binds a login screen whose root constraint layout includes the providers layout. The two setters
 * store an action handler and a view state, set dirty bits and request a rebind. executeBindings
 * forwards those values to the included binding and, on a full rebind, applies a top-inset call to
 * the root. It then runs the include's own bindings. Invalidation, pending checks and the
 * lifecycle owner are all passed down to the include.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.login_v2.LoginViewModel;
import app.dogo.com.dogo_android.login_v2.LoginActionListener;
import app.dogo.resources.ResourceIds;

public class LoginContainerBinding extends LoginIncludeBinding {

  /**
   * Two binding slots. Slot 1, inside the root at slot 0, is filled by inflating the
   * fragment_login_providers include.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
  private static final SparseIntArray sViewsWithIds=null;
  static {
    sIncludes.setIncludes(0
        , new String[] {"fragment_login_providers"}
        , new int[] {1}
        , new int[] {app.dogo.resources.ResourceIds.fragment_login_providers});
  }

  private final androidx.constraintlayout.widget.ConstraintLayout root;

  // bit 0: included binding, bit 1: action handler, bit 2: view state, bit 3: full rebind
  private long mDirtyFlags = -1L;
  public LoginContainerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LoginContainerBinding(DataBindingComponent bindingComponent, View root
      , Object[] bindings) {
    // The local field count is 1 because field 0 watches the included binding for changes.
    super(bindingComponent, root, 1
        , (app.dogo.databinding.LoginOptionsBinding) bindings[1]
        );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // Registers the include as a child of this binding, so its rebinding is driven from here.
    setContainedBinding(this.include);
    setRootTag(root);
    invalidateAll();
  }
    
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8;
    }
    // The include is invalidated as well, so both layouts rebind fully after this call.
    include.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
        // Pending work in the include counts as pending for this binding, even when this binding's
        // own flags are zero.
        if (include.hasPendingBindings()) {
            return true;
        }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeProvidersInclude((app.dogo.databinding.LoginOptionsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProvidersInclude(app.dogo.databinding.LoginOptionsBinding ProvidersInclude, int fieldId) {
    // A fieldId of 0 means the whole include changed. It sets bit 0, which none of the masks in
    // executeBindings test, but executeBindingsOn still runs for the include.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      include.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (6 == variableId) {
        // Variable id 6 carries a LoginActionListener even though the setter's name says view
        // model. Id 70 carries the LoginViewModel.
        setLoginViewModel((app.dogo.com.dogo_android.login_v2.LoginActionListener) variable);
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
  public void setLoginViewModel(LoginActionListener LoginViewModel) {
    this.mActionHandler = LoginViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public void setLoginState(LoginViewModel LoginState) {
    this.mViewState = LoginState;
    synchronized(this) {
        mDirtyFlags |= 0x4;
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
    app.dogo.com.dogo_android.login_v2.LoginActionListener actionHandler = mActionHandler;
    app.dogo.com.dogo_android.login_v2.LoginViewModel viewState = mViewState;
    // Example: after setLoginState the flags are 0x4. 0x4 & 0xc is nonzero, so the email handler
    // is set. 0x4 & 0xa is zero, so the login handler is left alone. On a full rebind, 0x8 passes
    // all three tests.
    if ((dirtyFlags & 0xcL) != 0) {
      this.include.setEmailHandler(viewState);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.include.setLoginHandler(actionHandler);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      a6.ViewExtensions.setTopInsetPadding(this.root, null);
    }
    executeBindingsOn(include);
  }
}
