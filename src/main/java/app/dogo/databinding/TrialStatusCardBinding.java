package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.dogo.com.dogo_android.enums.TrialDuration;
import app.dogo.resources.ResourceIds;

/**
 * Base binding for the trial status card, with a nullable status as its only layout variable.
 */
public abstract class TrialStatusCardBinding extends ViewDataBinding {

    public final Barrier barrier;
    public final MaterialCardView card;
    public final ImageView iconImage;
    public final ImageView badgeImage;
    public final TextView titleText;
    public final TextView subtitleText;
    @androidx.annotation.Nullable
    protected TrialDuration status;

    protected TrialStatusCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , MaterialCardView card
        , ImageView iconImage
        , ImageView badgeImage
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.card = card;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Null is an accepted value.
     */
    public abstract void setStatus(@androidx.annotation.Nullable TrialDuration status);

    @androidx.annotation.NonNull
    public static TrialStatusCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // root, when given, supplies layout parameters; attachToRoot true also adds the inflated
        // view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TrialStatusCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast holds only if the binding created for this layout extends this class.
        return (TrialStatusCardBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.trial_status_card, root, attachToRoot, bindingComponent);
    }
}
