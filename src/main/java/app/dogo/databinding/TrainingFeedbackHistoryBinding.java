/*
 * Declares the views of training_feedback_history (a RecyclerView, a SwipeRefreshLayout and a
 * toolbar) and two variables a subclass binds: the screen's view model and a
 * FeedbackHistoryPresenter stored under the name adapter. Both variables are nullable and are set
 * through abstract setters, so the binding can exist before either one is supplied. The inflate
 * overloads reach the layout by resource id through ViewDataBinding.inflateInternal, and the
 * shorter one supplies the default component.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dogo.com.dogo_android.tortetro.history.FeedbackHistoryContract;
import app.dogo.com.dogo_android.tortetro.history.TrainingFeedbackHistoryViewModel;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.resources.ResourceIds;

public abstract class TrainingFeedbackHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Subclasses read this field during binding; setViewModel is its writer.
   */
  protected TrainingFeedbackHistoryViewModel viewModel;

  /**
   * Typed as FeedbackHistoryContract.FeedbackHistoryPresenter; it holds the last value given to
   * setAdapter, for subclasses to read while binding.
   */
  protected FeedbackHistoryContract.FeedbackHistoryPresenter adapter;

  protected TrainingFeedbackHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable TrainingFeedbackHistoryViewModel viewModel);

  public abstract void setAdapter(
      @Nullable FeedbackHistoryContract.FeedbackHistoryPresenter adapter);

  @NonNull
  public static TrainingFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TrainingFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
    return (TrainingFeedbackHistoryBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.training_feedback_history, root, attachToRoot, _bindingComponent);
  }
}
