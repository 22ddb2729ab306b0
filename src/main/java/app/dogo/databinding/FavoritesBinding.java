/*
 * Abstract binding for a favorites screen with a toolbar, a swipe-to-refresh list and a
 * horizontally scrolling chip group for filters. It stores the views a subclass locates and keeps
 * adapter and view-model fields for the subclass. No setters or inflate methods are declared here.
 */
package app.dogo.databinding;

import android.view.View;

public abstract class FavoritesBinding extends androidx.databinding.ViewDataBinding {

    public final app.dogo.com.dogo_android.view.compat.ChipGroupWithState chipGroup;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.HorizontalScrollView filterScroll;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    /**
     * These fields are protected and assigned nowhere in this class, so only a subclass sets them.
     */
    protected app.dogo.com.dogo_android.progress.myfavorites.FavoritesAdapter mAdapter;
    protected app.dogo.com.dogo_android.progress.myfavorites.FavoritesViewModel mFavoritesViewModel;

    protected FavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.dogo.com.dogo_android.view.compat.ChipGroupWithState chipGroup
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.HorizontalScrollView filterScroll
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , com.google.android.material.appbar.MaterialToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.recyclerView = recyclerView;
        this.filterScroll = filterScroll;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

}
