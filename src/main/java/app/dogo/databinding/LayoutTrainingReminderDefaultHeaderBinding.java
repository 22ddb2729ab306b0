package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the six value text views and their container. It declares no bindable variables, so the
 * views are filled in through these public fields.
 */
public abstract class LayoutTrainingReminderDefaultHeaderBinding extends ViewDataBinding {
  public final TextView valueOne;

  public final TextView valueTwo;

  public final ConstraintLayout rootLayout;

  public final TextView valueThree;

  public final TextView valueFour;

  public final TextView valueFive;

  public final TextView valueSix;

  protected LayoutTrainingReminderDefaultHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView valueOne, TextView valueTwo, ConstraintLayout rootLayout, TextView valueThree,
      TextView valueFour, TextView valueFive, TextView valueSix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.rootLayout = rootLayout;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
  }
}
