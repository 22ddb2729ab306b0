/*
 * Abstract data-binding base for one article list item: it holds references to the item's image,
 * share and bookmark icons, title, favorite toggle and two constraint barriers, plus the Article
 * being shown. Subclasses supply setArticle and the binding logic. The static inflate methods
 * create an instance by inflating the article_item layout through ViewDataBinding.inflateInternal,
 * which returns whichever binding that layout is registered with.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ArticleItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView articleImage;
    @NonNull
    public final android.widget.ImageView shareButton;
    @NonNull
    public final android.widget.ImageView bookmarkIcon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final app.dogo.com.dogo_android.util.customview.CheckedImageView favoriteIcon;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier titleBarrier;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier contentBarrier;

    /**
     * Holds the Article last passed to setArticle, which may be null; it is protected so a
     * subclass can read it when applying bindings.
     */
    protected app.dogo.com.dogo_android.repository.domain.Article mArticle;

    /**
     * The view arguments must come in this order, since each is stored in the field of the same
     * position; localFieldCount goes straight to ViewDataBinding.
     */
    protected ArticleItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView articleImage
        , android.widget.ImageView shareButton
        , android.widget.ImageView bookmarkIcon
        , android.widget.TextView titleText
        , app.dogo.com.dogo_android.util.customview.CheckedImageView favoriteIcon
        , androidx.constraintlayout.widget.Barrier titleBarrier
        , androidx.constraintlayout.widget.Barrier contentBarrier
        ) {
        super(bindingComponent, root, localFieldCount);
        this.articleImage = articleImage;
        this.shareButton = shareButton;
        this.bookmarkIcon = bookmarkIcon;
        this.titleText = titleText;
        this.favoriteIcon = favoriteIcon;
        this.titleBarrier = titleBarrier;
        this.contentBarrier = contentBarrier;
    }
    /**
     * Takes a nullable Article, so an implementation has to handle clearing the item as well as
     * filling it.
     */
    public abstract void setArticle(@Nullable app.dogo.com.dogo_android.repository.domain.Article Article);
    @NonNull
    public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() as the binding component to the deprecated four-argument
        // form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only if the binding registered for article_item is this class or a
        // subclass of it; otherwise a ClassCastException is thrown here.
        return (ArticleItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.article_item, root, attachToRoot, bindingComponent);
    }

}
