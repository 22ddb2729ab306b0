package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightDashboardCallback;
import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerScreenItem;
import app.dogo.resources.ResourceIds;

/**
 * Base class for the weight history list, with an empty-state text and an action button. Its two
 * variables are a WeightDashboardCallback and WeightInnerScreenItem.
 */
public abstract class LayoutWeightInnerArticlesBinding extends ViewDataBinding {

    public final RecyclerView   mRecyclerView;
    public final ConstraintLayout   mRootLayout;
    public final Button   mActionButton;
    public final TextView   mEmptyText;
    /**
     * The callback variable, which sits here under the name mWeightSummary.
     */
    protected WeightDashboardCallback   mWeightSummary;
    protected WeightInnerScreenItem   mWeightEntry;

    protected LayoutWeightInnerArticlesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, ConstraintLayout rootLayout, Button actionButton,
        TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRecyclerView = recyclerView;
        this.mRootLayout = rootLayout;
        this.mActionButton = actionButton;
        this.mEmptyText = emptyText;
    }


    public static LayoutWeightInnerArticlesBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutWeightInnerArticlesBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws if ResourceIds.weight_history does not inflate to a LayoutWeightInnerArticlesBinding
        // subclass.
        return (LayoutWeightInnerArticlesBinding)inflateInternal(inflater, ResourceIds.weight_history, root, attachToRoot,
            bindingComponent);
    }

}
