package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds the isLoading state of the benefit view model to the visibility of the spinner container.
 */
public class FragmentNewsletterBenefitsBindingImpl extends NewsletterBenefitsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 is the number of binding slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1
            , new String[] {"layout_dog_creation_loading_spinner"}
            , new int[] {2}
            , new int[] {app.dogo.resources.LayoutIds.layout_dog_creation_loading_spinner});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.toolbar, 3);
        sViewsWithIds.put(app.dogo.resources.ViewIds.headerImage, 4);
        sViewsWithIds.put(app.dogo.resources.ViewIds.title, 5);
        sViewsWithIds.put(app.dogo.resources.ViewIds.benefit1Icon, 6);
        sViewsWithIds.put(app.dogo.resources.ViewIds.benefit1Title, 7);
        sViewsWithIds.put(app.dogo.resources.ViewIds.benefit1Text, 8);
        sViewsWithIds.put(app.dogo.resources.ViewIds.benefit2Icon, 9);
        sViewsWithIds.put(app.dogo.resources.ViewIds.benefit2Title, 10);
        sViewsWithIds.put(app.dogo.resources.ViewIds.benefit2Text, 11);
        sViewsWithIds.put(app.dogo.resources.ViewIds.benefit3Icon, 12);
        sViewsWithIds.put(app.dogo.resources.ViewIds.benefit3Title, 13);
        sViewsWithIds.put(app.dogo.resources.ViewIds.benefit3Text, 14);
        sViewsWithIds.put(app.dogo.resources.ViewIds.dogImage, 15);
        sViewsWithIds.put(app.dogo.resources.ViewIds.actionButton, 16);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    private final LoadingOverlayBinding mSpinnerInclude;
    private final android.widget.FrameLayout mSpinnerContainer;

    // state
    private long mDirtyFlags = -1;
    public FragmentNewsletterBenefitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentNewsletterBenefitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observed field, isLoading, which is case 0 in E.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mSpinnerContainer = (android.widget.FrameLayout) bindings[1];
        this.mSpinnerContainer.setTag(null);
        this.mSpinnerInclude = (LoadingOverlayBinding) bindings[2];
        setContainedBinding(this.mSpinnerInclude);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-pass bit. The spinner include is reset too.
                mDirtyFlags = 0x4L;
        }
        this.mSpinnerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the spinner include also count as pending here.
        if (mSpinnerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<resource.Resource<java.lang.Boolean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<resource.Resource<java.lang.Boolean>> ViewModelIsLoading, int fieldId) {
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
        mSpinnerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 70 goes to setBenefit. Any other id returns false.
        if (70 == variableId) {
            setBenefit((app.dogo.com.dogo_android.newsletterbenefits.NewsletterBenefitsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBenefit(app.dogo.com.dogo_android.newsletterbenefits.NewsletterBenefitsViewModel Benefit) {
        this.benefit = Benefit;
        synchronized(this) {
            // 0x2 is inside mask 0x7, so a new benefit re-reads isLoading.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during this pass
            // set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.newsletterbenefits.NewsletterBenefitsViewModel benefit = this.benefit;
        androidx.lifecycle.LiveData<resource.Resource<java.lang.Boolean>> benefitIsLoading = null;
        resource.Resource<java.lang.Boolean> benefitIsLoadingGetValue = null;

        // 0x7 covers isLoading (0x1), benefit (0x2) and the initial pass (0x4). Any one of them
        // re-reads the value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (benefit != null) {
                    // read benefit.result
                    benefitIsLoading = benefit.getResult();
                }
                updateLiveDataRegistration(0, benefitIsLoading);


                if (benefitIsLoading != null) {
                    // read benefit.isLoading.getValue()
                    benefitIsLoadingGetValue = benefitIsLoading.getValue();
                }
        }
        // The inset padding listener is set only on the initial pass.
        if ((dirtyFlags & 0x4L) != 0) {

            a6.ViewExtensions.setInsetPaddingListener(this.mRootLayout, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // benefitIsLoadingGetValue is null when benefit or its isLoading is null.
            a6.ViewExtensions.animateVisibleOnSuccess(this.mSpinnerContainer, benefitIsLoadingGetValue);
        }
        // This runs on every pass, whatever flags were set.
        ViewDataBinding.executeBindingsOn(this.mSpinnerInclude);
    }
    /* flag mapping
        flag 0 (0x1L): benefit.isLoading
        flag 1 (0x2L): benefit
        flag 2 (0x4L): null
    flag mapping end*/
}
