/*
 * Abstract binding for the tracker detail layout that exposes its seven views as public final
 * fields. A subclass stores the model in the protected viewModel field through setViewModel and
 * binds it. The inflate methods build the binding from the layout resource through the data
 * binding library.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import app.dogo.resources.ResourceIds;
import telnovex.TelnoVexViewModel;

/**
 * Abstract binding for the rendatia tracker detail screen. Subclasses apply the TelnoVexViewModel
 * given to setViewModel.
 */
public abstract class RendatiaTrackerDetailBinding extends ViewDataBinding {
  public final Button actionButton;

  public final MaterialCardView card;

  public final TextView detailText;

  public final ImageView icon;

  public final TextView subtitle;

  public final MaterialToolbar toolbar;

  public final TextView titleText;

  /**
   * Written by setViewModel in the subclass and read during its binding pass; it is null until
   * set.
   */
  protected TelnoVexViewModel viewModel;

  protected RendatiaTrackerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, MaterialCardView card, TextView titleText, Button actionButton,
      TextView subtitle, TextView detailText, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.card = card;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitle = subtitle;
    this.detailText = detailText;
    this.toolbar = toolbar;
  }

  public static RendatiaTrackerDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default DataBindingComponent set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RendatiaTrackerDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Returns the generated binding for that layout, cast to this abstract type.
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.rendatiaTrackerDetailLayout, root,
        attachToRoot, component);
  }

  public abstract void setViewModel(TelnoVexViewModel viewModel);
}
