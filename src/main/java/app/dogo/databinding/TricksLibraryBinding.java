package app.dogo.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dogo.com.dogo_android.library.tricks.TrickLibraryContract;
import app.dogo.com.dogo_android.progress.mytricks.ProgressViewModel;
import app.dogo.com.dogo_android.view.compat.ChipGroupWithState;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the trick library screen: a chip filter row inside a horizontal scroll, a
 * refreshable list and a toolbar.
 */
public abstract class TricksLibraryBinding extends ViewDataBinding {

    public final ChipGroupWithState chipGroup;
    public final RecyclerView recyclerView;
    public final HorizontalScrollView scrollView;
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialToolbar toolbar;
    /**
     * Neither view model field has a setter in this class. Each stays null unless a subclass
     * assigns it.
     */
    protected ProgressViewModel progressViewModel;
    protected TrickLibraryContract libraryViewModel;

    protected TricksLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ChipGroupWithState chipGroup, RecyclerView recyclerView, HorizontalScrollView scrollView
        , SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }
}
