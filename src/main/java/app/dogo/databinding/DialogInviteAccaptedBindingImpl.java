package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.DogParentInvitation;

import callback.ClickHandler;

/**
 * Binds an InvitationViewModel. It observes two LiveData fields (invitation result at 0, sending
 * at 1) and routes both button clicks through ClickHandler ids 1 and 2.
 */
public class DialogInviteAccaptedBindingImpl extends InvitationBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; all five are found by their tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final android.view.View.OnClickListener mClickListener1;
    private final android.view.View.OnClickListener mClickListener2;

    public DialogInviteAccaptedBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogInviteAccaptedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields. It must match the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.primaryButton.setTag(null);
        this.layout.setTag(null);
        this.secondaryButton.setTag(null);
        this.imageView.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // The click listeners are created once and attached only on a full rebind.
        mClickListener1 = new ClickHandler(this, 1);
        mClickListener2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 invitation, 0x2 sending, 0x4 view model, 0x8 full rebind. The
                // mask 0xd (0x1|0x4|0x8) gates the invitation reads and 0xe (0x2|0x4|0x8) the
                // sending reads.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 70 is the view model's variable id. Any other id returns false.
        if (70 == variableId) {
            setViewModel((app.dogo.com.dogo_android.profile.invitation.InvitationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.dogo.com.dogo_android.profile.invitation.InvitationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInvitation((androidx.lifecycle.MutableLiveData<resource.Resource<DogParentInvitation>>) object, fieldId);
            case 1 :
                return onChangeSending((androidx.lifecycle.MutableLiveData<resource.Resource<java.lang.Boolean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInvitation(androidx.lifecycle.MutableLiveData<resource.Resource<DogParentInvitation>> Invitation, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the invitation dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSending(androidx.lifecycle.MutableLiveData<resource.Resource<java.lang.Boolean>> Sending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        androidx.lifecycle.LiveData<resource.Resource<DogParentInvitation>> viewModelInvitation = null;
        resource.Resource<DogParentInvitation> viewModelInvitationGetValue = null;
        androidx.lifecycle.LiveData<resource.Resource<java.lang.Boolean>> viewModelSending = null;
        resource.Resource<java.lang.Boolean> viewModelSendingGetValue = null;
        app.dogo.com.dogo_android.profile.invitation.InvitationViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // If only sending changed (0x2), this block is skipped and the invitation views keep
            // their last state.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.result
                    viewModelInvitation = viewModel.getResult();
                }
                updateLiveDataRegistration(0, viewModelInvitation);

                if (viewModelInvitation != null) {
                    // read viewModel.result.getValue()
                    viewModelInvitationGetValue = viewModelInvitation.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.sending
                    viewModelSending = viewModel.getSending();
                }
                updateLiveDataRegistration(1, viewModelSending);

                if (viewModelSending != null) {
                    // read viewModel.sending.getValue()
                    viewModelSendingGetValue = viewModelSending.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            a6.ViewExtensions.setLoadingIcon(this.primaryButton, viewModelSendingGetValue);
        }
        // Both buttons and the avatar and summary follow the same invitation value. Each call can
        // receive null when no result exists.
        if ((dirtyFlags & 0xdL) != 0) {
            a6.ViewExtensions.setVisibleOnContent(this.primaryButton, viewModelInvitationGetValue);
            a6.ViewExtensions.setVisibleOnContent(this.secondaryButton, viewModelInvitationGetValue);
            app.dogo.com.dogo_android.profile.DogProfileBindings.bindInviteAvatar(this.imageView, viewModelInvitationGetValue);
            app.dogo.com.dogo_android.profile.DogProfileBindings.bindInviteSummary(this.messageText, viewModelInvitationGetValue);
        }
        // The listeners and the inset listener are static setup, applied only when bit 0x8 is set.
        if ((dirtyFlags & 0x8L) != 0) {
            this.primaryButton.setOnClickListener(mClickListener1);
            a6.ViewExtensions.setInsetPaddingListener(this.layout, null);
            this.secondaryButton.setOnClickListener(mClickListener2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        app.dogo.com.dogo_android.profile.invitation.InvitationViewModel viewModel = this.viewModel;
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    // viewModel.getResult()
                    androidx.lifecycle.LiveData<resource.Resource<DogParentInvitation>> viewModelInvitation = viewModel.getResult();
                    if (viewModelInvitation != null) {
                        // The current result is passed as is, including null when nothing has been
                        // posted.
                        viewModel.handleResult(viewModelInvitation.getValue());
                    }
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.sendInvitation();
                }
                break;
            }
        }
    }
    // bit set of bindings that still have to be re-evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
