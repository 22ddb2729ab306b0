/*
 * Abstract binding base that keeps final references to one screen's views plus variable fields for
 * a subclass to fill and read while binding. A subclass constructor finds the views, casts them
 * and hands them in once, so every reference is fixed before any binding pass runs.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.progress.ProgressHandler;
import app.dogo.com.dogo_android.progress.ProgressState;
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel;
import viewmodel.ProgressViewModel;

/**
 * Daily training screen with a swipe-refresh around scrolling content and a nested empty-state
 * card. This class declares no setters for its four protected variables.
 */
public abstract class FragmentProgressBinding extends ViewDataBinding {

    public final androidx.compose.ui.platform.ComposeView composeView;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.LinearLayout contentLayout;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    /**
     * A nested binding rather than a View; the subclass registers it as a contained binding so its
     * changes reach the parent.
     */
    public final PromoCardBinding emptyState;
    protected ProgressState progressState;
    protected DailyTrainingViewModel dailyTrainingState;
    protected ProgressViewModel progressViewModel;
    protected ProgressHandler progressData;

    protected FragmentProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.compose.ui.platform.ComposeView composeView
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.LinearLayout contentLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , PromoCardBinding emptyState
        ) {
        // The local field count sizes the observer slots ViewDataBinding tracks; the
        // implementation passes 3, one per observed source.
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.emptyState = emptyState;
    }
}
