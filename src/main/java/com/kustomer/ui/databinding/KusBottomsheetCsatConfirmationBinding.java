/*
 * Binds the kus_bottomsheet_csat_confirmation layout, whose only required child is the done
 * button. `inflate` always inflates without attaching, adds the view to `parent` only when asked,
 * and then runs `bind`. `bind` returns the binding or throws a NullPointerException that names the
 * missing id.
 */
package com.kustomer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kustomer.ui.R;

/**
 * Binds kus_bottomsheet_csat_confirmation: the thank-you sheet after a rating.
 */
public final class KusBottomsheetCsatConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  private KusBottomsheetCsatConfirmationBinding(@NonNull LinearLayout rootView, Button doneButton) {
    this.rootView = rootView;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusBottomsheetCsatConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusBottomsheetCsatConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps `root` as the layout's own root. A null `parent` together with
    // `attachToParent` set to true throws at `addView`.
    View root = inflater.inflate(R.layout.kus_bottomsheet_csat_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusBottomsheetCsatConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // A missing button breaks out of this block with `id` still holding `done_button`, which the
    // message after the block reports.
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new KusBottomsheetCsatConfirmationBinding((LinearLayout) rootView, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
