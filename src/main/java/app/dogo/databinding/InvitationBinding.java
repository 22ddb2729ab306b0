/*
 * Declares the typed view holder for the invitation dialog layout. It exposes five inflated views
 * and one nullable InvitationViewModel variable, which a concrete subclass stores through
 * setViewModel and reads when it rebinds. The static inflate methods build that subclass from the
 * layout resource.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.profile.invitation.InvitationViewModel;
import app.dogo.resources.ResourceIds;

public abstract class InvitationBinding extends ViewDataBinding {

    protected InvitationViewModel viewModel;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView messageText;

    /**
     * Parameters are positional and differ from the field order. The two Buttons share a type, so
     * swapping primary and secondary still compiles but wires the wrong button.
     */
    protected InvitationBinding(Object _bindingComponent, View _root, int _localFieldCount, Button primaryButton, ConstraintLayout layout, Button secondaryButton, ImageView imageView, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.layout = layout;
        this.secondaryButton = secondaryButton;
        this.imageView = imageView;
        this.messageText = messageText;
    }

    public abstract void setViewModel(
        @Nullable app.dogo.com.dogo_android.profile.invitation.InvitationViewModel ViewModel);

    @NonNull
    public static InvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component; only the deprecated overload takes one explicitly.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates invitation_dialog and returns its binding typed as InvitationBinding. With
        // attachToRoot false, root only provides layout parameters.
        return ViewDataBinding.inflateInternal(inflater, ResourceIds.invitation_dialog, root, attachToRoot, component);
    }
}
