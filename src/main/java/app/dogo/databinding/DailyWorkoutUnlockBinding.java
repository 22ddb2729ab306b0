/*
 * Declares the daily workout unlock screen's binding: five public view fields, a protected view
 * model slot and an abstract setViewModel for the implementation to fill. The static inflate
 * methods inflate the layout by resource id through the data binding library and cast the binding
 * it creates to this type.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import app.dogo.com.dogo_android.dailyworkout.unlock.DailyWorkoutUnlockedViewModel;
import app.dogo.resources.ResourceIds;

public abstract class DailyWorkoutUnlockBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Set by the implementation's setViewModel and read there when a button is clicked.
     */
    protected DailyWorkoutUnlockedViewModel viewModel2;
    @NonNull
    public final TextView titleText3;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Button secondaryButton;

    protected DailyWorkoutUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText3, LottieAnimationView animationView, Button primaryButton,
            TextView subtitleText, Button secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText3 = titleText3;
        this.animationView = animationView;
        this.primaryButton = primaryButton;
        this.subtitleText = subtitleText;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setViewModel(@Nullable DailyWorkoutUnlockedViewModel viewModel);

    @NonNull
    public static DailyWorkoutUnlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DailyWorkoutUnlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root may be null; attachToRoot decides whether the inflated view is added to it.
        return (DailyWorkoutUnlockBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.dailyWorkoutUnlockLayout, root, attachToRoot, component);
    }
}
