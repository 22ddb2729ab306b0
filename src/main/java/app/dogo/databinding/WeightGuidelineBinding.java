/*
 * Abstract binding for a layout of two Guidelines, an icon, a label and a root ConstraintLayout,
 * with one WeightDashboardCallback variable set through setWeight. The constructor only stores the
 * views passed in by the concrete subclass, and the class declares no inflate method of its own.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightDashboardCallback;

public abstract class WeightGuidelineBinding extends ViewDataBinding {
    protected WeightGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline startGuideline, AppCompatImageView iconImage, ConstraintLayout rootLayout, Guideline endGuideline, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.endGuideline = endGuideline;
        this.labelText = labelText;
    }

    /**
     * Value kept for the subclass's setWeight; it is null until set.
     */
    protected WeightDashboardCallback mWeight;
    public final Guideline startGuideline;
    public final AppCompatImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final Guideline endGuideline;
    public final TextView labelText;

    public abstract void setWeight(WeightDashboardCallback Weight);
}
