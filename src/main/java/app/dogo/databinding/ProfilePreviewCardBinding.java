/*
 * Concrete binding for a profile preview card that routes two click targets to a
 * DogProfileClickCallback. Setters store the callback or the ProfilePreview, mark a dirty bit and
 * request a rebind. executeBindings does view work only for the invalidate bit (0x4), and that
 * work is attaching the two ClickHandler listeners. Clicks come back through
 * _internalCallbackOnClick, which reads the current callback and preview at click time, so a later
 * setPreview takes effect without any rebinding.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.profile.dogprofile.DogProfileClickCallback;
import app.dogo.com.dogo_android.repository.domain.ProfilePreview;
import callback.ClickHandler;
import app.dogo.resources.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class ProfilePreviewCardBinding extends ProfilePreviewBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final AppCompatImageView mImageView;
    private final View.OnClickListener mFirstClickListener;
    private final View.OnClickListener mSecondClickListener;
    /**
     * Dirty bits: 0x1 actions, 0x2 preview, 0x4 full invalidate. The field starts at -1 (all bits
     * set), and the constructor's invalidateAll resets it to 0x4.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 3 to 5 of the six-slot bindings array; slots 0 to 2 hold
        // the views whose tags the constructor clears.
        sViewsWithIds.put(ViewIds.profileImage, 3);
        sViewsWithIds.put(ViewIds.profileName, 4);
        sViewsWithIds.put(ViewIds.profileDetails, 5);
    }

    public ProfilePreviewCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Routes by binding variable id: 6 goes to the actions and 45 to the preview. Any
            // other id returns false so the caller knows it was not handled, and a variable of the
            // wrong class throws ClassCastException.
            if (6 == variableId) {
                setActions((DogProfileClickCallback) variable);
            }
            else if (45 == variableId) {
                setPreview((ProfilePreview) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setActions(DogProfileClickCallback Actions) {
        this.profileActions = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // Only bit 0x1 is set, which executeBindings ignores; the new callback is picked up when
        // the next click arrives.
        super.requestRebind();
    }

    @Override
    public void setPreview(ProfilePreview Preview) {
        this.preview = Preview;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                DogProfileClickCallback profileActions = this.profileActions;
                ProfilePreview preview = this.preview;


                // A click before setActions is dropped; preview may still be null and is passed on
                // as is.
                if ((profileActions) != null) {
                    profileActions.onEditClicked(preview);
                }
                break;
            }
            case 2: {
                DogProfileClickCallback profileActions = this.profileActions;


                if ((profileActions) != null) {
                    profileActions.onImageClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Listeners are attached only on a full invalidate. Setting actions or preview alone (0x1
        // or 0x2) leaves them untouched; for example, 0x2 & 0x4 is 0.
        if ((dirtyFlags & 0x4L) != 0) {
            this.editButton.setOnClickListener(mFirstClickListener);
            this.mImageView.setOnClickListener(mSecondClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private ProfilePreviewCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the edit button, 3 the profile image, 0 the card, and 4 and 5 the name
        // and details text; slot 2 is kept here as the private image view.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.editButton.setTag(null);
        this.mImageView = (AppCompatImageView) bindings[2];
        this.mImageView.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        // listeners
        mFirstClickListener = new ClickHandler(this, 1);
        // Ids 1 and 2 match the cases in _internalCallbackOnClick. Both listeners are created
        // before invalidateAll, because executeBindings attaches them.
        mSecondClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

}
