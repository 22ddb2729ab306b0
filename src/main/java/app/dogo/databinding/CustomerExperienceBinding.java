/*
 * Binds a customer-experience item: an avatar, title and subtitle texts, and icons for left,
 * right, share, edit and delete, all driven by a CustomerExperience value. The inflate methods
 * build the customer_experience_item layout and return a concrete subclass. That subclass
 * implements setCustomerExperience to push the value into the stored views.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.CustomerExperience;
import app.dogo.resources.ResourceIds;

public abstract class CustomerExperienceBinding extends ViewDataBinding {

    public final AppCompatImageView avatarImage;
    public final TextView titleText;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView editIcon;
    public final AppCompatImageView deleteIcon;
    public final TextView subtitleText;
    /**
     * The bound item; it is null until a subclass's setCustomerExperience assigns it.
     */
    @androidx.annotation.Nullable
    protected CustomerExperience customerExperience;

    /**
     * Receives eight views in a fixed order; the two TextViews sit second and last, so swapping
     * arguments of the same type would compile but wire the wrong views.
     */
    protected CustomerExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView avatarImage
        , TextView titleText
        , AppCompatImageView leftIcon
        , AppCompatImageView rightIcon
        , AppCompatImageView shareIcon
        , AppCompatImageView editIcon
        , AppCompatImageView deleteIcon
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.shareIcon = shareIcon;
        this.editIcon = editIcon;
        this.deleteIcon = deleteIcon;
        this.subtitleText = subtitleText;
    }

    /**
     * Null is accepted, and the subclass decides what the views show without an item.
     */
    public abstract void setCustomerExperience(@androidx.annotation.Nullable CustomerExperience customerExperience);

    /**
     * Forwards to the component-taking overload with the default binding component.
     */
    @androidx.annotation.NonNull
    public static CustomerExperienceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the inflated customer_experience_item binding; a mismatch throws ClassCastException.
     */
    @Deprecated
    public static CustomerExperienceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        return (CustomerExperienceBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.customer_experience_item, root, attachToRoot, bindingComponent);
    }
}
