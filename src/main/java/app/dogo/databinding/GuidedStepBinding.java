/*
 * Exposes the views of the guided_step layout (header, title and subtitle texts, an action button,
 * three images and two guidelines) as final fields. It declares no bound variables. Callers get an
 * instance through the inflate methods, which delegate to the data binding library.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

public abstract class GuidedStepBinding extends ViewDataBinding {
  public final TextView headerText;

  public final Button actionButton;

  public final ImageView imageStart;

  public final ImageView imageEnd;

  public final Guideline guidelineStart;

  public final ImageView imageCenter;

  public final Guideline guidelineEnd;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Each view reference is assigned once here and cannot change afterwards, so callers may cache
   * these fields.
   */
  protected GuidedStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, Button actionButton, ImageView imageStart, ImageView imageEnd,
      Guideline guidelineStart, ImageView imageCenter, Guideline guidelineEnd,
      TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.actionButton = actionButton;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.guidelineStart = guidelineStart;
    this.imageCenter = imageCenter;
    this.guidelineEnd = guidelineEnd;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public static GuidedStepBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuidedStepBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout resource is fixed to guided_step. The generic type is only a cast, so a layout
    // producing another binding type would fail at runtime.
    return ViewDataBinding.<GuidedStepBinding>inflateInternal(inflater, ResourceIds.guided_step, root, attachToRoot, component);
  }
}
