/*
 * Gives typed access to the sixteen views of the item_card layout, including a MaterialCardView
 * container, a constraint Barrier and a divider, and declares the model slot that a subclass
 * binds. The constructor takes the views in one parameter order and assigns them to fields in
 * another, so a subclass must pass them in the constructor's parameter order. The static inflate
 * overloads resolve the layout by resource id through ViewDataBinding.inflateInternal, and the
 * three-argument form uses the default binding component.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem;

import com.google.android.material.card.MaterialCardView;

/**
 * Base for the item_card layout. A subclass binds TorteTroSubmissionItem into the views through
 * setModel.
 */
public abstract class ItemCardBinding extends ViewDataBinding {

    /**
     * Subclasses read this field during binding; the abstract setModel is the entry point for
     * replacing it.
     */
    protected TorteTroSubmissionItem model;
    @NonNull
    public final TextView primaryLabel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final TextView caption;
    /**
     * A layout helper with no content of its own, kept as a field so it can be reached like any
     * other view.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView counter;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView footerValue;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView secondaryLabel;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final View divider;
    @NonNull
    public final Button actionButton;

    /**
     * Parameter order differs from field order: barrier comes first and footerValue last, so
     * positional arguments must follow this signature and not the field list.
     */
    protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, TextView titleText, ImageView icon, MaterialCardView card, ImageView badge, TextView subtitle, TextView caption, View divider, ImageView thumbnail, Button actionButton, TextView counter, ImageView avatar, TextView primaryLabel, TextView secondaryLabel, TextView footerText, TextView footerValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryLabel = primaryLabel;
        this.titleText = titleText;
        this.avatar = avatar;
        this.icon = icon;
        this.subtitle = subtitle;
        this.card = card;
        this.caption = caption;
        this.barrier = barrier;
        this.counter = counter;
        this.badge = badge;
        this.footerValue = footerValue;
        this.footerText = footerText;
        this.secondaryLabel = secondaryLabel;
        this.thumbnail = thumbnail;
        this.divider = divider;
        this.actionButton = actionButton;
    }

    public abstract void setModel(
        @Nullable TorteTroSubmissionItem Model);

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is returned as ItemCardBinding, so item_card must resolve to a subclass of
        // this type.
        return ViewDataBinding.inflateInternal(inflater, ResourceIds.item_card, root, attachToRoot, component);
    }
}
