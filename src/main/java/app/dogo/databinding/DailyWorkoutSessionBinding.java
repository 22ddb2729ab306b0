/*
 * Abstract data-binding base for the daily workout session screen. It exposes final references to
 * the layout's bound views: the clicker button, the custom-duration ViewPager, a segmented
 * progress bar, an overlay, a guideline, a container, the toolbar and a footer. It keeps the
 * session view model and the pager click listener in protected fields for a concrete subclass that
 * implements the two setters. Instances come from inflate, which inflates
 * ResourceIds.daily_workout_session.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.dailyworkout.session.DailyWorkoutSessionViewModel;
import app.dogo.com.dogo_android.dailyworkout.session.TrickPagerAdapter;
import app.dogo.com.dogo_android.util.ViewPagerCustomDuration;
import app.dogo.com.dogo_android.util.customview.SegmentedProgressBar;
import app.dogo.com.dogo_android.view.dailytraining.ClickerSoundMaterialButton;
import app.dogo.resources.ResourceIds;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class DailyWorkoutSessionBinding extends ViewDataBinding {

    public final ConstraintLayout   mRootLayout;
    public final ClickerSoundMaterialButton   mClickerButton;
    public final ViewPagerCustomDuration   mViewPager;
    public final View   mOverlay;
    public final SegmentedProgressBar   mProgressBar;
    public final Guideline   mGuideline;
    public final FrameLayout   mContainer;
    public final MaterialToolbar   mToolbar;
    public final View   mFooter;
    /**
     * Held for the concrete subclass; setSession and setSessionItem are the only declared way to
     * supply them.
     */
    protected DailyWorkoutSessionViewModel   mSession;
    protected TrickPagerAdapter.ClickListener   mSessionItem;

    protected DailyWorkoutSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, ClickerSoundMaterialButton clickerButton,
        ViewPagerCustomDuration viewPager, View overlay, SegmentedProgressBar progressBar,
        Guideline guideline, FrameLayout container, MaterialToolbar toolbar, View footer) {
        // The base class receives the binding component, root and local field count; the view
        // references below are assigned once here and stay final.
        super(_bindingComponent, _root, _localFieldCount);
        this.mRootLayout = rootLayout;
        this.mClickerButton = clickerButton;
        this.mViewPager = viewPager;
        this.mOverlay = overlay;
        this.mProgressBar = progressBar;
        this.mGuideline = guideline;
        this.mContainer = container;
        this.mToolbar = toolbar;
        this.mFooter = footer;
    }


    public abstract void setSessionItem(TrickPagerAdapter.ClickListener SessionItem);

    @Deprecated
    public static DailyWorkoutSessionBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates daily_workout_session; the cast requires the layout to resolve to a subclass of
        // this type, or it throws ClassCastException.
        return (DailyWorkoutSessionBinding)inflateInternal(inflater, ResourceIds.daily_workout_session, root,
            attachToRoot, bindingComponent);
    }


    public static DailyWorkoutSessionBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Convenience overload that supplies DataBindingUtil's default component and forwards to
        // the deprecated four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setSession(DailyWorkoutSessionViewModel Session);

}
