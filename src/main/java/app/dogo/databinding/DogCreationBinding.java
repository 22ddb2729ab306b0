/*
 * Binds the dog-creation screen to an AvatarModel. setAvatar stores the model, and executeBindings
 * reads its two LiveData values and observes them under field ids 0 and 1, so each later emission
 * only sets a dirty bit and requests a rebind. Bits in mDirtyFlags record what changed, and
 * executeBindings takes and clears them under a lock, then updates only the views whose inputs are
 * dirty. An included spinner binding is invalidated, given the lifecycle owner and executed
 * alongside this one.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observes avatar.uploadState (field 0) and avatar.photoUri (field 1), and drives one included
 * spinner layout.
 */
public class DogCreationBinding extends AvatarBinding {

    /**
     * The view at bindings index 3 is the parent of the include, the spinner layout's binding goes
     * into index 4, and 8 is the size of the array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3
            , new String[] {"layout_dog_creation_loading_spinner"}
            , new int[] {4}
            , new int[] {app.dogo.resources.ResourceIds.layout_dog_creation_loading_spinner});
        // Views at indexes 5 to 7 are found by these ids instead of binding tags, so the
        // constructor has no tags to clear on them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.toolbar, 5);
        sViewsWithIds.put(app.dogo.resources.ViewIds.toolbarText, 6);
        sViewsWithIds.put(app.dogo.resources.ViewIds.headerText, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    private final android.widget.FrameLayout frameContainer;
    private final LoadingOverlayBinding spinnerInclude;

    public DogCreationBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills 8 slots: 0 root, 1 save button, 2 avatar
        // image, 3 frame container, 4 spinner include, 5 toolbar, 6 toolbar text and 7 header
        // text. The casts below must follow these indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DogCreationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two field ids, 0 and 1, used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The tags used to locate views are cleared once the fields hold the views.
        this.avatarImage.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[3];
        this.frameContainer.setTag(null);
        this.spinnerInclude = (LoadingOverlayBinding) bindings[4];
        // Marking the include as contained routes its rebind requests through this binding.
        setContainedBinding(this.spinnerInclude);
        this.saveButton.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so that the first executeBindings pass reads both
        // LiveData values and binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone is matched by every mask in
                // executeBindings (0xd, 0xe, 0x8), so any bits already set would add nothing.
                mDirtyFlags = 0x8L;
        }
        // The include gets its own full invalidation, and hasPendingBindings and executeBindings
        // also reach into it.
        this.spinnerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include counts even when this binding's own flags are clear.
        if (spinnerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the include's LiveData observers follow the same lifecycle.
        spinnerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 70 is accepted. Any other id returns false and leaves the binding unchanged.
        if (70 == variableId) {
            setAvatar((app.dogo.com.dogo_android.dogcreation.avatar.AvatarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvatar(app.dogo.com.dogo_android.dogcreation.avatar.AvatarModel Avatar) {
        this.avatar = Avatar;
        synchronized(this) {
            // Bit 0x4 falls in both 0xd and 0xe, so a new model re-reads and re-registers both
            // LiveData values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the upload-state LiveData registered in executeBindings. Unknown ids return
        // false and nothing is scheduled.
        switch (localFieldId) {
            case 0 :
                return onAvatarChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                // Field 1 is a MutableLiveData, and the cast must match what is registered under
                // id 1.
                return onProfileChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onAvatarChanged(androidx.lifecycle.MutableLiveData<resource.Resource<java.lang.Boolean>> Avatar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 falls only inside 0xd, so an upload change refreshes the frame
                        // container and save button but not the avatar image. Returning true lets
                        // the base class request the rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onProfileChanged(androidx.lifecycle.MutableLiveData<android.net.Uri> Profile, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x2 falls only inside 0xe, so a new photo uri refreshes just the avatar
                        // image.
                        mDirtyFlags |= 0x2L;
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
            // Copying and clearing the flags together means a change that lands during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.dogcreation.avatar.AvatarModel avatar = this.avatar;
        resource.Resource<java.lang.Boolean> createdProfileResource = null;
        androidx.lifecycle.LiveData<android.net.Uri> avatarProfile = null;
        android.net.Uri avatarProfileData = null;
        androidx.lifecycle.LiveData<resource.Resource<java.lang.Boolean>> ld = null;

        // Example: an upload-state emission leaves dirtyFlags at 0x1. 0x1 & 0xd is non-zero, so
        // the upload state is re-read, while 0x1 & 0xe is zero, so the photo uri and image are
        // left alone.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (avatar != null) {
                    // read avatar.uploadState
                    ld = avatar.getUploadState();
                }
                // With a null model, ld stays null, which drops any earlier registration under id
                // 0 and leaves the resource null.
                updateLiveDataRegistration(0, ld);

                    // read avatar.uploadState.getValue()
                    createdProfileResource = ld != null ? ld.getValue() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (avatar != null) {
                        // read avatar.photoUri
                        avatarProfile = avatar.getPhotoUri();
                    }
                // Same pattern for id 1: a null model removes the registration and yields a null
                // uri.
                updateLiveDataRegistration(1, avatarProfile);

                    // read avatar.photoUri.getValue()
                    avatarProfileData = avatarProfile != null ? avatarProfile.getValue() : null;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null photo uri clears the image.
            this.avatarImage.setImageURI(avatarProfileData);
        }
        // Runs only after invalidateAll, so the inset listener is set once per full invalidation
        // and not on data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            a6.ViewExtensions.setInsetPaddingListener(this.root, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Both views take the same resource, which is null when the model or its upload state
            // is missing.
            a6.ViewExtensions.animateVisibleOnSuccess(this.frameContainer, createdProfileResource);
            a6.ViewExtensions.setLoadingIcon(this.saveButton, createdProfileResource);
        }
        // Runs the include's pending bindings within this same pass.
        ViewDataBinding.executeBindingsOn(this.spinnerInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): avatar.uploadState
        flag 1 (0x2L): avatar.photoUri
        flag 2 (0x4L): avatar
        flag 3 (0x8L): null
    flag mapping end*/
}
