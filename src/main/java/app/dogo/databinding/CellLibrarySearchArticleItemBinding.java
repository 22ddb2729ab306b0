package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.Article;
import app.dogo.resources.ResourceIds;

/**
 * Wraps an article item layout whose inner views live in the nested content binding.
 */
public abstract class CellLibrarySearchArticleItemBinding extends ViewDataBinding {

    public final ArticleItemBinding content;
    protected Article article;

    protected CellLibrarySearchArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ArticleItemBinding content
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }
    public abstract void setArticle(Article article);

    public static CellLibrarySearchArticleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CellLibrarySearchArticleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The cast fails if the articleItemWrapper layout does not produce this binding type.
        return (CellLibrarySearchArticleItemBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.articleItemWrapper, root, attachToRoot, _bindingComponent);
    }

}
