package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.rate.feedback.RateFeedbackViewModel;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for fragment_feedback: title, subtitle, icon, text input, and submit and cancel buttons
 * laid out between two guidelines. RateFeedbackViewModel is its one variable.
 */
public abstract class FragmentInnAppFeedbackBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final Guideline topGuideline;
    public final ImageView iconImage;
    public final Button submitButton;
    public final TextInputLayout inputLayout;
    public final Guideline bottomGuideline;
    public final Button cancelButton;
    protected RateFeedbackViewModel feedbackState;

    public abstract void setFeedbackState(RateFeedbackViewModel feedbackState);

    /**
     * The parameter order is fixed. The two guidelines, the two buttons and the two texts share
     * types, so swapping any pair would still compile.
     */
    protected FragmentInnAppFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView subtitleText, Guideline topGuideline
        , ImageView iconImage, Button submitButton, TextInputLayout inputLayout
        , Guideline bottomGuideline, Button cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topGuideline = topGuideline;
        this.iconImage = iconImage;
        this.submitButton = submitButton;
        this.inputLayout = inputLayout;
        this.bottomGuideline = bottomGuideline;
        this.cancelButton = cancelButton;
    }
    public static FragmentInnAppFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that takes an explicit binding component.
     */
    @Deprecated
    public static FragmentInnAppFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inn_app_feedback, root, attachToRoot, component);
    }
}
