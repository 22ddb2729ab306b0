/*
 * Holds direct references to the views of an articles screen (a chip group, a horizontal category
 * strip, a refreshable article list and a toolbar), so callers reach them without view lookups. A
 * subclass passes the already-resolved views to the constructor, which only stores them.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dogo.com.dogo_android.library.articles.ArticleListViewModel;
import app.dogo.com.dogo_android.progress.myarticles.MyArticlesViewModel;
import app.dogo.com.dogo_android.view.compat.ChipGroupWithState;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ArticlesBinding extends ViewDataBinding {

    public final ChipGroupWithState chipGroup;
    public final RecyclerView articlesList;
    public final HorizontalScrollView categoryScroll;
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialToolbar toolbar;
    /**
     * Both view-model fields are protected and nothing in this class assigns them, so they stay
     * null unless a subclass sets them.
     */
    @androidx.annotation.Nullable
    protected MyArticlesViewModel myArticlesModel;
    @androidx.annotation.Nullable
    protected ArticleListViewModel articlesModel;

    protected ArticlesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ChipGroupWithState chipGroup
        , RecyclerView articlesList
        , HorizontalScrollView categoryScroll
        , SwipeRefreshLayout refreshLayout
        , MaterialToolbar toolbar
    ) {
        // The base constructor receives the binding component, the root view and the count of
        // observed local fields before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.articlesList = articlesList;
        this.categoryScroll = categoryScroll;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }
}
