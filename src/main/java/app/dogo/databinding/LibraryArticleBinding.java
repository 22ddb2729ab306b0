/*
 * Abstract binding whose layout embeds two child bindings, an ArticleListBinding and an
 * ItemHeaderBinding, and takes two variables: an ArticleSection and a LibraryCategoriesView. Each
 * variable has its own abstract setter, implemented by the concrete subclass. The inflate methods
 * create that subclass for ResourceIds.library_article, either with the default binding component
 * or with one the caller supplies.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.library.LibraryCategoriesView;
import app.dogo.com.dogo_android.repository.domain.LibrarySection;
import app.dogo.resources.ResourceIds;

public abstract class LibraryArticleBinding extends ViewDataBinding {

    protected LibrarySection.ArticleSection mArticle;
    protected LibraryCategoriesView mLibraryItem;
    /**
     * The included layouts' views are reached through these child binding objects rather than
     * through direct fields on this class.
     */
    public final ArticleListBinding contentView;
    public final ItemHeaderBinding footerView;

    protected LibraryArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ArticleListBinding contentView, ItemHeaderBinding footerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.footerView = footerView;
    }
    public abstract void setLibraryItem(LibraryCategoriesView LibraryItem);

    public abstract void setArticle(LibrarySection.ArticleSection Article);

    @Deprecated
    public static LibraryArticleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                           Object component) {
        // The cast holds only because the binding registered for this layout extends this type.
        return (LibraryArticleBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.library_article, root, attachToRoot, component);
    }

    public static LibraryArticleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
