/*
 * Declares the view holder for a feedback screen with a swipe-to-refresh recycler under a toolbar;
 * inflate builds it from the recycler_refresh layout and casts the concrete subclass that
 * inflation returns to this type. The feedback model and item callback are stored for subclasses,
 * which must supply both setters.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dogo.com.dogo_android.profile.feedback.FeedbackAdapter;
import app.dogo.com.dogo_android.profile.feedback.FeedbackViewModel;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.resources.ResourceIds;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {
   public final RecyclerView recyclerView;
   public final ConstraintLayout container;
   public final SwipeRefreshLayout refreshLayout;
   protected FeedbackViewModel feedbackModel;
   public final MaterialToolbar toolbar;
   protected FeedbackAdapter.FeedbackCallback feedbackItem;

   protected RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ConstraintLayout container, SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.recyclerView = recyclerView;
      this.container = container;
      this.refreshLayout = refreshLayout;
      this.toolbar = toolbar;
   }

   /**
    * Delegates with whatever default component DataBindingUtil currently holds, so callers need
    * not pass one.
    */
   public static RecyclerRefreshBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static RecyclerRefreshBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // attachToRoot decides whether the inflated layout is added to root; the cast throws
      // ClassCastException if the layout's binding is not a RecyclerRefreshBinding subclass.
      return (RecyclerRefreshBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.recycler_refresh, root, attachToRoot, component);
   }

   public abstract void setFeedbackItem(FeedbackAdapter.FeedbackCallback callback);

   public abstract void setFeedbackModel(FeedbackViewModel model);
}
