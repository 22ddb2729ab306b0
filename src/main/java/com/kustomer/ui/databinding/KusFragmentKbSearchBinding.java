/*
 * Gives the knowledge-base search screen typed access to its toolbar, search field, results list
 * and three included state panels. bind checks all six child ids in order and wraps each included
 * panel in its own binding. Any missing view aborts with a NullPointerException naming that id.
 * The inflate overloads only create the tree and pass it to bind, so the same checks apply to a
 * view inflated here or elsewhere.
 */
package com.kustomer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kustomer.ui.R;
import androidx.appcompat.widget.Toolbar;

/**
 * Binds kus_fragment_kb_search: the knowledge-base search screen.
 */
public final class KusFragmentKbSearchBinding implements ViewBinding {
  /**
   * Root view, guaranteed by the cast in bind to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SearchView searchArticlesView;

  @NonNull
  public final KusViewOfflineBannerBinding offlineBanner;

  @NonNull
  public final KusViewEmptyKbBinding emptySearchView;

  @NonNull
  public final KusViewNoNetworkBinding noNetworkView;

  @NonNull
  public final RecyclerView rvSearchArticles;

  /**
   * Reached only from bind after every view has passed its null check, which is why every field
   * can be declared non-null.
   */
  private KusFragmentKbSearchBinding(@NonNull LinearLayout rootView, Toolbar toolbar, SearchView searchArticlesView, KusViewOfflineBannerBinding offlineBanner, KusViewEmptyKbBinding emptySearchView, KusViewNoNetworkBinding noNetworkView, RecyclerView rvSearchArticles) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchArticlesView = searchArticlesView;
    this.offlineBanner = offlineBanner;
    this.emptySearchView = emptySearchView;
    this.noNetworkView = noNetworkView;
    this.rvSearchArticles = rvSearchArticles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusFragmentKbSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusFragmentKbSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, then adds the root by hand, so the result is always
    // this layout's root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.kus_fragment_kb_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id the error names: toolbar is checked first and rv_search_articles
   * last.
   */
  @NonNull
  public static KusFragmentKbSearchBinding bind(@NonNull View rootView) {
    int id;
    // Target of every failed lookup; id keeps the failing value so the message below can name it.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.search_articles_view;
      SearchView searchArticlesView = ViewBindings.findChildViewById(rootView, id);
      if (searchArticlesView == null) {
        break missingId;
      }

      id = R.id.offline_banner;
      View offlineBanner_ = ViewBindings.findChildViewById(rootView, id);
      if (offlineBanner_ == null) {
        break missingId;
      }
      // The nested bind checks the banner's own children and may throw its own missing-view error
      // from inside this call.
      KusViewOfflineBannerBinding offlineBanner = KusViewOfflineBannerBinding.bind(offlineBanner_);

      id = R.id.empty_search_view;
      View emptySearchView_ = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchView_ == null) {
        break missingId;
      }
      // The empty-results panel uses the same KusViewEmptyKbBinding type as the sub-category
      // screen.
      KusViewEmptyKbBinding emptySearchView = KusViewEmptyKbBinding.bind(emptySearchView_);

      id = R.id.no_network_view;
      View noNetworkView_ = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView_ == null) {
        break missingId;
      }
      KusViewNoNetworkBinding noNetworkView = KusViewNoNetworkBinding.bind(noNetworkView_);

      id = R.id.rv_search_articles;
      RecyclerView rvSearchArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchArticles == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new KusFragmentKbSearchBinding((LinearLayout) rootView, toolbar, searchArticlesView, offlineBanner, emptySearchView, noNetworkView, rvSearchArticles);
    }
    // Maps the failing int id back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
