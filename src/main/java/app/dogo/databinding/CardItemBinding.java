/*
 * Gives typed access to the views of a card item layout and inflates that layout through the data
 * binding library. The views are a title, a material card, left and right icons, a check mark, a
 * badge and a constraint container. A subclass fills the public final view fields through the
 * protected constructor, and callers get an instance from inflate and then use those fields.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBinding extends ViewDataBinding {
    public final TextView title;

    public final MaterialCardView materialCardView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final ImageView check;

    public final ConstraintLayout container;

    public final ImageView badge;

    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView title, MaterialCardView materialCardView, ImageView leftIcon,
                              ImageView rightIcon, ImageView check, ConstraintLayout container,
                              ImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.materialCardView = materialCardView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.check = check;
        this.container = container;
        this.badge = badge;
    }

    public static CardItemBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent, boolean attachToParent) {
        // Delegates with the library's default binding component, so most callers need not pass
        // one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardItemBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent, boolean attachToParent, Object component) {
        // Inflates ResourceIds.cardItem under parent; when attachToParent is false the parent only
        // lends layout parameters and the view is not added to it.
        return ViewDataBinding.<CardItemBinding>inflateInternal(inflater, ResourceIds.cardItem, parent, attachToParent, component);
    }

}
