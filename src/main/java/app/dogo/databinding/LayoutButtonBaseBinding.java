/*
 * Holds the one Button of a layout as a public final field, which the constructor assigns once
 * from the view a subclass passes in.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutButtonBaseBinding extends ViewDataBinding {

  protected LayoutButtonBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button button
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public final Button button;
}
