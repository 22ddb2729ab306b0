/*
 * Gives a chat's satisfaction card typed access to its avatar, texts, rating row, divider,
 * change-feedback button and timestamp. bind checks nine children in order. It hands the included
 * rating row to KusViewRatingBinding, so that row's own views are checked as part of the same
 * bind. A missing view ends the bind with a NullPointerException naming the first id not found.
 * The inflate overloads create the tree and delegate to bind, so cards built by a list adapter
 * pass the same checks.
 */
package com.kustomer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kustomer.ui.R;
import com.kustomer.ui.ui.customviews.KusAvatarView;

/**
 * Binds kus_item_chat_satisfaction_form: the satisfaction rating card of a chat.
 */
public final class KusItemChatSatisfactionFormBinding implements ViewBinding {
  /**
   * Card root; bind casts it to LinearLayout, so getRoot can return that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KusAvatarView agentAvatar;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvRatingPrompt;

  /**
   * Nested binding for the included rating row, giving access to its child views through its own
   * fields.
   */
  @NonNull
  public final KusViewRatingBinding ratingLayout;

  @NonNull
  public final TextView tvLowLabel;

  @NonNull
  public final TextView tvHighLabel;

  /**
   * Held as a plain View because only its presence is checked and no widget type is needed.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button btnChangeFeedback;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * Private, so cards come only from bind after every one of the nine views has been checked
   * non-null.
   */
  private KusItemChatSatisfactionFormBinding(@NonNull LinearLayout rootView, @NonNull KusAvatarView agentAvatar, @NonNull TextView tvIntroduction, @NonNull TextView tvRatingPrompt, @NonNull KusViewRatingBinding ratingLayout, @NonNull TextView tvLowLabel, @NonNull TextView tvHighLabel, @NonNull View divider, @NonNull Button btnChangeFeedback, @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.agentAvatar = agentAvatar;
    this.tvIntroduction = tvIntroduction;
    this.tvRatingPrompt = tvRatingPrompt;
    this.ratingLayout = ratingLayout;
    this.tvLowLabel = tvLowLabel;
    this.tvHighLabel = tvHighLabel;
    this.divider = divider;
    this.btnChangeFeedback = btnChangeFeedback;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusItemChatSatisfactionFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemChatSatisfactionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so the parent can still shape layout params while the
    // return value stays this card. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.kus_item_chat_satisfaction_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from agent_avatar to tv_timestamp; with several views missing, only the earliest in
   * that order is reported.
   */
  @NonNull
  public static KusItemChatSatisfactionFormBinding bind(@NonNull View rootView) {
    int id;
    // Target for every failed lookup; id still holds the failing value when control lands after
    // the block.
    missingId: {
      id = R.id.agent_avatar;
      KusAvatarView agentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (agentAvatar == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_rating_prompt;
      TextView tvRatingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingPrompt == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      View ratingLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout_ == null) {
        break missingId;
      }
      // KusViewRatingBinding.bind checks the row's own children and can throw before the lookups
      // after it run.
      KusViewRatingBinding ratingLayout = KusViewRatingBinding.bind(ratingLayout_);

      id = R.id.tv_low_label;
      TextView tvLowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLowLabel == null) {
        break missingId;
      }

      id = R.id.tv_high_label;
      TextView tvHighLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHighLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as View, so any widget type under this id passes the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.btn_change_feedback;
      Button btnChangeFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeFeedback == null) {
        break missingId;
      }

      // Last check; passing it means every required view was found.
      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the card root is not a LinearLayout.
      return new KusItemChatSatisfactionFormBinding((LinearLayout) rootView, agentAvatar, tvIntroduction, tvRatingPrompt, ratingLayout, tvLowLabel, tvHighLabel, divider, btnChangeFeedback, tvTimestamp);
    }
    // Turns the int id into its resource name, for example one ending in id/tv_timestamp, so the
    // error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
