/*
 * Binds the empty-chat-history layout, whose ConstraintLayout root holds an image and two text
 * views, to typed fields. The inflate overloads load the layout and hand the root to bind. bind
 * finds each child by ID in turn and stops at the first one missing, throwing an exception that
 * names it. Callers get the views through the public fields and the root through getRoot.
 */
package com.kustomer.ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kustomer.ui.ResourceIds;

public final class KusViewEmptyChatHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyChatViewConstraintLayout;

  @NonNull
  public final ImageView offlineImage;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private KusViewEmptyChatHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyChatViewConstraintLayout, @NonNull ImageView offlineImage,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.emptyChatViewConstraintLayout = emptyChatViewConstraintLayout;
    this.offlineImage = offlineImage;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusViewEmptyChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusViewEmptyChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout params; attaching happens in the
    // next step, and that step needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.kus_view_empty_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusViewEmptyChatHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself fills this field, so emptyChatViewConstraintLayout and getRoot return the
      // same view; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout emptyChatViewConstraintLayout = (ConstraintLayout) rootView;

      id = ResourceIds.Id.offline_image;
      ImageView offlineImage = ViewBindings.findChildViewById(rootView, id);
      if (offlineImage == null) {
        break missingId;
      }

      id = ResourceIds.Id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = ResourceIds.Id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new KusViewEmptyChatHistoryBinding((ConstraintLayout) rootView,
          emptyChatViewConstraintLayout, offlineImage, subTitle, title);
    }
    // Example: if offline_image is found but sub_title is not, id still holds sub_title here, so
    // the message names that ID and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
