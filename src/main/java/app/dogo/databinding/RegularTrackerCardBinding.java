package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;
import g3.RendatiaTrackerListener;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the tracker card pair: the active and the inactive card, under a heading text.
 */
public abstract class RegularTrackerCardBinding extends ViewDataBinding {

    public final RendatiaTrackerItemBinding activeCard;
    public final ProfileItemBinding inactiveCard;
    public final TextView title;
    protected String heading;
    protected RendatiaTrackerListener card;

    protected RegularTrackerCardBinding(Object bindingComponent, View root, int localFieldCount, RendatiaTrackerItemBinding activeCard, ProfileItemBinding inactiveCard, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.activeCard = activeCard;
        this.inactiveCard = inactiveCard;
        this.title = title;
    }

    public abstract void setHeading(String heading);

    public abstract void setCard(RendatiaTrackerListener card);
}
