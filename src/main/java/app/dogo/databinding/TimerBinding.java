/*
 * Abstract binding base for a timer layout with title, subtitle and value text views. It has two
 * bindable variables, a timestamp and a Utilities.TimeUnitThreshold named stats, which subclasses
 * set through the abstract setters.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.service.Utilities;

public abstract class TimerBinding extends ViewDataBinding {

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  /**
   * timestamp is a boxed Long, so it can hold null.
   */
  protected Long timestamp;

  protected Utilities.TimeUnitThreshold stats;

  protected TimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  public abstract void setTimestamp(Long timestamp);

  public abstract void setStats(
      Utilities.TimeUnitThreshold stats);
}
