/*
 * Declares the typed container handle and the view-model slot for the debug_fragment layout, and
 * provides static factories that inflate it. Both inflate overloads funnel into
 * ViewDataBinding.inflateInternal with the layout's resource id. The three-argument form supplies
 * the default binding component, and the concrete subclass supplies setViewModel.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.debug.MasqueradeLandingViewModel;
import app.dogo.resources.ResourceIds;

public abstract class DebugFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * Subclasses read this field during binding; setViewModel is the writer that also raises the
   * dirty bit.
   */
  protected MasqueradeLandingViewModel viewModel;

  protected DebugFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable MasqueradeLandingViewModel viewModel);

  @NonNull
  public static DebugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil; with attachToRoot true, the inflated view
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DebugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
    return (DebugFragmentBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.debug_fragment, root, attachToRoot, _bindingComponent);
  }
}
