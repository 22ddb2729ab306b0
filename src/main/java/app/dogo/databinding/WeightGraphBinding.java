/*
 * Abstract binding for a weight graph layout. It holds final references to its text views, a
 * WeightGraphView, a WeightLabelView, a horizontal scroll view, a container and a button. It also
 * has three model slots: a weight history item, a graph data point and a dashboard callback.
 * Subclasses implement the three setters to fill these slots.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightDashboardCallback;
import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerScreenItem;

import app.dogo.com.dogo_android.util.customview.weightgraphview.WeightGraphView;
import app.dogo.com.dogo_android.util.customview.weightgraphview.WeightLabelView;

import com.google.android.material.button.MaterialButton;

public abstract class WeightGraphBinding extends ViewDataBinding {
    public final TextView title;
    public final WeightGraphView graph;
    public final HorizontalScrollView scroll;
    public final ConstraintLayout container;
    public final MaterialButton button;
    public final TextView label;
    public final WeightLabelView labelView;
    protected WeightInnerScreenItem mWeightHistory;
    /**
     * The graph state uses the DataPoint type nested inside WeightGraphView.
     */
    protected WeightGraphView.DataPoint mGraphState;
    protected WeightDashboardCallback mWeightViewModel;

    /**
     * Each view is assigned once and is final. The local field count passes straight through to
     * ViewDataBinding.
     */
    protected WeightGraphBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title, WeightGraphView graph, HorizontalScrollView scroll
            , ConstraintLayout container, MaterialButton button, TextView label
            , WeightLabelView labelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.graph = graph;
        this.scroll = scroll;
        this.container = container;
        this.button = button;
        this.label = label;
        this.labelView = labelView;
    }

    public abstract void setWeightViewModel(WeightDashboardCallback weightViewModel);

    public abstract void setWeightHistory(WeightInnerScreenItem weightHistory);

    /**
     * Takes a WeightGraphView.DataPoint for the graph state slot.
     */
    public abstract void setGraphState(WeightGraphView.DataPoint graphState);

}
