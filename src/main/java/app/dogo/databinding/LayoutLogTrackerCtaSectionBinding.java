package app.dogo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem;

import com.google.android.material.button.MaterialButton;

import g3.RendatiaTrackerListener;

/**
 * Holds the views of a rendatia tracker card. The card type and the listener are set separately
 * through setType and setItem.
 */
public abstract class LayoutLogTrackerCtaSectionBinding extends ViewDataBinding {

  public final Button secondaryButton;

  public final MaterialButton primaryButton;

  public final ImageView icon;

  public final Guideline guideline;

  protected RendatiaTrackerCardItem.Type type;

  /**
   * The listener is stored under the name item. It is a RendatiaTrackerListener, not a card item.
   */
  protected RendatiaTrackerListener item;

  protected LayoutLogTrackerCtaSectionBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button secondaryButton,
      MaterialButton primaryButton,
      ImageView icon,
      Guideline guideline
  ) {
    super( _bindingComponent, _root, _localFieldCount);
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.icon = icon;
    this.guideline = guideline;
  }

  public abstract void setType(RendatiaTrackerCardItem.Type type);

  public abstract void setItem(RendatiaTrackerListener item);
}
