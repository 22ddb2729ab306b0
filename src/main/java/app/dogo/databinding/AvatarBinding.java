/*
 * Binds the avatar screen's image, name and title texts, save button and toolbar to an
 * AvatarModel. The static inflate methods build the fragment_avatar layout and return a concrete
 * subclass, which holds the views. How the model reaches the views is left to that subclass
 * through the abstract setAvatar.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.com.dogo_android.dogcreation.avatar.AvatarModel;
import app.dogo.resources.ResourceIds;

public abstract class AvatarBinding extends ViewDataBinding {

    public final ImageView avatarImage;
    public final Button saveButton;
    public final TextView nameText;
    public final MaterialToolbar toolbar;
    public final TextView titleText;
    @androidx.annotation.Nullable
    protected AvatarModel avatar;

    protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage
        , Button saveButton
        , TextView nameText
        , MaterialToolbar toolbar
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.saveButton = saveButton;
        this.nameText = nameText;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Accepts null; the concrete binding decides what the views show for it.
     */
    public abstract void setAvatar(@androidx.annotation.Nullable AvatarModel avatar);

    /**
     * Forwards to the four-argument overload with the library's default binding component, so
     * callers need no component of their own.
     */
    @androidx.annotation.NonNull
    public static AvatarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_avatar through inflateInternal and casts the result; a ClassCastException
     * follows if that layout does not map to an AvatarBinding. When attachToRoot is true the new
     * view is added to root.
     */
    @Deprecated
    public static AvatarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        return (AvatarBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.fragment_avatar, root, attachToRoot, bindingComponent);
    }
}
