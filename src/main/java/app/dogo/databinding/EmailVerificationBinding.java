/*
 * Keeps three dirty bits, one per source of change, and executeBindings() tests masks of them so
 * each change redoes only the work that depends on it. Clicks on both buttons go through
 * ClickHandler objects that carry a source id back to _internalCallbackOnClick, which calls the
 * view model. The included loading spinner binding is invalidated, given the lifecycle owner and
 * executed along with this one, so its pending state also counts toward hasPendingBindings().
 */
package app.dogo.databinding;

import android.view.View;

/**
 * Binds the email verification screen to the failed-confirmation view model: two buttons, the state title, icon and
 * labels, and a loading spinner tied to a result. Only the result LiveData is observed; email and
 * state are read again only when the view model is set or everything rebinds.
 */
public class EmailVerificationBinding extends app.dogo.databinding.LayoutEmailActionsBaseBinding implements callback.ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots; the loading spinner layout is included inside the view at slot
        // 3, and its binding lands in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(3, new String[]{"layout_loading_spinner"}, new int[]{4}, new int[]{app.dogo.resources.ResourceIds.layout_loading_spinner});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.toolbar, 5);
        sViewsWithIds.put(app.dogo.resources.ViewIds.icon3, 6);
        sViewsWithIds.put(app.dogo.resources.ViewIds.label3, 7);
        sViewsWithIds.put(app.dogo.resources.ViewIds.label1, 8);
        sViewsWithIds.put(app.dogo.resources.ViewIds.title, 9);
        sViewsWithIds.put(app.dogo.resources.ViewIds.icon2, 10);
        sViewsWithIds.put(app.dogo.resources.ViewIds.label2, 11);
        sViewsWithIds.put(app.dogo.resources.ViewIds.icon1, 12);
    }
    // views
    private final android.widget.FrameLayout mboundView3;
    /**
     * Binding of the included loading spinner layout, taken from slot 4.
     */
    private final app.dogo.databinding.LoadingBinding loadingSpinnerBinding;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;

    public EmailVerificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private EmailVerificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the result LiveData, registered under id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.loadingSpinnerBinding = (app.dogo.databinding.LoadingBinding) bindings[4];
        // Makes the included binding a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.loadingSpinnerBinding);
        setRootTag(root);
        // listeners
        mCallback4 = new callback.ClickHandler(this, 2);
        mCallback5 = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone falls inside every mask in executeBindings() (0x7, 0x6,
                // 0x4), so the next pass binds everything.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full rebind also rebinds the spinner
        // layout.
        loadingSpinnerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingSpinnerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the result LiveData registered in executeBindings(), so the cast holds only
                // while that registration id stays 0.
                return onChangeViewModelResult((androidx.lifecycle.MutableLiveData<resource.Resource<java.lang.Boolean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResult(androidx.lifecycle.MutableLiveData<resource.Resource<java.lang.Boolean>> ViewModelResult, int fieldId) {
        // Field id 0 is the general change id sent when the LiveData value updates; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so any LiveData it observes can deliver updates.
        loadingSpinnerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 70 must match the notifyPropertyChanged(70) call in setViewModel. Any other id returns false so the
        // caller knows it was not taken.
        if (70 == variableId) {
            setViewModel((app.dogo.com.dogo_android.email.EmailConfirmationFailedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.dogo.com.dogo_android.email.EmailConfirmationFailedViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 matches masks 0x7 and 0x6 but not 0x4, so a new view model rereads result,
            // email and state, while the click listeners and inset padding stay as they were.
            mDirtyFlags |= 0x2L;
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
        java.lang.String viewModelEmail = null;
        app.dogo.com.dogo_android.email.EmailConfirmationFailedViewModel viewModel = this.viewModel;
        app.dogo.com.dogo_android.email.ConfirmationStatus viewModelState = null;
        resource.Resource<java.lang.Boolean> viewModelResultGetValue = null;
        androidx.lifecycle.LiveData<resource.Resource<java.lang.Boolean>> viewModelResult = null;

        // Example: a result update sets only 0x1. 0x1 & 0x7 is nonzero, so the result is reread
        // and the spinner updated, but 0x1 & 0x6 is zero, so email and state are not reread.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.result
                    viewModelResult = viewModel.getResult();
                }
            // Runs even with a null view model, so the LiveData observed for a previous view model
            // is replaced by nothing and stops driving rebinds.
            updateLiveDataRegistration(0, viewModelResult);


                // The value stays null when there is no view model, no LiveData or no value yet,
                // and animateVisibleOnSuccess then receives that null.
                if (viewModelResult != null) {
                    // read viewModel.result.getValue()
                    viewModelResultGetValue = viewModelResult.getValue();
                }

                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getUserEmail()
                            viewModelEmail = viewModel.getUserEmail();
                            // read viewModel.state
                            viewModelState = viewModel.getState();
                        }
                }
        }
        // Click listeners and inset padding are applied only on a full rebind; the click path
        // reads the view model at click time, so the listeners need no resetting when it changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.primaryButton.setOnClickListener(mCallback4);
            this.secondaryButton.setOnClickListener(mCallback5);
            a6.ViewExtensions.setTopInsetPadding(this.rootLayout, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model, both state and email are passed as null.
            a6.ViewExtensions.setEmailVerificationState(this.rootLayout, viewModelState, viewModelEmail, this.icon3, this.label3, this.label1, this.title, this.toolbar);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            a6.ViewExtensions.animateVisibleOnSuccess(this.mboundView3, viewModelResultGetValue);
        }
        // Runs the included spinner binding's pending work after this binding's own.
        androidx.databinding.ViewDataBinding.executeBindingsOn(loadingSpinnerBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.dogo.com.dogo_android.email.EmailConfirmationFailedViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        app.dogo.com.dogo_android.email.EmailConfirmationFailedViewModel viewModel1 = this.viewModel;


        // With no view model set, clicks on either button do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            switch(sourceId) {
                case 2: {
                    // viewModel.sendNewLink()
                    viewModel.sendNewLink();
                    break;
                }
                case 1: {
                    // viewModel.markLinkSent()
                    viewModel1.markLinkSent();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.result
        0x2L: viewModel
        0x4L: all bindings
    flag mapping end*/
}
