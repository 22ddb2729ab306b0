/*
 * Binds an invitation screen from an email view model and a login handler. The view model supplies
 * the invitation, its title and description resources, and a LiveData flag that enables three
 * buttons; the login handler drives the terms and privacy text. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind, and executeBindings takes and clears the bits,
 * then updates only the views whose inputs changed. The button flag is observed as local field 0,
 * so its updates arrive through onFieldChange as bit 0x1 without any setter call.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.login_v2.LoginActionListener;
import app.dogo.com.dogo_android.login_v2.LoginViewModel;
import app.dogo.com.dogo_android.profile.DogProfileBindings;
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation;

import app.dogo.resources.ViewIds;
import a6.ViewExtensions;

public class InvitationDetailBindingImpl extends LoginOptionsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9 to 13 of the array mapBindings fills, so those views are found
        // by id and handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerText, 9);
        sViewsWithIds.put(ViewIds.invitationImage, 10);
        sViewsWithIds.put(ViewIds.backgroundImage, 11);
        sViewsWithIds.put(ViewIds.footerText, 12);
        sViewsWithIds.put(ViewIds.logoImage, 13);
    }

    // Bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public InvitationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root into 14 slots; the 1 passed to super is the
        // single observed local field, the buttons-enabled LiveData.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private InvitationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.title.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.container.setTag(null);
        this.subtitle.setTag(null);
        this.label1.setTag(null);
        this.label3.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask tested in executeBindings (0xd, 0xc, 0xa, 0x8), so
                // it alone forces every block to run, and the 0x8-only block runs on nothing else.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell this layout has no such variable.
        if (6 == variableId) {
            setLoginHandler((LoginActionListener) variable);
        }
        else if (70 == variableId) {
            setEmailHandler((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginHandler(LoginActionListener LoginHandler) {
        this.mLoginHandler = LoginHandler;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0xa, so a new login handler refreshes just the terms and
            // privacy text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setEmailHandler(LoginViewModel EmailHandler) {
        this.mEmailHandler = EmailHandler;
        synchronized(this) {
            // Bit 0x4 falls in masks 0xd and 0xc, re-reading the invitation, both texts, the
            // toolbar and the button flag.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings; no other local
                // field is registered here.
                return onInvitationStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onInvitationStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Invitation, int fieldId) {
        // Only fieldId 0 marks bit 0x1; returning false for other ids tells the library no rebind
        // is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits inside the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData invitationEnabled = null;
        boolean invitationEnabledJavaLangBooleanFalse = false;
        java.lang.Integer invitationDescriptionRes = null;
        boolean invitationEnabledInvitationIsNotNull = false;
        java.lang.Integer invitationTitleRes = null;
        LoginActionListener loginHandler = mLoginHandler;
        LoginViewModel emailHandler = mEmailHandler;
        DogParentInvitation invitation = null;

        if ((dirtyFlags & 0xdL) != 0) {
            // A LiveData-only change (0x1) skips this block, leaving invitation and the resources
            // null, but the 0xc blocks that use them do not run then either.
            if ((dirtyFlags & 0xcL) != 0) {
                if (emailHandler != null) {
                    invitation = emailHandler.getInvitation();
                    invitationDescriptionRes = emailHandler.getInvitationDescriptionRes();
                    invitationTitleRes = emailHandler.getInvitationTitleRes();
                }
                // With a null emailHandler, invitation stays null, so setGoneIf on the toolbar
                // receives false.
                invitationEnabledInvitationIsNotNull = (invitation) != (null);
            }
            if (emailHandler != null) {
                invitationEnabled = emailHandler.getButtonsEnabled();
            }
            // Re-registering local field 0 on each pass follows the LiveData of the current
            // handler; a null handler passes null and drops the old registration.
            updateLiveDataRegistration(0, invitationEnabled);
            // safeUnbox maps a null Boolean to false, so the buttons are disabled when the
            // handler, the LiveData or its value is null.
            invitationEnabledJavaLangBooleanFalse = ViewDataBinding.safeUnbox(invitationEnabled != null ? (java.lang.Boolean) invitationEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewExtensions.setHighlightedText(this.title, null);
            ViewExtensions.setTopInsetPadding(this.container, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.primaryButton.setEnabled(invitationEnabledJavaLangBooleanFalse);
            this.secondaryButton.setEnabled(invitationEnabledJavaLangBooleanFalse);
            this.tertiaryButton.setEnabled(invitationEnabledJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            DogProfileBindings.bindInviteTitle(this.subtitle, invitationTitleRes, invitation);
            DogProfileBindings.bindInviteMessage(this.label1, invitationDescriptionRes, invitation);
            ViewExtensions.setGoneIf(this.toolbar, invitationEnabledInvitationIsNotNull);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs on a handler change or a full rebind; the current handler may be null.
            ViewExtensions.setTermsAndPrivacyText(this.label3, loginHandler);
        }
    }
}
