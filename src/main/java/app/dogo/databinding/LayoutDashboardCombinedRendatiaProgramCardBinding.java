package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem;

import app.dogo.resources.ResourceIds;

import g3.RendatiaTrackerListener;

/**
 * Base binding for the rendatia tracker card that hosts a ComposeView. It takes a listener, the card
 * item and a card title.
 */
public abstract class LayoutDashboardCombinedRendatiaProgramCardBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ConstraintLayout cardState;
    @NonNull
    public final TextView label;



    /**
     * The listener is stored under the name mViewModel.
     */
    protected RendatiaTrackerListener mViewModel;
    protected RendatiaTrackerCardItem mItem;
    protected String mCardTitle;

    protected LayoutDashboardCombinedRendatiaProgramCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , ComposeView composeView
        , ConstraintLayout cardState
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.composeView = composeView;
        this.cardState = cardState;
        this.label = label;
    }

    @NonNull
    public static LayoutDashboardCombinedRendatiaProgramCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes no parent. The layout is inflated detached, so the caller must attach it.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutDashboardCombinedRendatiaProgramCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false means the view gets no layout params from a parent.
        return (LayoutDashboardCombinedRendatiaProgramCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.rendatia_tracker_compose, null, false, bindingComponent);
    }

    @Nullable
    public RendatiaTrackerListener getViewModel() {
        return mViewModel;
    }

    @Nullable
    public RendatiaTrackerCardItem getItem() {
        return mItem;
    }

    @Nullable
    public String getCardTitle() {
        return mCardTitle;
    }

    public abstract void setViewModel(@Nullable RendatiaTrackerListener ViewModel);

    public abstract void setItem(@Nullable RendatiaTrackerCardItem Item);

    public abstract void setCardTitle(@Nullable String CardTitle);


}
