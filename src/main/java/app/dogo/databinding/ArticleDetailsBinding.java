/*
 * Holds typed references to the views of the article details layout and slots for three bound
 * values, and leaves the binding logic to a concrete subclass. The subclass hands every view to
 * the protected constructor, which stores each one once in a final field. The subclass also
 * implements the setters that push the article, the listener and the media models into those
 * views. Callers get an instance through the static inflate methods and then call the setters.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import app.dogo.com.dogo_android.library.articles.details.ArticleDetailsListener;
import app.dogo.com.dogo_android.library.articles.details.ArticleMediaModels;
import app.dogo.com.dogo_android.repository.domain.Article;
import app.dogo.com.dogo_android.util.customview.CheckedImageView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Article details screen: content WebView, title, favourite and share icons, an included ad layout
 * and a toolbar. Three variables are set through abstract setters.
 */
public abstract class ArticleDetailsBinding extends androidx.databinding.ViewDataBinding {

    public final WebView articleContent;
    public final TextView articleTitle;
    public final MaterialButton button;
    public final View divider;
    public final ImageView shareButton;
    public final CheckedImageView favoriteButton;
    public final ImageView image;
    /**
     * The binding of the included ad layout rather than a View; its child views are reached
     * through this object.
     */
    public final AdBinding include4;
    public final ScrollView scrollView;
    public final Barrier statusBarrier;
    public final FrameLayout toolbarContainer;
    public final MaterialToolbar toolbar;
    /**
     * These hold the last values given to the setters; they are declared here but only the
     * subclass that implements the setters writes and reads them.
     */
    protected ArticleMediaModels detailsViewModel;
    protected Article article;
    protected ArticleDetailsListener articleViewModel;
    protected ArticleDetailsBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , WebView articleContent
        , TextView articleTitle
        , MaterialButton button
        , View divider
        , ImageView shareButton
        , CheckedImageView favoriteButton
        , ImageView image
        , AdBinding include4
        , ScrollView scrollView
        , Barrier statusBarrier
        , FrameLayout toolbarContainer
        , MaterialToolbar toolbar
        ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass may
        // register for change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.articleContent = articleContent;
        this.articleTitle = articleTitle;
        this.button = button;
        this.divider = divider;
        this.shareButton = shareButton;
        this.favoriteButton = favoriteButton;
        this.image = image;
        this.include4 = include4;
        this.scrollView = scrollView;
        this.statusBarrier = statusBarrier;
        this.toolbarContainer = toolbarContainer;
        this.toolbar = toolbar;
    }
    public abstract void setDetailsViewModel(ArticleMediaModels DetailsViewModel);
    public abstract void setArticle(Article Article);
    public abstract void setArticleViewModel(ArticleDetailsListener ArticleViewModel);
    public static ArticleDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleDetailsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root gets no parent
        // layout parameters and the caller must add getRoot() to a container itself.
        return (ArticleDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.article_details, null, false, bindingComponent);
    }
}
