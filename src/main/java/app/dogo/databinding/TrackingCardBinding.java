/*
 * Abstract binding for a weight tracking card with a title, an icon, a value, a unit and an action
 * button. A concrete subclass implements the setters for the TrackingDashboardListener and the
 * WeightCardItem. Unlike the other inflate helpers in this package, these take no parent, so the
 * card is always inflated detached.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardListener;
import dashboard.TrackingDashboard;
import app.dogo.resources.ResourceIds;

public abstract class TrackingCardBinding extends ViewDataBinding {

    public final TextView   mTitle;
    public final ImageView   mIcon;
    public final Button   mActionButton;
    public final MaterialCardView   mCard;
    public final TextView   mValue;
    public final TextView   mUnit;
    /**
     * Kept protected for the subclass that implements setTrackingItem and setHealthItem.
     */
    protected TrackingDashboardListener   mTrackingItem;
    protected TrackingDashboard.WeightCardItem   mHealthItem;

    protected TrackingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView title, ImageView icon, Button actionButton, MaterialCardView card, TextView value,
        TextView unit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = title;
        this.mIcon = icon;
        this.mActionButton = actionButton;
        this.mCard = card;
        this.mValue = value;
        this.mUnit = unit;
    }


    public static TrackingCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public abstract void setTrackingItem(TrackingDashboardListener TrackingItem);

    @Deprecated
    public static TrackingCardBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // A null root with attachToRoot false means the caller must add the returned root view to
        // a parent itself, and no parent layout parameters are applied during inflation.
        return (TrackingCardBinding)inflateInternal(inflater, ResourceIds.tracking_card, null, false, bindingComponent);
    }

    public abstract void setHealthItem(TrackingDashboard.WeightCardItem HealthItem);

}
