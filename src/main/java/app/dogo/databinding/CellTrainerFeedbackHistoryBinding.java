package app.dogo.databinding;

import android.view.View;

import app.dogo.resources.ResourceIds;
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem;

/**
 * Card layout that mixes classic views with a ComposeView, bound to a TorteTroSubmissionItem
 * through setItem.
 */
public abstract class CellTrainerFeedbackHistoryBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView titleView;

    public final android.widget.Button actionButton;

    public final android.widget.ImageView iconView;

    public final androidx.compose.ui.platform.ComposeView composeView;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final android.widget.ImageView badgeView;

    public final android.widget.TextView subtitleView;

    public final android.widget.TextView detailView;

    protected TorteTroSubmissionItem mItem;

    /**
     * Views arrive positionally, and several neighbours share a type (three TextViews, two
     * ImageViews). The subclass casts must keep this exact order, or a swap still compiles and
     * binds the wrong view.
     */
    protected CellTrainerFeedbackHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView titleView, android.widget.Button actionButton,
        android.widget.ImageView iconView, androidx.compose.ui.platform.ComposeView composeView,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        android.widget.ImageView badgeView, android.widget.TextView subtitleView,
        android.widget.TextView detailView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.composeView = composeView;
        this.rootLayout = rootLayout;
        this.badgeView = badgeView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    public abstract void setItem(TorteTroSubmissionItem item);

    public static CellTrainerFeedbackHistoryBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellTrainerFeedbackHistoryBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (CellTrainerFeedbackHistoryBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.compose_card, root, attachToRoot, component);
    }

}
