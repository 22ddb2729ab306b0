/*
 * Abstract data-binding base for a layout of an icon and a label inside a constraint layout. It
 * holds those three views plus the icon-resource and streak-day variables, which concrete bindings
 * apply through the abstract setters.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView iconView;

  public final TextView labelView;

  /**
   * Boxed, so it may be null when no icon is given.
   */
  protected Integer iconRes;

  protected int streakDays;

  protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  public abstract void setIconRes(Integer iconRes);

  /** The streak's day count, shown in the label. */
  public abstract void setStreakDays(int streakDays);
}
