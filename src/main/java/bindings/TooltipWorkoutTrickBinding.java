/*
 * Inflates tooltip_workout_trick through the data binding library and exposes its button; the
 * root-only base class keeps the root's tag and the dirty flags, so this class only adds the view
 * lookup.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.dogo.resources.ViewIds;
import app.resources.LayoutIds;

/**
 * Binding of tooltip_workout_trick: a workout tip whose button the session screen binds.
 */
public class TooltipWorkoutTrickBinding extends LayoutRootBinding {
  public final Button button;

  public TooltipWorkoutTrickBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Runs after the base constructor has tagged the root; findViewById gives null if the layout
    // has no view with this id.
    this.button = root.findViewById(ViewIds.button);
  }

  public static TooltipWorkoutTrickBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (TooltipWorkoutTrickBinding) inflateInternal(inflater, LayoutIds.tooltip_workout_trick, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
