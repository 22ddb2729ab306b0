package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for the clicker screen: a clicker button, five icons, and five guidelines that the
 * icons and button are positioned against. Subclasses apply the ClickerContract passed to
 * setViewModel.
 */
public abstract class FragmentClickerBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull
    public final app.dogo.com.dogo_android.view.dailytraining.ClickerSoundMaterialButton clickerButton;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.ImageView centerIcon;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline innerGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    @NonNull
    public final android.widget.ImageView bottomLeftIcon;
    @NonNull
    public final android.widget.ImageView bottomRightIcon;

    protected app.clicker.ui.ClickerContract mViewModel;

    protected FragmentClickerBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.Guideline startGuideline
        , androidx.constraintlayout.widget.Guideline endGuideline
        , app.dogo.com.dogo_android.view.dailytraining.ClickerSoundMaterialButton clickerButton
        , androidx.constraintlayout.widget.Guideline topGuideline
        , android.widget.ImageView leftIcon
        , android.widget.ImageView centerIcon
        , android.widget.ImageView rightIcon
        , androidx.constraintlayout.widget.Guideline innerGuideline
        , androidx.constraintlayout.widget.Guideline bottomGuideline
        , android.widget.ImageView bottomLeftIcon
        , android.widget.ImageView bottomRightIcon
        ) {
        // localFieldCount is the number of fields the subclass observes. The views are stored as
        // given, so a subclass must pass them in this parameter order.
        super(bindingComponent, root, localFieldCount);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.clickerButton = clickerButton;
        this.topGuideline = topGuideline;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.innerGuideline = innerGuideline;
        this.bottomGuideline = bottomGuideline;
        this.bottomLeftIcon = bottomLeftIcon;
        this.bottomRightIcon = bottomRightIcon;
    }
    public abstract void setViewModel(@Nullable app.clicker.ui.ClickerContract ViewModel);
    @NonNull
    public static FragmentClickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() as the binding component to the deprecated four-argument
        // form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentClickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while the daily_training layout is bound to this class; otherwise it
        // throws ClassCastException.
        return (FragmentClickerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.daily_training, root, attachToRoot, bindingComponent);
    }

}
