/*
 * Holds the main screen's layout views: containers, a fragment host, bottom navigation, an overlay
 * frame, a coordinator layout and the included snackbar binding. It also holds three model
 * references for daily training, the snackbar controller and the main screen. Subclasses implement
 * the three setters, and no inflate factory is declared here.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.components.snackbar.SnackBarController;
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel;
import app.dogo.com.dogo_android.viewmodel.main_screen.MainScreenViewModel;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainActivityBinding extends ViewDataBinding {

    /**
     * Protected so a subclass's setters can store them; nothing in this class reads them.
     */
    protected DailyTrainingViewModel dailyTrainingViewModel;
    protected SnackBarController snackbarViewModel;
    protected MainScreenViewModel mainScreenViewModel;
    public final ConstraintLayout container;
    public final FrameLayout contentFrame;
    public final FrameLayout fragmentHost;
    public final BottomNavigationView bottomNavigation;
    public final FrameLayout overlayFrame;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * A nested binding for an included layout rather than a plain view, so its views are reached
     * through it.
     */
    public final SnackbarBinding snackbarAnimationBinding;

    public abstract void setDailyTraining(DailyTrainingViewModel dailyTraining);
    public abstract void setSnackbar(SnackBarController snackbar);
    public abstract void setMainScreen(MainScreenViewModel mainScreen);

    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container, FrameLayout contentFrame, FrameLayout fragmentHost
        , BottomNavigationView bottomNavigation, FrameLayout overlayFrame, CoordinatorLayout coordinatorLayout
        , SnackbarBinding snackbarAnimationBinding) {
        // Only stores the references; the local field count goes to the base class unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.contentFrame = contentFrame;
        this.fragmentHost = fragmentHost;
        this.bottomNavigation = bottomNavigation;
        this.overlayFrame = overlayFrame;
        this.coordinatorLayout = coordinatorLayout;
        this.snackbarAnimationBinding = snackbarAnimationBinding;
    }
}
