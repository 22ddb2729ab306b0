/*
 * Declares the views of a coordinator layout with a content area, a bottom frame, a snackbar
 * container and an included snackbar layout. It also declares two view-model slots whose setters a
 * concrete subclass implements. The subclass passes each view to the protected constructor, which
 * stores it once in a final field.
 */
package app.dogo.databinding;

import android.view.View;

public abstract class CoordinatorLayoutBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.FrameLayout snackbarContainer;
    public final android.widget.FrameLayout bottomFrame;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    protected app.dogo.com.dogo_android.components.snackbar.SnackBarController mSnackbarViewModel;
    /**
     * An included SnackbarBinding rather than a View; its views are reached through this object.
     */
    public final app.dogo.databinding.SnackbarBinding toolbarContainer;
    /**
     * Set only through the abstract setters, so the subclass decides how this value and
     * mSnackbarViewModel reach the views.
     */
    protected app.dogo.com.dogo_android.profile.invitation.InvitationViewModel mInvitationViewModel;
    protected CoordinatorLayoutBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.FrameLayout snackbarContainer
        , android.widget.FrameLayout bottomFrame
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , app.dogo.databinding.SnackbarBinding toolbarContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.snackbarContainer = snackbarContainer;
        this.bottomFrame = bottomFrame;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbarContainer = toolbarContainer;
    }
    public abstract void setSnackbarViewModel(app.dogo.com.dogo_android.components.snackbar.SnackBarController SnackbarViewModel);
    public abstract void setInvitationViewModel(app.dogo.com.dogo_android.profile.invitation.InvitationViewModel InvitationViewModel);
}
