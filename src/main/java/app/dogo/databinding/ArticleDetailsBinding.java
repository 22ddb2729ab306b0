package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import app.dogo.com.dogo_android.library.articles.details.ArticleDetailsContract;
import app.dogo.com.dogo_android.library.articles.details.ArticleMediaModels;
import app.dogo.com.dogo_android.repository.domain.Article;
import app.dogo.com.dogo_android.util.customview.CheckedImageView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Article details screen: hero WebView, title, favourite and share icons, an included ad layout
 * and a toolbar. Three variables are set through abstract setters.
 */
public abstract class ArticleDetailsBinding extends androidx.databinding.ViewDataBinding {

    public final WebView articleHero;
    public final TextView articleTitle;
    public final MaterialButton discoverIdeas;
    public final View divider;
    public final ImageView image;
    public final CheckedImageView imageFavorite;
    public final ImageView imageShare;
    public final AdBinding include4;
    public final ScrollView scrollView3;
    public final Barrier statusBarrier;
    public final FrameLayout topWrapper;
    public final MaterialToolbar toolbar;
    protected ArticleMediaModels mDetailsViewModel;
    protected Article mArticle;
    protected ArticleDetailsContract mArticleViewModel;
    protected ArticleDetailsBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , WebView articleHero
        , TextView articleTitle
        , MaterialButton discoverIdeas
        , View divider
        , ImageView image
        , CheckedImageView imageFavorite
        , ImageView imageShare
        , AdBinding include4
        , ScrollView scrollView3
        , Barrier statusBarrier
        , FrameLayout topWrapper
        , MaterialToolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.articleHero = articleHero;
        this.articleTitle = articleTitle;
        this.discoverIdeas = discoverIdeas;
        this.divider = divider;
        this.image = image;
        this.imageFavorite = imageFavorite;
        this.imageShare = imageShare;
        // include4 is the ad layout's own binding, not a view.
        this.include4 = include4;
        this.scrollView3 = scrollView3;
        this.statusBarrier = statusBarrier;
        this.topWrapper = topWrapper;
        this.toolbar = toolbar;
    }
    public abstract void setDetailsViewModel(ArticleMediaModels DetailsViewModel);
    public abstract void setArticle(Article Article);
    public abstract void setArticleViewModel(ArticleDetailsContract ArticleViewModel);
    /**
     * Inflates with no parent, so the root is not attached and its layout_* attributes are not
     * applied. The caller must add it.
     */
    public static ArticleDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArticleDetailsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The cast holds only while article_details inflates to an ArticleDetailsBinding subclass.
        return (ArticleDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.article_details, null, false, bindingComponent);
    }
}
