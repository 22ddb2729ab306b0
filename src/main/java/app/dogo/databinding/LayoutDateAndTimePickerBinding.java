package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.dogo.com.dogo_android.util.PlanState;

/**
 * Holds a hero image and two group, text and button sets, all driven by one PlanState through
 * setState.
 */
public abstract class LayoutDateAndTimePickerBinding extends ViewDataBinding {
    /**
     * Each primary and secondary pair shares a type, so swapping a pair's arguments compiles but
     * exposes the wrong views.
     */
    protected LayoutDateAndTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Group primaryGroup, TextView primaryText, MaterialButton primaryButton, ImageView heroImage, Group secondaryGroup, TextView secondaryText, MaterialButton secondaryButton, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryGroup = primaryGroup;
        this.primaryText = primaryText;
        this.primaryButton = primaryButton;
        this.heroImage = heroImage;
        this.secondaryGroup = secondaryGroup;
        this.secondaryText = secondaryText;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
    }

    protected PlanState mState;
    public final Group primaryGroup;
    public final TextView primaryText;
    public final MaterialButton primaryButton;
    public final ImageView heroImage;
    public final Group secondaryGroup;
    public final TextView secondaryText;
    public final MaterialButton secondaryButton;
    public final ConstraintLayout rootLayout;

    public abstract void setState(PlanState State);
}
