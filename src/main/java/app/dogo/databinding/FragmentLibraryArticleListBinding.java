package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.R;

/**
 * Base for the articles layout, with list and article state variables whose setters the subclass
 * implements.
 */
public abstract class FragmentLibraryArticleListBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected app.dogo.com.dogo_android.library.articles.ArticleListViewModel mArticleState;
    @Bindable
    protected app.dogo.com.dogo_android.library.articles.ArticleListListener mListState;
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView articleList;
    @NonNull
    public final app.dogo.com.dogo_android.view.compat.ChipGroupWithState chipGroup;
    /**
     * The only nullable view; missing in layout variants without this container.
     */
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final android.widget.HorizontalScrollView tabScroll;

    // setters
    public abstract void setListState(@Nullable app.dogo.com.dogo_android.library.articles.ArticleListListener listState);
    public abstract void setArticleState(@Nullable app.dogo.com.dogo_android.library.articles.ArticleListViewModel articleState);

    // constructor
    protected FragmentLibraryArticleListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull app.dogo.com.dogo_android.view.compat.ChipGroupWithState chipGroup
        , @Nullable androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , @NonNull androidx.recyclerview.widget.RecyclerView articleList
        , @NonNull android.widget.HorizontalScrollView tabScroll
        , @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , @NonNull com.google.android.material.appbar.MaterialToolbar toolbar
    ) {
        // Arguments come in layout order (chip group first, toolbar last), not declaration order,
        // and the subclass's casts must follow that order.
        super(bindingComponent, root, localFieldCount);
        this.chipGroup = chipGroup;
        this.contentLayout = contentLayout;
        this.articleList = articleList;
        this.tabScroll = tabScroll;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }
    // bind:
    @NonNull
    public static FragmentLibraryArticleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts an explicit binding component; deprecated alongside the simpler overload.
     */
    @NonNull
    @Deprecated
    public static FragmentLibraryArticleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentLibraryArticleListBinding)inflateInternal(inflater, R.layout.fragment_library_article_list, root, attachToRoot, bindingComponent);
    }

}
