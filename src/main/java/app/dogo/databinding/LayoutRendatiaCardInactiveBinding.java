package app.dogo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import g3.RendatiaTrackerListener;

/**
 * Binding for a card item with seven views, all fixed at construction and never null. Its single
 * variable is set through setItem.
 */
public abstract class LayoutRendatiaCardInactiveBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Holds the value passed to setItem. It is null until set, and null is accepted.
     */
    protected RendatiaTrackerListener item;
    @NonNull
    public final TextView titleText4;
    @NonNull
    public final ImageView image;
    @NonNull
    public final View divider;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ImageView badge;

    protected LayoutRendatiaCardInactiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText4, ImageView image, View divider, Button actionButton,
            TextView subtitle, MaterialCardView card, ImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText4 = titleText4;
        this.image = image;
        this.divider = divider;
        this.actionButton = actionButton;
        this.subtitle = subtitle;
        this.card = card;
        this.badge = badge;
    }

    public abstract void setItem(@Nullable RendatiaTrackerListener item);
}
