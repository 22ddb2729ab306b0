package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters;
import app.dogo.com.dogo_android.subscription.contactus.UnlockHelplineViewModel;

import a6.ViewExtensions;

import com.google.android.material.button.MaterialButton;

import app.dogo.resources.ViewIds;

/**
 * Binds the helpline unlock screen. Only the call button depends on data, through the view model's
 * CTA LiveData.
 */
@SuppressWarnings("unchecked")
public class FragmentUnlockHelplineBindingImpl extends UnlockHelplineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.topImage, 2);
        viewsWithIds.put(ViewIds.bottomImage, 3);
        viewsWithIds.put(ViewIds.titleText, 4);
        viewsWithIds.put(ViewIds.descriptionText, 5);
        viewsWithIds.put(ViewIds.decorationImage, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentUnlockHelplineBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private FragmentUnlockHelplineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, for the CTA LiveData.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (MaterialButton) bindings[1]
                , (TextView) bindings[5]
                , (AppCompatImageView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.callButton.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit, 0x4. It replaces the all-ones start value.
                this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 70 must match the id sent by setViewModel. Other ids return false.
            if (70 == variableId) {
                    this.setUnlockHelplineViewModel((UnlockHelplineViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onCtaDataChanged((androidx.lifecycle.LiveData<UnlockHelplineViewModel.CtaData>) object, fieldId);
        }
        return false;
    }
    private boolean onCtaDataChanged(androidx.lifecycle.LiveData<UnlockHelplineViewModel.CtaData> CtaData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUnlockHelplineViewModel(@Nullable UnlockHelplineViewModel Value) {
        this.mUnlockHelplineViewModel = Value;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UnlockHelplineViewModel viewModel = this.mUnlockHelplineViewModel;
        UnlockHelplineViewModel.CtaData valueOfViewModelCtaData = null;
        LiveData valueOfViewModelCtaData1 = null;

        // 0x7 covers every flag. A CTA change, a new view model, or invalidate-all all re-read the
        // CTA.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    valueOfViewModelCtaData1 = viewModel.getCtaData();
                }
                    // Re-registers field 0 on the current view model's LiveData. Setting a new
                    // view model moves observation off the old one.
                    updateLiveDataRegistration(0, valueOfViewModelCtaData1);


                if (valueOfViewModelCtaData1 != null) {
                    valueOfViewModelCtaData = (UnlockHelplineViewModel.CtaData) valueOfViewModelCtaData1.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                    // Top inset padding is applied once per invalidate-all.
                    ViewExtensions.setTopInsetPadding(this.rootLayout, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when there is no view model or the LiveData holds no value yet.
            SubscriptionBindingAdapters.setHelplineUnlockButton(this.callButton, valueOfViewModelCtaData);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ctaData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
