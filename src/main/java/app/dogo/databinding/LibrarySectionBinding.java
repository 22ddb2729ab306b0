/*
 * Binds a library section made of an articles list, a title, an icon and an action button. The
 * bound values are a section, a navigator, a favorite flag and a list of article categories. The
 * inflate methods build the library_section layout, and the concrete subclass implements the four
 * abstract setters that store these values and update the views.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.library.LibraryNavigator;
import app.dogo.com.dogo_android.repository.domain.Article;
import app.dogo.com.dogo_android.repository.domain.LibrarySection;
import app.dogo.resources.ResourceIds;

import java.util.List;

public abstract class LibrarySectionBinding extends ViewDataBinding {

    public final RecyclerView articlesList;
    public final TextView titleText;
    public final ImageView iconImage;
    public final Button actionButton;
    /**
     * The section whose data fills the views; it is null until setSection is called.
     */
    @androidx.annotation.Nullable
    protected LibrarySection.ArticleSection section;
    @androidx.annotation.Nullable
    protected LibraryNavigator libraryHandler;
    /**
     * A boxed Boolean, so besides true and false it can be null, and the subclass must handle all
     * three.
     */
    @androidx.annotation.Nullable
    protected Boolean favorite;
    /**
     * The category list; it may be null as well as empty.
     */
    @androidx.annotation.Nullable
    protected List<Article.Category> categories;

    /**
     * Only the four views are passed in; the four bound values start null and are set later
     * through the setters.
     */
    protected LibrarySectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView articlesList
        , TextView titleText
        , ImageView iconImage
        , Button actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.articlesList = articlesList;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
    }

    /**
     * Each setter accepts null, and the subclass decides how the views respond to it.
     */
    public abstract void setSection(@androidx.annotation.Nullable LibrarySection.ArticleSection section);
    public abstract void setLibraryHandler(@androidx.annotation.Nullable LibraryNavigator libraryHandler);
    public abstract void setFavorite(@androidx.annotation.Nullable Boolean favorite);
    public abstract void setCategories(@androidx.annotation.Nullable List<Article.Category> categories);

    /**
     * Forwards with the library's default binding component.
     */
    @androidx.annotation.NonNull
    public static LibrarySectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the inflated library_section binding; a mismatch raises ClassCastException.
     */
    @Deprecated
    public static LibrarySectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        return (LibrarySectionBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.library_section, root, attachToRoot, bindingComponent);
    }
}
