/*
 * Wraps the inflated chat-history layout so callers reach each child view through a typed field
 * instead of repeated lookups. Both inflate overloads create the view tree and pass it to bind.
 * bind looks up each id in a fixed order and wraps the four included sub-layouts in their own
 * binding classes. It throws a NullPointerException naming the first required id it cannot find.
 * Three views (min, title, motionToolbar) are looked up without a check and may be stored as null;
 * every other view is checked before the constructor runs.
 */
package com.kustomer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import com.kustomer.ui.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds kus_fragment_chat_history: the conversation list with its header, empty and offline states.
 */
public final class KusFragmentChatHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to LinearLayout, so getRoot can return that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * May be null because bind stores whatever the lookup returns for min, title and motionToolbar,
   * so code using these three must null-check them first.
   */
  @Nullable
  public final ImageView min;

  @Nullable
  public final TextView title;

  /**
   * Set only when the motion_toolbar view is found; its nested binding then checks its own three
   * children.
   */
  @Nullable
  public final KusViewMotionToolbarBinding motionToolbar;

  @NonNull
  public final KusViewOfflineBannerBinding offlineBanner;

  @NonNull
  public final KusViewNoNetworkBinding noNetworkView;

  @NonNull
  public final KusViewEmptyChatHistoryBinding emptyChatView;

  @NonNull
  public final SwipeRefreshLayout conversationListSwipeRefresh;

  @NonNull
  public final RecyclerView rvConversation;

  @NonNull
  public final Button btnNewConversation;

  @NonNull
  public final TextView dranebexWatermark;

  /**
   * Private, so instances come only from bind, which has already checked every required view
   * before calling this.
   */
  private KusFragmentChatHistoryBinding(@NonNull LinearLayout rootView, AppBarLayout appbarLayout, ImageView min, TextView title, KusViewMotionToolbarBinding motionToolbar, KusViewOfflineBannerBinding offlineBanner, KusViewNoNetworkBinding noNetworkView, KusViewEmptyChatHistoryBinding emptyChatView, SwipeRefreshLayout conversationListSwipeRefresh, RecyclerView rvConversation, Button btnNewConversation, TextView dranebexWatermark) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.min = min;
    this.title = title;
    this.motionToolbar = motionToolbar;
    this.offlineBanner = offlineBanner;
    this.noNetworkView = noNetworkView;
    this.emptyChatView = emptyChatView;
    this.conversationListSwipeRefresh = conversationListSwipeRefresh;
    this.rvConversation = rvConversation;
    this.btnNewConversation = btnNewConversation;
    this.dranebexWatermark = dranebexWatermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static KusFragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusFragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root by hand afterwards. Passing the parent still lets
    // the inflater build layout params that suit it, and the returned view stays this layout's
    // root rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.kus_fragment_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first required view that is missing, so the error names only that id even when
   * several are missing.
   */
  @NonNull
  public static KusFragmentChatHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block while id still holds the failed lookup; reaching
    // the return inside means every required view was found.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // min and title have no null check, so a missing view is stored as null instead of failing
      // the bind.
      id = R.id.min;
      ImageView min = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);

      id = R.id.motion_toolbar;
      View motionToolbar_ = ViewBindings.findChildViewById(rootView, id);
      // The view is wrapped only when present; KusViewMotionToolbarBinding.bind then throws if any
      // of its own children are missing.
      KusViewMotionToolbarBinding motionToolbar = motionToolbar_ == null ? null : KusViewMotionToolbarBinding.bind(motionToolbar_);

      id = R.id.offline_banner;
      // Includes are found by the id at the include site, and binding the found root hands the
      // inner lookups to the nested binding class.
      View offlineBanner_ = ViewBindings.findChildViewById(rootView, id);
      if (offlineBanner_ == null) {
        break missingId;
      }
      KusViewOfflineBannerBinding offlineBanner = KusViewOfflineBannerBinding.bind(offlineBanner_);

      id = R.id.no_network_view;
      View noNetworkView_ = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView_ == null) {
        break missingId;
      }
      KusViewNoNetworkBinding noNetworkView = KusViewNoNetworkBinding.bind(noNetworkView_);

      id = R.id.empty_chat_view;
      View emptyChatView_ = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatView_ == null) {
        break missingId;
      }
      KusViewEmptyChatHistoryBinding emptyChatView = KusViewEmptyChatHistoryBinding.bind(emptyChatView_);

      id = R.id.conversation_list_swipe_refresh;
      SwipeRefreshLayout conversationListSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (conversationListSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.rv_conversation;
      RecyclerView rvConversation = ViewBindings.findChildViewById(rootView, id);
      if (rvConversation == null) {
        break missingId;
      }

      id = R.id.btn_new_conversation;
      Button btnNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (btnNewConversation == null) {
        break missingId;
      }

      id = R.id.dranebex_watermark;
      TextView dranebexWatermark = ViewBindings.findChildViewById(rootView, id);
      if (dranebexWatermark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new KusFragmentChatHistoryBinding((LinearLayout) rootView, appbarLayout, min, title, motionToolbar, offlineBanner, noNetworkView, emptyChatView, conversationListSwipeRefresh, rvConversation, btnNewConversation, dranebexWatermark);
    }
    // Turns the failing int id into its resource name. For example, a missing rv_conversation
    // gives a message ending in id/rv_conversation rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
