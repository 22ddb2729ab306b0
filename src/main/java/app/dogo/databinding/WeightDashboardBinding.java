/*
 * Exposes the root constraint layout of the weight_dashboard screen. It also declares three bound
 * variables: a screen item, a graph data point listener and a dashboard callback. Concrete
 * subclasses implement the abstract setters, and callers obtain instances through the inflate
 * methods.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightDashboardCallback;
import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerScreenItem;
import app.dogo.com.dogo_android.util.customview.weightgraphview.WeightGraphView;
import app.dogo.resources.ResourceIds;

public abstract class WeightDashboardBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  protected WeightInnerScreenItem weightHandler;

  /**
   * Typed as WeightGraphView.DataPoint although it is named and set as a listener.
   */
  protected WeightGraphView.DataPoint graphListener;

  protected WeightDashboardCallback weightDataHandler;

  protected WeightDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  /**
   * Each abstract setter should store its value and schedule a rebind in the subclass.
   */
  public abstract void setWeightDataHandler(
      WeightDashboardCallback weightDataHandler);

  public abstract void setWeightHandler(WeightInnerScreenItem weightHandler);

  public abstract void setGraphListener(WeightGraphView.DataPoint graphListener);

  public static WeightDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeightDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates weight_dashboard with the given component and returns the library's concrete
    // binding for it.
    return ViewDataBinding.<WeightDashboardBinding>inflateInternal(inflater, ResourceIds.weight_dashboard, root, attachToRoot, component);
  }
}
