/*
 * Abstract base binding for a trick video card. A subclass maps sixteen views and passes them to
 * the constructor, which stores them in final fields. The subclass also implements setVideoDetails
 * to store the view model and request a rebind. In the shown subclass, clicks on the play, share,
 * download and retry buttons reach the view model through videoDetails. The timer LiveData that
 * the view model exposes drives the subtitle, duration text and button visibility.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.library.tricks.trickdetails.videodetails.TrickVideoDetailsViewModel;
import app.dogo.com.dogo_android.view.dailytraining.ClickerSoundMaterialButton;

/**
 * Trick video card. The barrier and guidelines only shape the layout; the other views display or
 * act on one view model.
 */
public abstract class LayoutTrainingToolsSectionV2Binding extends ViewDataBinding {

    // views
    @NonNull
    public final Barrier barrier;
    /**
     * Its click calls trackTrickSelected on the current view model, if one is set.
     */
    @NonNull
    public final ClickerSoundMaterialButton playButton;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Guideline bottomGuideline;
    /**
     * Filled from the timer's elapsed seconds and its total seconds.
     */
    @NonNull
    public final TextView durationText;
    /**
     * Its click calls stopTimer on the current view model.
     */
    @NonNull
    public final Button shareButton;
    @NonNull
    public final View divider;
    @NonNull
    public final Guideline middleGuideline;
    /**
     * Its click calls closeVideo on the current view model.
     */
    @NonNull
    public final Button downloadButton;
    @NonNull
    public final ImageView badge;
    /**
     * Its click calls showSupportArticle. It is the only button whose visibility depends on the
     * article url.
     */
    @NonNull
    public final Button retryButton;
    // variables
    protected TrickVideoDetailsViewModel videoDetails;

    /**
     * Sixteen views assigned in declaration order. Several arguments share types (guidelines,
     * buttons, image views, text views), so a misordered subclass call still compiles but binds
     * the wrong views.
     */
    protected LayoutTrainingToolsSectionV2Binding(Object bindingComponent, View root, int localFieldCount
        , Barrier barrier
        , ClickerSoundMaterialButton playButton
        , ImageView thumbnail
        , ImageView icon
        , TextView titleView
        , TextView subtitleView
        , Guideline topGuideline
        , ConstraintLayout rootLayout
        , Guideline bottomGuideline
        , TextView durationText
        , Button shareButton
        , View divider
        , Guideline middleGuideline
        , Button downloadButton
        , ImageView badge
        , Button retryButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.playButton = playButton;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.topGuideline = topGuideline;
        this.rootLayout = rootLayout;
        this.bottomGuideline = bottomGuideline;
        this.durationText = durationText;
        this.shareButton = shareButton;
        this.divider = divider;
        this.middleGuideline = middleGuideline;
        this.downloadButton = downloadButton;
        this.badge = badge;
        this.retryButton = retryButton;
    }
    /**
     * The subclass stores the model, sets its dirty bit and rebinds. With null, every button click
     * does nothing.
     */
    public abstract void setVideoDetails(@Nullable TrickVideoDetailsViewModel videoDetails);
}
