/*
 * Gives one conversation row typed access to its avatar, title, last-message text, timestamp and
 * unread-count bubble. bind finds the five children in a fixed order and stops with a
 * NullPointerException naming the first one that is missing. The inflate overloads only create the
 * tree and hand it to bind.
 */
package com.kustomer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kustomer.ui.R;
import com.kustomer.ui.ui.customviews.KusAvatarView;
import com.kustomer.ui.ui.customviews.KusUnreadCountBubble;

/**
 * Binds kus_item_conversation: one row of the conversation history.
 */
public final class KusItemConversationBinding implements ViewBinding {
  /**
   * Row root; bind casts it to LinearLayout, so getRoot can return that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KusAvatarView conversationAvatarView;

  @NonNull
  public final TextView tvConversationTitle;

  @NonNull
  public final TextView tvConversationMessage;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * Custom view type; the lookup returns it as KusUnreadCountBubble, so the view under this id
   * must be one.
   */
  @NonNull
  public final KusUnreadCountBubble unreadCountBubble;

  /**
   * Private, so rows come only from bind after all five views have passed their null checks.
   */
  private KusItemConversationBinding(@NonNull LinearLayout rootView, @NonNull KusAvatarView conversationAvatarView, @NonNull TextView tvConversationTitle, @NonNull TextView tvConversationMessage, @NonNull TextView tvTimestamp, @NonNull KusUnreadCountBubble unreadCountBubble) {
    this.rootView = rootView;
    this.conversationAvatarView = conversationAvatarView;
    this.tvConversationTitle = tvConversationTitle;
    this.tvConversationMessage = tvConversationMessage;
    this.tvTimestamp = tvTimestamp;
    this.unreadCountBubble = unreadCountBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root only on request, so the result is always the row itself.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.kus_item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from the avatar to the unread bubble; with several views missing, only the earliest
   * is reported.
   */
  @NonNull
  public static KusItemConversationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id set to the missing view.
    missingId: {
      id = R.id.conversation_avatar_view;
      KusAvatarView conversationAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (conversationAvatarView == null) {
        break missingId;
      }

      id = R.id.tv_conversation_title;
      TextView tvConversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationTitle == null) {
        break missingId;
      }

      id = R.id.tv_conversation_message;
      TextView tvConversationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationMessage == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.unread_count_bubble;
      KusUnreadCountBubble unreadCountBubble = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountBubble == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a LinearLayout.
      return new KusItemConversationBinding((LinearLayout) rootView, conversationAvatarView, tvConversationTitle, tvConversationMessage, tvTimestamp, unreadCountBubble);
    }
    // Converts the failing id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
