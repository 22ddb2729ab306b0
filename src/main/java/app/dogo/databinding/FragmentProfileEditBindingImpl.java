package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.dogo.com.dogo_android.profile.dogprofile.edit.DogAvatarCallback;
import app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditCallback;
import app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditViewModel;
import app.dogo.com.dogo_android.repository.domain.DogProfile;
import app.dogo.com.dogo_android.repository.domain.ProfilePreview;
import app.dogo.resources.ResourceIds2;
import app.dogo.resources.ViewIds;
import resource.Resource;

/**
 * Binds the dog profile edit screen: four included data rows, a loading spinner include and three
 * listener variables. Flag bits: 0x1 gender row, 0x2 age row, 0x4 current profile, 0x8 name row,
 * 0x10 breed row, 0x20 status, 0x40 photos, 0x80 alert listener, 0x100 edit listener, 0x200 cancel
 * listener, 0x400 full rebind.
 */
public class FragmentProfileEditBindingImpl extends DogProfileEditBinding implements callback.ClickHandler.Listener  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 15 binding slots. Slot 2 hosts the four row includes in slots 6 to 9, and
        // slot 5 hosts the spinner in slot 10. Changing the layout means renumbering both here and
        // in the constructor casts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2
            , new String[] {"layout_profile_data_row", "layout_profile_data_row", "layout_profile_data_row", "layout_profile_data_row"}
            , new int[] {6, 7, 8, 9}
            , new int[] {app.dogo.resources.ResourceIds.layout_profile_data_row, app.dogo.resources.ResourceIds.layout_profile_data_row, app.dogo.resources.ResourceIds.layout_profile_data_row, app.dogo.resources.ResourceIds.layout_profile_data_row});
        sIncludes.setIncludes(5
            , new String[] {"layout_loading_spinner"}
            , new int[] {10}
            , new int[] {app.dogo.resources.ResourceIds.layout_loading_spinner});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.image_view, 11);
        sViewsWithIds.put(ViewIds.scroll_view, 12);
        sViewsWithIds.put(ViewIds.button_primary, 13);
        sViewsWithIds.put(ViewIds.progress_bar, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootContainer;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final app.dogo.databinding.LoadingBinding mLoadingSpinner;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mClickListener;

    private long mDirtyFlags = -1L;
    public FragmentProfileEditBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, ids 0 to 6 in onFieldChange. The casts must
        // stay in the superclass constructor's parameter order.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (app.dogo.databinding.TitleSubtitleBinding) bindings[8]
            , (app.dogo.databinding.TitleSubtitleBinding) bindings[7]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[3]
            , (app.dogo.databinding.TitleSubtitleBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (app.dogo.databinding.TitleSubtitleBinding) bindings[6]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.imageFirst.setTag(null);
        // Each include is registered as a contained binding so this binding acts as its parent.
        setContainedBinding(this.layoutFirst);
        setContainedBinding(this.layoutSecond);
        this.buttonSecondary.setTag(null);
        setContainedBinding(this.layoutThird);
        this.contentLayout.setTag(null);
        this.mRootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootContainer.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[4];
        this.frameLayout.setTag(null);
        this.mLoadingSpinner = (app.dogo.databinding.LoadingBinding) bindings[10];
        setContainedBinding(this.mLoadingSpinner);
        setContainedBinding(this.layoutFourth);
        this.rootFrame.setTag(null);
        setRootTag(root);
        // One listener with source id 1 serves buttonSecondary, and onClick ignores the id.
        mClickListener = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock. The included bindings are asked afterwards,
            // outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutFourth.hasPendingBindings()) {
            return true;
        }
        if (layoutSecond.hasPendingBindings()) {
            return true;
        }
        if (layoutFirst.hasPendingBindings()) {
            return true;
        }
        if (layoutThird.hasPendingBindings()) {
            return true;
        }
        if (mLoadingSpinner.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x400 marks a full rebind. Each included binding is reset too, so everything
            // refreshes on the next pass.
            mDirtyFlags = 0x400L;
        }
        layoutFourth.invalidateAll();
        layoutSecond.invalidateAll();
        layoutFirst.invalidateAll();
        layoutThird.invalidateAll();
        mLoadingSpinner.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateLiveDataRegistration calls in executeBindings(): 2 is the current profile, 5
        // the status and 6 the photos. Ids 0, 1, 3 and 4 are the rows. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onGenderRowChanged((app.dogo.databinding.TitleSubtitleBinding) object, fieldId);
            case 1 :
                return onAgeRowChanged((app.dogo.databinding.TitleSubtitleBinding) object, fieldId);
            case 2 :
                return onPreviewChanged((livedata.SingleLiveEvent<app.dogo.com.dogo_android.repository.domain.ProfilePreview>) object, fieldId);
            case 3 :
                return onNameRowChanged((app.dogo.databinding.TitleSubtitleBinding) object, fieldId);
            case 4 :
                return onBreedRowChanged((app.dogo.databinding.TitleSubtitleBinding) object, fieldId);
            case 5 :
                return onStatusChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onPhotosChanged((androidx.lifecycle.MutableLiveData<Resource<Boolean>>) object, fieldId);
        }
        return false;
    }
    private boolean onNameRowChanged(app.dogo.databinding.TitleSubtitleBinding NameRow, int fieldId) {
        // Only field id 0 marks the row dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onBreedRowChanged(app.dogo.databinding.TitleSubtitleBinding BreedRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onGenderRowChanged(app.dogo.databinding.TitleSubtitleBinding GenderRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAgeRowChanged(app.dogo.databinding.TitleSubtitleBinding AgeRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhotosChanged(androidx.lifecycle.MutableLiveData<Resource<Boolean>> Photos, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusChanged(androidx.lifecycle.MutableLiveData<Resource<ProfilePreview>> Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onPreviewChanged(livedata.SingleLiveEvent<app.dogo.com.dogo_android.repository.domain.ProfilePreview> Preview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Included bindings get the same owner so their LiveData observers follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutFourth.setLifecycleOwner(lifecycleOwner);
        this.layoutSecond.setLifecycleOwner(lifecycleOwner);
        this.layoutFirst.setLifecycleOwner(lifecycleOwner);
        this.layoutThird.setLifecycleOwner(lifecycleOwner);
        this.mLoadingSpinner.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable was not taken.
        if (6 == variableId) {
            setAlertListener((DogProfileEditCallback) variable);
        }
        else if (2 == variableId) {
            setEditListener((DogAvatarCallback) variable);
        }
        else if (70 == variableId) {
            setCancelListener((app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditListener(@Nullable DogAvatarCallback EditListener) {
        this.editAlertListener = EditListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setAlertListener(@Nullable DogProfileEditCallback AlertListener) {
        this.editDogListener = AlertListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setCancelListener(@Nullable app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditViewModel CancelListener) {
        this.editCancelListener = CancelListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    /**
     * sourceId is not checked because only one view uses this listener. Nothing happens unless
     * both listeners and the current profile LiveData exist; a null profile value is still passed
     * on.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditCallback alertListener = editDogListener;
        app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditViewModel cancelListener = editCancelListener;

        if ((alertListener != null) && (cancelListener != null)) {
            LiveData cancelListenerCurrentProfile = cancelListener.getOnPreviewLoaded();
            if (cancelListenerCurrentProfile != null) {
                alertListener.onPreviewLoaded((ProfilePreview) cancelListenerCurrentProfile.getValue());
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during the pass marks
        // the binding dirty again instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditCallback alertListener = editDogListener;
        app.dogo.com.dogo_android.profile.dogprofile.edit.DogAvatarCallback editListener = editAlertListener;
        app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditViewModel cancelListener = editCancelListener;
        boolean previewNotNullIsDogParentsVisible = false;
        ProfilePreview preview = null;
        DogProfile previewCurrentDogProfile = null;
        Resource cancelListenerResult = null;
        Resource cancelListenerPhotos = null;

        // 0x7e4 holds every bit the LiveData reads below depend on. The row bits 0x1, 0x2, 0x8 and
        // 0x10 are not in it, so a row change alone only re-executes the rows at the end.
        if ((dirtyFlags & 0x7e4L) != 0) {

            // With no cancel listener, preview stays null and the views below receive null or
            // false.
            if ((dirtyFlags & 0x784L) != 0) {
                // read cancelListener.getOnPreviewLoaded().getValue()
                LiveData cancelListenerCurrentProfile = (cancelListener != null) ? cancelListener.getOnPreviewLoaded() : null;
                updateLiveDataRegistration(2, cancelListenerCurrentProfile);
                preview = (cancelListenerCurrentProfile != null) ? (ProfilePreview) cancelListenerCurrentProfile.getValue() : null;
                // 0x704 covers the avatar: a full rebind, the cancel or edit listener, or a
                // profile change.
                if ((dirtyFlags & 0x704L) != 0 && preview != null) {
                    previewCurrentDogProfile = preview.getCurrentDogProfile();
                }
                // 0x604 covers the parents button visibility, which stays false when there is no
                // preview.
                if ((dirtyFlags & 0x604L) != 0 && preview != null) {
                    previewNotNullIsDogParentsVisible = preview.isDogParentsVisible();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                // read cancelListener.getPreviewResult().getValue()
                LiveData cancelListenerStatus = (cancelListener != null) ? cancelListener.getPreviewResult() : null;
                updateLiveDataRegistration(5, cancelListenerStatus);
                cancelListenerResult = (cancelListenerStatus != null) ? (Resource) cancelListenerStatus.getValue() : null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                // read cancelListener.getAvatarUploadResult().getValue()
                LiveData cancelListenerPhotosLiveData = (cancelListener != null) ? cancelListener.getAvatarUploadResult() : null;
                updateLiveDataRegistration(6, cancelListenerPhotosLiveData);
                cancelListenerPhotos = (cancelListenerPhotosLiveData != null) ? (Resource) cancelListenerPhotosLiveData.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x704L) != 0) {

            app.dogo.com.dogo_android.profile.DogProfileBindings.bindDogAvatarWithClick(this.imageFirst, previewCurrentDogProfile, editListener);
        }
        // Fixed row texts, the click listener and the inset padding only need applying on a full
        // rebind.
        if ((dirtyFlags & 0x400L) != 0) {

            this.layoutFirst.setSubtitle(getRoot().getResources().getString(ResourceIds2.first_row_subtitle));
            this.layoutFirst.setFooter(getRoot().getResources().getString(app.dogo.resources.ResourceIds2.first_row_footer));
            this.layoutSecond.setSubtitle(getRoot().getResources().getString(ResourceIds2.second_row_subtitle));
            this.layoutSecond.setFooter(getRoot().getResources().getString(app.dogo.resources.ResourceIds2.second_row_footer));
            this.buttonSecondary.setOnClickListener(mClickListener);
            this.layoutThird.setSubtitle(getRoot().getResources().getString(ResourceIds2.third_row_subtitle));
            this.layoutThird.setFooter(getRoot().getResources().getString(app.dogo.resources.ResourceIds2.third_row_footer));
            a6.ViewExtensions.setTopInsetPadding(this.mRootContainer, null);
            this.layoutFourth.setSubtitle(getRoot().getResources().getString(ResourceIds2.fourth_row_subtitle));
            this.layoutFourth.setFooter(getRoot().getResources().getString(app.dogo.resources.ResourceIds2.fourth_row_footer));
        }
        if ((dirtyFlags & 0x604L) != 0) {

            a6.ViewExtensions.setVisibleIf(this.buttonSecondary, previewNotNullIsDogParentsVisible);
        }
        // 0x684 includes the alert listener bit because bindProfileFields hands that listener to
        // the rows.
        if ((dirtyFlags & 0x684L) != 0) {

            app.dogo.com.dogo_android.profile.DogProfileBindings.bindProfileFields(this.contentLayout, preview, this.layoutFourth, this.layoutSecond, this.layoutFirst, this.layoutThird, alertListener);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            a6.ViewExtensions.setVisibleIfAnySuccess(this.frameLayout, cancelListenerPhotos, null, null);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            a6.ViewExtensions.animateVisibleOnSuccess(this.rootFrame, cancelListenerResult);
        }
        // Included bindings are executed on every pass, whatever flags were set.
        executeBindingsOn(layoutFourth);
        executeBindingsOn(layoutSecond);
        executeBindingsOn(layoutFirst);
        executeBindingsOn(layoutThird);
        executeBindingsOn(mLoadingSpinner);
    }
}
