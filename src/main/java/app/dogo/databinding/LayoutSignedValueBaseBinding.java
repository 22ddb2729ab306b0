/*
 * Exposes the icon, label and amount views of the signed value layout, and holds the String value
 * that a subclass shows through setValue. The inflate methods load layout_signed_value through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSignedValueBaseBinding extends ViewDataBinding {

  public final ImageView icon;

  public final TextView label;

  public final TextView amount;

  /**
   * Null until setValue is called; the subclass formats it into the label.
   */
  protected String value;

  protected LayoutSignedValueBaseBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView icon,
      TextView label,
      TextView amount
  ) {
    super( _bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
    this.amount = amount;
  }

  /**
   * Implementations store the value and request a rebind instead of writing to a view at once.
   */
  public abstract void setValue(String value);

  public static LayoutSignedValueBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSignedValueBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return (LayoutSignedValueBaseBinding) ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.layout_signed_value, root, attachToRoot, component);
  }
}
