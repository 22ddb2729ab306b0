/*
 * Gives the toolbar header typed access to its team avatar and two text views, greeting and
 * waiting. bind requires all three and throws a NullPointerException naming the first id it cannot
 * find. KusFragmentChatHistoryBinding binds this class on its motion_toolbar view when present, so
 * a failure here surfaces from that bind as well. The inflate overloads only build the tree and
 * call bind.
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

/**
 * Binds kus_view_motion_toolbar: the team avatar, greeting and wait message above the conversation list.
 */
public final class KusViewMotionToolbarBinding implements ViewBinding {
  /**
   * Header root; bind casts it to LinearLayout, so getRoot can return that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KusAvatarView teamAvatar;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final TextView waiting;

  /**
   * Private, so instances come only from bind, after all three views are found.
   */
  private KusViewMotionToolbarBinding(@NonNull LinearLayout rootView, KusAvatarView teamAvatar, TextView greeting, TextView waiting) {
    this.rootView = rootView;
    this.teamAvatar = teamAvatar;
    this.greeting = greeting;
    this.waiting = waiting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusViewMotionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusViewMotionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root only when asked, so the return is always this header. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.kus_view_motion_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also called from KusFragmentChatHistoryBinding.bind with the view found under motion_toolbar.
   */
  @NonNull
  public static KusViewMotionToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id set to the missing view, from team_avatar through
    // waiting.
    missingId: {
      id = R.id.team_avatar;
      KusAvatarView teamAvatar = ViewBindings.findChildViewById(rootView, id);
      if (teamAvatar == null) {
        break missingId;
      }

      id = R.id.greeting;
      TextView greeting = ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      id = R.id.waiting;
      TextView waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the header root is not a LinearLayout.
      return new KusViewMotionToolbarBinding((LinearLayout) rootView, teamAvatar, greeting, waiting);
    }
    // Converts the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
