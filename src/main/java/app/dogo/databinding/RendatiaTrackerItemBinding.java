/*
 * Holds the views of a tracker card (image, icons, badge, texts, a Group, a Barrier, the card and
 * its inner layout) along with an embedded LayoutLogTrackerCtaSectionBinding. Three inputs feed
 * it: a RendatiaTrackerListener, the RendatiaTrackerCardItem being shown and a card title string.
 * Each is stored through an abstract setter that a subclass implements. Only the item can be read
 * back, through getItem.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem;

import com.google.android.material.card.MaterialCardView;

import g3.RendatiaTrackerListener;

/**
 * Base binding for a rendatia tracker card item. It has the same three variables as
 * LayoutDashboardCombinedRendatiaProgramCardBinding, but no inflate helper of its own.
 */
public abstract class RendatiaTrackerItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ImageView badge;
    /**
     * A nested binding rather than a view, so the call-to-action section's own views and variables
     * are reached through this object.
     */
    @NonNull
    public final LayoutLogTrackerCtaSectionBinding includedBinding;
    @NonNull
    public final TextView title;
    /**
     * A ConstraintLayout Group changes the visibility of its referenced views together; which
     * views it covers is decided by the layout, not here.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialCardView card;



    /**
     * Only subclass setters assign these fields, so all three stay null until a setter runs.
     */
    protected RendatiaTrackerListener mViewModel;
    protected RendatiaTrackerCardItem mItem;
    protected String mCardTitle;

    protected RendatiaTrackerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , Barrier barrier
        , ImageView icon
        , ImageView checkIcon
        , ImageView badge
        , LayoutLogTrackerCtaSectionBinding includedBinding
        , TextView title
        , Group group
        , TextView subtitle
        , ConstraintLayout root
        , MaterialCardView card
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.barrier = barrier;
        this.icon = icon;
        this.checkIcon = checkIcon;
        this.badge = badge;
        this.includedBinding = includedBinding;
        this.title = title;
        this.group = group;
        this.subtitle = subtitle;
        this.root = root;
        this.card = card;
    }

    public abstract void setViewModel(@Nullable RendatiaTrackerListener ViewModel);

    @Nullable
    public RendatiaTrackerCardItem getItem() { return mItem; }
    public abstract void setItem(@Nullable RendatiaTrackerCardItem Item);

    public abstract void setCardTitle(@Nullable String CardTitle);


}
