package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Card item with no variables and no inflate helpers. Instances exist only through subclass
 * construction, and all eight views are fixed at that point.
 */
public abstract class LayoutFeedbackEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView timeView;

  /**
   * Argument order must match the subclass call. Swapping two ImageView or TextView arguments
   * still compiles but wires the wrong views.
   */
  protected LayoutFeedbackEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, Guideline guideline, TextView nameView, ImageView iconView,
      ConstraintLayout contentLayout, MaterialCardView cardView, TextView dateView, TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.guideline = guideline;
    this.nameView = nameView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.dateView = dateView;
    this.timeView = timeView;
  }
}
