/*
 * Gives a knowledge-base category screen typed access to its toolbar, included state panels, list
 * and watermark text. bind resolves the six children in order and wraps the three includes in
 * their own bindings, so each nested class checks its own children too. The first view that is
 * missing stops the bind with a NullPointerException naming its id. The inflate overloads only
 * build the tree and then call bind.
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
import androidx.appcompat.widget.Toolbar;

/**
 * Binds kus_fragment_kb_sub_category: a category with its sub-categories and articles.
 */
public final class KusFragmentKbSubCategoryBinding implements ViewBinding {
  /**
   * Root view; bind casts it to LinearLayout, so getRoot can return that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final KusViewOfflineBannerBinding offlineBanner;

  /**
   * Named emptySearchView after its layout id, although this screen lists sub-categories; it
   * reuses the knowledge-base empty panel binding.
   */
  @NonNull
  public final KusViewEmptyKbBinding emptySearchView;

  @NonNull
  public final KusViewNoNetworkBinding noNetworkView;

  @NonNull
  public final RecyclerView rvSubCategories;

  @NonNull
  public final TextView dranebexWatermark;

  /**
   * Private, so every instance comes through bind with all six views already checked.
   */
  private KusFragmentKbSubCategoryBinding(@NonNull LinearLayout rootView, Toolbar toolbar, KusViewOfflineBannerBinding offlineBanner, KusViewEmptyKbBinding emptySearchView, KusViewNoNetworkBinding noNetworkView, RecyclerView rvSubCategories, TextView dranebexWatermark) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.offlineBanner = offlineBanner;
    this.emptySearchView = emptySearchView;
    this.noNetworkView = noNetworkView;
    this.rvSubCategories = rvSubCategories;
    this.dranebexWatermark = dranebexWatermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusFragmentKbSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusFragmentKbSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the return is always this root, and adds it to the parent only on
    // request. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.kus_fragment_kb_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusFragmentKbSubCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id set to the missing view, so only the first failure in
    // order is reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.offline_banner;
      View offlineBanner_ = ViewBindings.findChildViewById(rootView, id);
      if (offlineBanner_ == null) {
        break missingId;
      }
      // The nested bind may throw its own missing-view error if the banner's inner views are
      // absent.
      KusViewOfflineBannerBinding offlineBanner = KusViewOfflineBannerBinding.bind(offlineBanner_);

      id = R.id.empty_search_view;
      View emptySearchView_ = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchView_ == null) {
        break missingId;
      }
      KusViewEmptyKbBinding emptySearchView = KusViewEmptyKbBinding.bind(emptySearchView_);

      id = R.id.no_network_view;
      View noNetworkView_ = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView_ == null) {
        break missingId;
      }
      KusViewNoNetworkBinding noNetworkView = KusViewNoNetworkBinding.bind(noNetworkView_);

      id = R.id.rv_sub_categories;
      RecyclerView rvSubCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvSubCategories == null) {
        break missingId;
      }

      // Checked last, so a layout missing both the list and the watermark reports
      // rv_sub_categories.
      id = R.id.dranebex_watermark;
      TextView dranebexWatermark = ViewBindings.findChildViewById(rootView, id);
      if (dranebexWatermark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new KusFragmentKbSubCategoryBinding((LinearLayout) rootView, toolbar, offlineBanner, emptySearchView, noNetworkView, rvSubCategories, dranebexWatermark);
    }
    // Converts the failing int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
