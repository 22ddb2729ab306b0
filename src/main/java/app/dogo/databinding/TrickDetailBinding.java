/*
 * Abstract binding for the trick detail screen: a root ConstraintLayout, toolbar, title, action
 * button, an included player-cover header and an included training-tools body. It holds two bound
 * variables, a Trick and a TrickVideoDetailsViewModel, which the subclass fills in through the
 * abstract setters. Instances come from the inflate methods, which build the trick_detail layout
 * through inflateInternal.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.com.dogo_android.library.tricks.trickdetails.videodetails.TrickVideoDetailsViewModel;
import app.dogo.com.dogo_android.library.tricks.Trick;
import app.dogo.resources.ResourceIds;

public abstract class TrickDetailBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final DogoExoPlayerCoverBinding includedHeader;
    @NonNull
    public final LayoutTrainingToolsSectionV2Binding includedBody;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    /**
     * The subclass writes this field from setVideoDetails and reads it during binding; it is null
     * until a value is set.
     */
    protected TrickVideoDetailsViewModel mVideoDetails;
    protected Trick mTrick;
    @NonNull
    public final TextView titleText;

    /**
     * The arguments are positional and follow a different order from the field declarations, since
     * rootLayout comes first, so a subclass must pass them exactly in this order.
     */
    protected TrickDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, Button actionButton, TextView titleText, DogoExoPlayerCoverBinding includedHeader,
            LayoutTrainingToolsSectionV2Binding includedBody, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.includedHeader = includedHeader;
        this.includedBody = includedBody;
        this.toolbar = toolbar;
    }

    @NonNull
    public static TrickDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates using DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TrickDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding generated for the
        // trick_detail layout.
        return (TrickDetailBinding) inflateInternal(inflater, ResourceIds.trick_detail, parent, attachToParent,
                component);
    }

    /**
     * Each implementation stores the trick, marks its dirty bit and asks for a rebind; null is
     * allowed.
     */
    public abstract void setTrick(@Nullable Trick trick);

    public abstract void setVideoDetails(@Nullable TrickVideoDetailsViewModel videoDetails);
}
