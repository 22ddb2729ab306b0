/*
 * Exposes the views of the unlock_helpline layout: close and helpline icons, a title, a
 * description, a MaterialButton named callButton and an AppCompatImageView. It also declares an
 * abstract setter for an UnlockHelplineViewModel variable. inflate forwards to
 * inflateWithComponent with the default binding component, and that method inflates the layout
 * under the given root and casts the resulting binding to this type.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.subscription.contactus.UnlockHelplineViewModel;
import app.dogo.resources.ResourceIds;

abstract public class UnlockHelplineBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final android.widget.ImageView helplineIcon;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final com.google.android.material.button.MaterialButton callButton;
    @NonNull
    public final android.widget.TextView descriptionView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView2;
    /**
     * Protected slot for the view model variable. It is null until a subclass assigns it, and the
     * setter accepts null.
     */
    protected UnlockHelplineViewModel mUnlockHelplineViewModel;

    /**
     * The six view references are stored after ViewDataBinding receives the component, root and
     * local field count.
     */
    protected UnlockHelplineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeIcon
        , android.widget.ImageView helplineIcon
        , android.widget.TextView titleView
        , com.google.android.material.button.MaterialButton callButton
        , android.widget.TextView descriptionView
        , androidx.appcompat.widget.AppCompatImageView imageView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.helplineIcon = helplineIcon;
        this.titleView = titleView;
        this.callButton = callButton;
        this.descriptionView = descriptionView;
        this.imageView2 = imageView2;
    }

    @NonNull
    public static UnlockHelplineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * When attachToRoot is true, the view is added to root. When it is false, root only supplies
     * layout parameters, and a null root provides neither.
     */
    @Deprecated
    @NonNull
    public static UnlockHelplineBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (UnlockHelplineBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.unlock_helpline, root, attachToRoot, bindingComponent);
    }

    /**
     * The concrete subclass decides how a new view model, or null, reaches the views.
     */
    public abstract void setUnlockHelplineViewModel(@Nullable UnlockHelplineViewModel UnlockHelplineViewModel);
}
