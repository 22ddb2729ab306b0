/*
 * Gives typed access to the one_ten_rate layout: header and description texts, a OneTenRadioGroup
 * for the rating, a value label, submit and next buttons and two guidelines. inflate creates the
 * view hierarchy and casts the resulting binding to this type, and the constructor records each
 * view. The OneTenRateViewModel is attached through the abstract setViewModel, so a concrete
 * subclass supplies that step.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import app.dogo.com.dogo_android.rate.oneten.OneTenRadioGroup;
import app.dogo.com.dogo_android.rate.oneten.OneTenRateViewModel;

import app.dogo.resources.ResourceIds;

import com.google.android.material.button.MaterialButton;

public abstract class OneTenRateBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView header;
    @NonNull
    public final TextView description;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final Button submitButton;
    /**
     * Held as its concrete OneTenRadioGroup type, so callers can use its own methods without a
     * cast.
     */
    @NonNull
    public final OneTenRadioGroup ratingGroup;
    @NonNull
    public final Guideline bottomGuideline;
    /**
     * Typed as MaterialButton, unlike submitButton, so Material-specific calls are available on it
     * directly.
     */
    @NonNull
    public final MaterialButton nextButton;



    /**
     * Not assigned in this class; a subclass fills it in setViewModel.
     */
    protected OneTenRateViewModel mViewModel;

    protected OneTenRateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView header
        , TextView description
        , Guideline guideline
        , TextView valueText
        , ImageView icon
        , Button submitButton
        , OneTenRadioGroup ratingGroup
        , Guideline bottomGuideline
        , MaterialButton nextButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.description = description;
        this.guideline = guideline;
        this.valueText = valueText;
        this.icon = icon;
        this.submitButton = submitButton;
        this.ratingGroup = ratingGroup;
        this.bottomGuideline = bottomGuideline;
        this.nextButton = nextButton;
    }

    @NonNull
    public static OneTenRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component. attachToRoot is ignored when root is
        // null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OneTenRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast fails with ClassCastException if the one_ten_rate layout maps to a different
        // binding class.
        return (OneTenRateBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.one_ten_rate, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(@Nullable OneTenRateViewModel ViewModel);


}
