/*
 * Binds the family suggestion screen using three dirty bits: 0x1 when the observed result LiveData
 * changes, 0x2 when setViewModel runs and 0x4 from invalidateAll. executeBindings copies and
 * clears them under the lock. Any of the three bits re-registers local field 0 on the view model's
 * result and sets the action button's loading icon from its current value, while the root's inset
 * padding is applied only on bit 0x4.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.com.dogo_android.profile.dogprofile.familysuggestion.InviteFamilySuggestionViewModel;
import app.dogo.com.dogo_android.profile.invitation.DogParentInviteInfo;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;
import resource.Resource;

/**
 * Binds InviteFamilySuggestionViewModel and observes its result, so setLoadingIcon on the action button
 * runs again whenever the result changes.
 */
public class FamilySuggestionBindingImpl extends FamilySuggestionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds3;
    static {
        // Ids fill slots 3 to 13 of the fourteen-slot array; slots 0 to 2, the scroll container,
        // constraint layout and action button, are found by binding tags.
        sViewsWithIds3 = new SparseIntArray();
        sViewsWithIds3.put(ViewIds.toolbar, 3);
        sViewsWithIds3.put(ViewIds.familyIcon1, 4);
        sViewsWithIds3.put(ViewIds.familyIcon2, 5);
        sViewsWithIds3.put(ViewIds.familyCaption, 6);
        sViewsWithIds3.put(ViewIds.familySubtitle, 7);
        sViewsWithIds3.put(ViewIds.familyIcon4, 8);
        sViewsWithIds3.put(ViewIds.familyLabel, 9);
        sViewsWithIds3.put(ViewIds.familyIcon5, 10);
        sViewsWithIds3.put(ViewIds.familyFooter, 11);
        sViewsWithIds3.put(ViewIds.familyIcon3, 12);
        sViewsWithIds3.put(ViewIds.familyTitle, 13);
    }
    @NonNull
    private final ConstraintLayout rootLayout6;

    public FamilySuggestionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds3));
    }
    private FamilySuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the result LiveData, tracked as
        // local field 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[12]
            , (ImageView) bindings[8]
            , (ImageView) bindings[10]
            , (TextView) bindings[9]
            , (ScrollView) bindings[0]
            , (Button) bindings[2]
            , (TextView) bindings[6]
            , (MaterialToolbar) bindings[3]
            , (TextView) bindings[11]
            );
        // Slot 0 holds the ScrollView passed up as scrollContainer, so this ConstraintLayout comes
        // from slot 1.
        this.rootLayout6 = (ConstraintLayout) bindings[1];
        this.rootLayout6.setTag(null);
        this.scrollContainer.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (70 == variableId) {
            setViewModel((app.dogo.com.dogo_android.profile.dogprofile.familysuggestion.InviteFamilySuggestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.dogo.com.dogo_android.profile.dogprofile.familysuggestion.InviteFamilySuggestionViewModel ViewModel) {
        this.viewModel3 = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch getResult from the new view model and register it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    // local field 0 is the view model's result, registered in executeBindings()
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onResultChanged((androidx.lifecycle.MutableLiveData<Resource<DogParentInviteInfo>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true, which tells the library to schedule a rebind;
     * any other id returns false and leaves the flags alone.
     */
    private boolean onResultChanged(androidx.lifecycle.MutableLiveData<Resource<DogParentInviteInfo>> ViewModelResult, int fieldId) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelResult = null;
        app.dogo.com.dogo_android.profile.dogprofile.familysuggestion.InviteFamilySuggestionViewModel viewModel = this.viewModel3;
        Resource viewModelResultGetValue = null;

        // Example: a new result value sets only 0x1; 0x1 & 0x7 = 1, so the value is re-read and
        // the icon updated, while 0x1 & 0x4 = 0 keeps the inset padding from being applied again.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelResult = viewModel.getResult();
            }
            // Runs on every pass that reaches here, so a replaced view model moves observation to
            // its own result; with a null view model, null is registered and the old LiveData is
            // no longer observed. LiveData is observed only while a lifecycle owner is set on the
            // binding.
            updateLiveDataRegistration(0, viewModelResult);


            if (viewModelResult != null) {
                viewModelResultGetValue = (Resource) viewModelResult.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensions.setTopInsetPadding(this.rootLayout6, null);
            ViewExtensions.setBottomInsetPadding(this.rootLayout6, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Gets null when there is no view model, no result LiveData or no value yet;
            // setLoadingIcon receives the Resource as is.
            ViewExtensions.setLoadingIcon(this.actionButton, viewModelResultGetValue);
        }
    }

    /**
     * Starts all-ones; the constructor's invalidateAll sets it to 0x4 for the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
