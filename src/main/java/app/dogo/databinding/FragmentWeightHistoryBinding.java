package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryViewModel;
import app.dogo.resources.ResourceIds;
import weight.WeightEventListener;

/**
 * Abstract binding for the weight history list. It takes two variables, a presenter for events and
 * a view model, and each has its own abstract setter.
 */
public abstract class FragmentWeightHistoryBinding extends ViewDataBinding {
  public final RecyclerView list;

  public final SwipeRefreshLayout refreshLayout;

  protected WeightEventListener presenter;

  public final MaterialToolbar toolbar;

  protected WeightHistoryViewModel viewModel;

  /**
   * Only the list, refresh layout and toolbar are captured here. presenter and viewModel stay null
   * until a subclass setter stores them.
   */
  protected FragmentWeightHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public static FragmentWeightHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeightHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.weightHistoryLayout, root,
        attachToRoot, component);
  }

  public abstract void setPresenter(WeightEventListener presenter);

  public abstract void setViewModel(WeightHistoryViewModel viewModel);
}
