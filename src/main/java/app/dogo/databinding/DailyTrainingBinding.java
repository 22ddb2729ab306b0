/*
 * Exposes the views of the daily_training layout as final fields, together with the
 * LibraryTabViewModel it binds. Those views are a progress arc, a clicker button, two chips,
 * primary and secondary buttons, header and footer areas with their texts and a toolbar, plus the
 * guidelines, barriers and spacer that position them. An instance comes from one of the inflate
 * methods and then gets its model through setViewModel, which a concrete subclass implements. The
 * constructor only stores the views it is handed.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import app.dogo.com.dogo_android.util.customview.ArcProgressBar;
import app.dogo.com.dogo_android.view.dailytraining.ClickerSoundMaterialButton;
import librarytab.LibraryTabViewModel;
import app.dogo.resources.ResourceIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;

/**
 * Declares no binding logic of its own; the subclass that implements setViewModel decides how
 * model values reach these views.
 */
public abstract class DailyTrainingBinding extends ViewDataBinding {
    public final ArcProgressBar progressBar;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final androidx.constraintlayout.widget.Barrier startBarrier;
    public final Guideline startGuideline;
    public final Barrier endBarrier;
    public final ClickerSoundMaterialButton clickerButton;
    public final View overlay;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final Space spacer;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Chip chipOne;
    public final Chip chipTwo;
    public final TextView titleText;
    public final Guideline titleGuideline;
    public final TextView subtitleText;
    public final ConstraintLayout headerLayout;
    public final MaterialToolbar toolbar;
    public final TextView counterText;
    public final ConstraintLayout footerLayout;
    public final TextView footerText;
    public final View bottomDivider;
    /**
     * Null until setViewModel supplies a model; being protected, it is readable by the
     * implementing subclass while it binds.
     */
    protected LibraryTabViewModel viewModel;
    /**
     * The views arrive in one fixed order and are stored unchanged; bindingComponent and
     * localFieldCount pass straight to ViewDataBinding.
     */
    protected DailyTrainingBinding(Object bindingComponent, View root, int localFieldCount, ArcProgressBar arcProgressBar, ConstraintLayout contentLayout, View divider, Barrier startBarrier, Guideline startGuideline, Barrier endBarrier, ClickerSoundMaterialButton clickerButton, View overlay, Guideline topGuideline, Guideline bottomGuideline, Space spacer, Button primaryButton, Button secondaryButton, Chip chipOne, Chip chipTwo, TextView titleText, Guideline titleGuideline, TextView dividerLine, ConstraintLayout headerLayout, MaterialToolbar toolbar, TextView statusText, ConstraintLayout footerLayout, TextView footerText, View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        // The parameter arcProgressBar is exposed as progressBar.
        this.progressBar = arcProgressBar;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.startBarrier = startBarrier;
        this.startGuideline = startGuideline;
        this.endBarrier = endBarrier;
        this.clickerButton = clickerButton;
        this.overlay = overlay;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.spacer = spacer;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.titleText = titleText;
        this.titleGuideline = titleGuideline;
        // The parameter named dividerLine is the view exposed as subtitleText.
        this.subtitleText = dividerLine;
        this.headerLayout = headerLayout;
        this.toolbar = toolbar;
        // The parameter named statusText is the view exposed as counterText.
        this.counterText = statusText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.bottomDivider = bottomDivider;
    }
    /**
     * Uses DataBindingUtil's default component, so callers need not supply one.
     */
    public static DailyTrainingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DailyTrainingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast needs the binding created for daily_training to be a DailyTrainingBinding; any
        // other type throws ClassCastException.
        return (DailyTrainingBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.daily_training, root, attachToRoot, component);
    }
    /**
     * Abstract: how the LibraryTabViewModel is stored and what it triggers is left to the
     * subclass.
     */
    public abstract void setViewModel(LibraryTabViewModel viewModel);
}
