/*
 * Abstract base for the tracker card binding. It stores the nested card bindings and plain views
 * given at construction, and declares two variables whose setters a subclass implements. inflate
 * builds the concrete binding from the layout resource.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import g3.RendatiaTrackerListener;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

/**
 * Views of the tracker card pair: the active and the inactive card, under a heading text, and the
 * cover that hides the switch between them.
 */
public abstract class LayoutRendatiaTrackerCardBinding extends ViewDataBinding {

    public final RendatiaTrackerItemBinding activeCard;
    public final LayoutRendatiaCardInactiveBinding inactiveCard;
    public final TextView title;
    public final View introAnimationCover;
    /**
     * Both start null, and this class never assigns them; only subclass setters can fill them.
     */
    protected String heading;
    protected RendatiaTrackerListener card;

    protected LayoutRendatiaTrackerCardBinding(Object bindingComponent, View root, int localFieldCount, RendatiaTrackerItemBinding activeCard, LayoutRendatiaCardInactiveBinding inactiveCard, TextView title, View introAnimationCover) {
        super(bindingComponent, root, localFieldCount);
        this.activeCard = activeCard;
        this.inactiveCard = inactiveCard;
        this.title = title;
        this.introAnimationCover = introAnimationCover;
    }

    public static LayoutRendatiaTrackerCardBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself. The cast relies on the layout resolving to a subclass of this type.
        return (LayoutRendatiaTrackerCardBinding) inflateInternal(inflater, ResourceIds.layout_rendatia_tracker_card, null, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setHeading(String heading);

    public abstract void setCard(RendatiaTrackerListener card);
}
