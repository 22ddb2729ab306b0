/*
 * Binds the no-network layout, a LinearLayout root with an error title, an error description and a
 * retry Button, to typed fields. Callers inflate or bind it, then read the fields, for instance to
 * set a click listener on retryConversation. bind checks the three children in order and throws on
 * the first one it cannot find, so every field of a returned binding refers to a found view.
 */
package com.kustomer.ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kustomer.ui.ResourceIds;

public final class KusViewNoNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final Button retryConversation;

  private KusViewNoNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorDescription, @NonNull TextView errorTitle,
      @NonNull Button retryConversation) {
    this.rootView = rootView;
    this.errorDescription = errorDescription;
    this.errorTitle = errorTitle;
    this.retryConversation = retryConversation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately so
    // bind always receives the inflated root rather than the parent that LayoutInflater would
    // return when attaching.
    View root = inflater.inflate(ResourceIds.layout.kus_view_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusViewNoNetworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.Id.error_description;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = ResourceIds.Id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = ResourceIds.Id.retry_conversation;
      // findChildViewById returns the view typed to the assigned variable, so a view with this ID
      // that is not a Button fails with ClassCastException rather than returning null.
      Button retryConversation = ViewBindings.findChildViewById(rootView, id);
      if (retryConversation == null) {
        break missingId;
      }

      return new KusViewNoNetworkBinding((LinearLayout) rootView, errorDescription, errorTitle,
          retryConversation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
