/*
 * Gives one action card typed access to its image, title and description. The inflate overloads
 * build the tree and pass it to bind. bind finds the three views in order and throws a
 * NullPointerException naming the first id that is missing.
 */
package com.kustomer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kustomer.ui.R;

/**
 * Binds kus_item_kobject_action: one card of a list template.
 */
public final class KusItemKobjectActionBinding implements ViewBinding {
  /**
   * Card root; bind casts it to LinearLayout, so getRoot can return that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final TextView actionDescription;

  /**
   * Private, so cards come only from bind after all three views are found.
   */
  private KusItemKobjectActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionImage, @NonNull TextView actionTitle, @NonNull TextView actionDescription) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.actionTitle = actionTitle;
    this.actionDescription = actionDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusItemKobjectActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemKobjectActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root by hand when asked, so the return is always the card
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.kus_item_kobject_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is image, title, description, which decides the id named when more than one
   * is missing.
   */
  @NonNull
  public static KusItemKobjectActionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here, leaving id set to the view that was not found.
    missingId: {
      id = R.id.action_image;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      // Last lookup; passing it means the card is complete.
      id = R.id.action_description;
      TextView actionDescription = ViewBindings.findChildViewById(rootView, id);
      if (actionDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the card root is not a LinearLayout.
      return new KusItemKobjectActionBinding((LinearLayout) rootView, actionImage, actionTitle, actionDescription);
    }
    // Converts the failing int id into its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
