/*
 * Binds the kus_activity_main layout. `inflate` builds the view tree detached from any parent,
 * attaches it only if asked, and then passes it to `bind`. `bind` finds the nav host container and
 * the bottom navigation view by id, in that order, and returns the binding only when both exist.
 * Otherwise it throws a NullPointerException that names the first id it could not find. The root
 * view must be a LinearLayout.
 */
package com.kustomer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kustomer.ui.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds kus_activity_main: the support screen host with its bottom navigation.
 */
public final class KusActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentContainer;

  @NonNull
  public final BottomNavigationView kusBottomNavigationView;

  private KusActivityMainBinding(@NonNull LinearLayout rootView, FragmentContainerView navHostFragmentContainer, BottomNavigationView kusBottomNavigationView) {
    this.rootView = rootView;
    this.navHostFragmentContainer = navHostFragmentContainer;
    this.kusBottomNavigationView = kusBottomNavigationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false and added by hand. That way `bind` gets the layout's own
    // root, not the parent that inflating with attach true would return. When `attachToParent` is
    // true, `parent` must not be null.
    View root = inflater.inflate(R.layout.kus_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block while `id` still holds the id just looked up, so
    // the message after the block reports that id.
    missingId: {
      id = R.id.nav_host_fragment_container;
      FragmentContainerView navHostFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContainer == null) {
        break missingId;
      }

      id = R.id.kus_bottom_navigation_view;
      BottomNavigationView kusBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (kusBottomNavigationView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new KusActivityMainBinding((LinearLayout) rootView, navHostFragmentContainer, kusBottomNavigationView);
    }
    // `getResourceName` gives the full "package:type/entry" name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
