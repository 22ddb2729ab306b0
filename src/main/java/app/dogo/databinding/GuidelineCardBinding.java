/*
 * Gives typed access to the title, guideline and icon views of the card_guideline_signin_steps
 * layout, and keeps the TrickSteps.Image.Step that the card shows. A binding is built with one of
 * the static inflate methods, and the step is then passed in through setItem.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.tricks.items.TrickSteps;
import app.dogo.resources.ResourceIds;

public abstract class GuidelineCardBinding extends ViewDataBinding {
  public final TextView titleView;

  public final Guideline guideline;

  public final ImageView iconView;

  /**
   * Protected so that subclasses can read the step last given to setItem.
   */
  protected TrickSteps.Image.Step cardItem;

  protected GuidelineCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, Guideline guideline, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.guideline = guideline;
    this.iconView = iconView;
  }

  public abstract void setItem(TrickSteps.Image.Step item);

  public static GuidelineCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuidelineCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal looks up the binding registered for this layout id and returns it, typed as
    // this class.
    return ViewDataBinding.<GuidelineCardBinding>inflateInternal(inflater, ResourceIds.card_guideline_signin_steps, root, attachToRoot, component);
  }
}
