/*
 * Declares the quiz theory screen's binding: ten public fields for its views and two included
 * layouts, the latter exposed as their own AdBinding and DogoExoPlayerCoverBinding. Two protected
 * variables are set through abstract setters, setSection for a QuizTheoryViewModel and setAnswer
 * for a TheoryView. The static inflate methods inflate the layout by resource id and cast the
 * library's binding to this type.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.com.dogo_android.quizv2.theory.TheoryView;
import app.dogo.com.dogo_android.quizv2.theory.QuizTheoryViewModel;
import app.dogo.resources.ResourceIds;

public abstract class QuizTheoryBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Filled through setSection and setAnswer; this class only declares them.
     */
    protected QuizTheoryViewModel theorySection;
    protected TheoryView theoryAnswer;
    @NonNull
    public final ConstraintLayout rootLayout4;
    @NonNull
    public final CardView topCard;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final TextView body;
    /**
     * Included layouts arrive as complete child bindings, so their views are reached through these
     * fields rather than directly on this binding.
     */
    @NonNull
    public final AdBinding includedA;
    @NonNull
    public final DogoExoPlayerCoverBinding includedB;
    @NonNull
    public final CardView bottomCard;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Each view argument is stored in the public field of the same name; _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected QuizTheoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout4, CardView topCard, ImageView icon, TextView title,
            Button nextButton, TextView body, AdBinding includedA, DogoExoPlayerCoverBinding includedB,
            CardView bottomCard, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout4 = rootLayout4;
        this.topCard = topCard;
        this.icon = icon;
        this.title = title;
        this.nextButton = nextButton;
        this.body = body;
        this.includedA = includedA;
        this.includedB = includedB;
        this.bottomCard = bottomCard;
        this.toolbar = toolbar;
    }

    public abstract void setSection(@Nullable QuizTheoryViewModel theorySection);

    public abstract void setAnswer(@Nullable TheoryView theoryAnswer);

    @NonNull
    public static QuizTheoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuizTheoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot decides whether the inflated view is added to it.
        return (QuizTheoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.quizTheoryLayout, root, attachToRoot, component);
    }
}
