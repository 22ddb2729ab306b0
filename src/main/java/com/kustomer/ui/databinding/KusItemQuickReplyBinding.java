/*
 * Gives a quick-reply item typed access to its avatar, message text, chip group and action list.
 * bind resolves the four children in order and throws a NullPointerException naming the first id
 * that is missing. Both inflate overloads create the tree and hand it to bind. The chip group and
 * the RecyclerView are only located here; filling them with chips, an adapter or a layout manager
 * happens outside this class.
 */
package com.kustomer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kustomer.ui.R;
import com.kustomer.ui.ui.customviews.KusAvatarView;
import com.google.android.material.chip.ChipGroup;

/**
 * Binds kus_item_quick_reply: the follow-up text, reply chips and action list of a template message.
 */
public final class KusItemQuickReplyBinding implements ViewBinding {
  /**
   * Item root; bind casts it to LinearLayout, so getRoot can return that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KusAvatarView agentAvatar;

  @NonNull
  public final TextView tvMessage;

  /**
   * Material ChipGroup found by id; this class adds no chips to it.
   */
  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Located only; it has no adapter or layout manager until other code sets them.
   */
  @NonNull
  public final RecyclerView rvActions;

  /**
   * Private, so items come only from bind once all four views have passed their checks.
   */
  private KusItemQuickReplyBinding(@NonNull LinearLayout rootView, @NonNull KusAvatarView agentAvatar, @NonNull TextView tvMessage, @NonNull ChipGroup chipGroup, @NonNull RecyclerView rvActions) {
    this.rootView = rootView;
    this.agentAvatar = agentAvatar;
    this.tvMessage = tvMessage;
    this.chipGroup = chipGroup;
    this.rvActions = rvActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusItemQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the return is always this item, and attaches by hand only on request. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.kus_item_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from agent_avatar to rv_actions, so only the earliest missing view is reported.
   */
  @NonNull
  public static KusItemQuickReplyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks here while id still holds the id that failed.
    missingId: {
      id = R.id.agent_avatar;
      KusAvatarView agentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (agentAvatar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.rv_actions;
      RecyclerView rvActions = ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item root is not a LinearLayout.
      return new KusItemQuickReplyBinding((LinearLayout) rootView, agentAvatar, tvMessage, chipGroup, rvActions);
    }
    // Turns the int id into a resource name such as one ending in id/rv_actions for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
