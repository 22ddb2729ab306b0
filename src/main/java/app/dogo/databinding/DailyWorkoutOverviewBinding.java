/*
 * Holds typed references to the views of the daily workout overview layout, from a toolbar and
 * header texts to a list and an action button, plus a slot for the DailyWorkoutOverviewViewModel
 * they display. The static inflate methods create the layout through ViewDataBinding and return it
 * cast to this type, and the constructor then fixes every view reference. Binding the model needs
 * a concrete subclass, since setViewModel is abstract.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.com.dogo_android.dailyworkout.overview.DailyWorkoutOverviewViewModel;

import app.dogo.resources.ResourceIds;

public abstract class DailyWorkoutOverviewBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Every view field is final and set once from the matching constructor argument, so each
     * reference stays tied to the inflated layout for the binding's whole life.
     */
    @NonNull
    public final Space spacer;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final Button action;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final MaterialToolbar toolbar;



    /**
     * Nothing in this class writes it; a subclass's setViewModel decides how the value is stored.
     */
    protected DailyWorkoutOverviewViewModel mViewModel;

    protected DailyWorkoutOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Space spacer
        , ConstraintLayout content
        , TextView title
        , ImageView icon
        , Guideline startGuideline
        , Guideline endGuideline
        , ImageView thumbnail
        , RecyclerView list
        , Button action
        , TextView subtitle
        , TextView progressText
        , MaterialToolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spacer = spacer;
        this.content = content;
        this.title = title;
        this.icon = icon;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.thumbnail = thumbnail;
        this.list = list;
        this.action = action;
        this.subtitle = subtitle;
        this.progressText = progressText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static DailyWorkoutOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so this gives the same result as
        // passing getDefaultComponent() to the four-argument overload. When root is null,
        // attachToRoot has no effect and the view comes back unattached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DailyWorkoutOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the daily_workout_overview layout produces a
        // binding of another type.
        return (DailyWorkoutOverviewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.daily_workout_overview, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(@Nullable DailyWorkoutOverviewViewModel ViewModel);


}
