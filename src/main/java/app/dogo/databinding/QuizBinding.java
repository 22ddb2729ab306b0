/*
 * Binds the quiz layout to two inputs: a QuizView describing the current question and a
 * QuizViewModel holding the quiz state, each set through its own abstract setter. Inflation goes
 * through ViewDataBinding.inflateInternal with the quiz layout, and the result is cast to this
 * type. The constructor then keeps references to the header images, progress bar, texts, answer
 * list, scroll view and footer button. One field, includedBinding, is itself a binding for an
 * embedded layout, so its views and variables are reached through it rather than through this
 * class.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.quizv2.quiz.QuizView;
import app.dogo.com.dogo_android.quizv2.quiz.QuizViewModel;

import app.dogo.com.dogo_android.util.customview.SimpleProgressBar;

import app.dogo.resources.ResourceIds;

import com.google.android.material.button.MaterialButton;

public abstract class QuizBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final MaterialButton continueButton;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final ImageView avatar;
    /**
     * Typed as AdBinding rather than as a View, so code reaches the embedded layout's views as
     * fields of this object.
     */
    @NonNull
    public final AdBinding includedBinding;
    /**
     * Kept as its own SimpleProgressBar type, so its methods can be called without a cast.
     */
    @NonNull
    public final SimpleProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RecyclerView answersList;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView infoIcon;



    /**
     * Two separate variables: the question being shown and the overall quiz state. Neither is
     * written here; setQuestion and setQuizState are abstract, so a subclass stores them.
     */
    protected QuizView mQuestion;
    protected QuizViewModel mQuizState;

    protected QuizBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backgroundImage
        , ImageView closeButton
        , ConstraintLayout contentLayout
        , ConstraintLayout footerLayout
        , MaterialButton continueButton
        , ImageView logo
        , ImageView avatar
        , AdBinding includedBinding
        , SimpleProgressBar progressBar
        , TextView titleText
        , TextView subtitleText
        , TextView hintText
        , RecyclerView answersList
        , NestedScrollView scrollView
        , ImageView infoIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.continueButton = continueButton;
        this.logo = logo;
        this.avatar = avatar;
        this.includedBinding = includedBinding;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.answersList = answersList;
        this.scrollView = scrollView;
        this.infoIcon = infoIcon;
    }

    @NonNull
    public static QuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil. A null root means the
        // view is not attached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Throws ClassCastException if the quiz layout resource produces a binding other than
        // QuizBinding.
        return (QuizBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.quiz, root, attachToRoot, bindingComponent);
    }

    public abstract void setQuestion(@Nullable QuizView Question);

    public abstract void setQuizState(@Nullable QuizViewModel QuizState);


}
