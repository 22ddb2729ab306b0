/*
 * Gives typed access to the trick details screen: a hero image and Lottie animation, category and
 * difficulty chips, a title, tabs over a ViewPager2, a progress bar, start and clicker buttons, a
 * toolbar, and the guidelines, barriers and spacer that position them. It also keeps two bindable
 * variables, a TrickDetailsViewModel and a TrickDetailsCallback, which a concrete subclass
 * receives through the abstract setters. Instances come from inflate, which inflates
 * ResourceIds.trickDetailsLayout through ViewDataBinding.inflateInternal and casts the result.
 * Layout-only views such as the Guideline, Barrier and Space fields are exposed as well, so code
 * can reach any view in the layout without looking it up by id.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.viewpager2.widget.ViewPager2;

import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsCallback;
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsViewModel;
import app.dogo.com.dogo_android.view.dailytraining.ClickerSoundMaterialButton;
import app.dogo.resources.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;

public abstract class TrickDetailsBinding extends ViewDataBinding {
    public final Button startButton;
    public final Chip difficultyChip;
    public final Guideline topGuide;
    public final FrameLayout chipContainer;
    public final View overlay;
    public final ViewPager2 pager;
    public final Guideline startGuide;
    public final Chip categoryChip;
    public final View divider;
    public final ConstraintLayout container;
    public final Barrier bottomBarrier;
    public final TextView titleText;
    public final MaterialToolbar toolbar;
    public final AppCompatImageView heroImage;
    public final LottieAnimationView animation;
    public final View footer;
    /**
     * Bindable variable, protected for the concrete subclass's binding code and null until
     * assigned.
     */
    protected TrickDetailsViewModel trickUiState;
    public final ClickerSoundMaterialButton clickerButton;
    public final TabLayout tabs;
    public final Space spacer;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout infoLayout;
    /**
     * Second bindable variable, handled the same way as trickUiState.
     */
    protected TrickDetailsCallback trickPresenter;
    public final Guideline endGuide;
    public final ProgressBar progressBar;
    public final ConstraintLayout bottomLayout;
    public final Barrier topBarrier;

    /**
     * Takes twenty-five views in an order unrelated to the field declaration order. Several
     * parameters share a type, such as the three Guidelines, two Barriers, four ConstraintLayouts,
     * three plain Views and two Chips. A subclass that swaps any two of them still compiles but
     * binds the wrong view, so the sequence here is the contract. n is passed to ViewDataBinding
     * as the number of locally observed fields.
     */
    protected TrickDetailsBinding(final Object component, final View view, final int n, final AppCompatImageView heroImage, final ConstraintLayout container, final View divider, final Barrier topBarrier, final Guideline startGuide, final Barrier bottomBarrier, final ClickerSoundMaterialButton clickerButton, final View overlay, final Guideline topGuide, final Guideline endGuide, final Space spacer, final Button startButton, final Chip difficultyChip, final FrameLayout chipContainer, final Chip categoryChip, final TextView titleText, final ProgressBar progressBar, final LottieAnimationView animation, final TabLayout tabs, final ConstraintLayout headerLayout, final ConstraintLayout infoLayout, final MaterialToolbar toolbar, final ConstraintLayout bottomLayout, final ViewPager2 pager, final View footer) {
        super(component, view, n);
        this.heroImage = heroImage;
        this.container = container;
        this.divider = divider;
        this.topBarrier = topBarrier;
        this.startGuide = startGuide;
        this.bottomBarrier = bottomBarrier;
        this.clickerButton = clickerButton;
        this.overlay = overlay;
        this.topGuide = topGuide;
        this.endGuide = endGuide;
        this.spacer = spacer;
        this.startButton = startButton;
        this.difficultyChip = difficultyChip;
        this.chipContainer = chipContainer;
        this.categoryChip = categoryChip;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.animation = animation;
        this.tabs = tabs;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.toolbar = toolbar;
        this.bottomLayout = bottomLayout;
        this.pager = pager;
        this.footer = footer;
    }

    /**
     * Uses the default component from DataBindingUtil. b decides whether the root is attached to
     * viewGroup right away.
     */
    public static TrickDetailsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrickDetailsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        // The cast succeeds only if trickDetailsLayout is bound by a TrickDetailsBinding subclass.
        return (TrickDetailsBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.trickDetailsLayout, viewGroup, b, o);
    }

    public abstract void setTrickPresenter(final TrickDetailsCallback p0);

    public abstract void setTrickUiState(final TrickDetailsViewModel p0);
}
