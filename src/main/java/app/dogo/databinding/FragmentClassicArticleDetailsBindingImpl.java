package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import a6.ViewBindingAdapters;
import a6.ViewExtensions;
import app.dogo.com.dogo_android.ads.AdAccessState;
import app.dogo.com.dogo_android.ads.PaywallHelper;
import app.dogo.com.dogo_android.library.LibraryBindingAdapters;
import app.dogo.com.dogo_android.library.articles.details.ArticleDetailsListener;
import app.dogo.com.dogo_android.library.articles.details.ArticleMediaModels;
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper;
import app.dogo.com.dogo_android.repository.domain.Article;
import app.dogo.com.dogo_android.util.customview.CheckedImageView;
import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;
import resource.Resource;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Dirty bits are 0x1 article state, 0x2 ad access, 0x4 loading, 0x8 bookmark toggle, 0x10
 * bookmarked, 0x20 include, 0x40 presenter, 0x80 article, 0x100 details model and 0x200 full
 * invalidate.
 */
public class FragmentClassicArticleDetailsBindingImpl extends ArticleDetailsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludes;

    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    static {
        // There are 13 slots. Slot 0 is the root. Slots 1 to 8 are found by tag. Slot 9 is the
        // include placed under the root. Slots 10 to 12 are found by view id.
        bindingIncludes = new ViewDataBinding.IncludedLayouts(13);
        bindingIncludes.setIncludes(0, 
            new String[] {"layout_locked_articles_card"},
            new int[] {9},
            new int[] {ResourceIds.layoutLockedArticlesCard});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.articleToolbar, 10);
        viewIdMap.put(ViewIds.articleBarrier, 11);
        viewIdMap.put(ViewIds.shareButton, 12);
    }

    public FragmentClassicArticleDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, bindingIncludes, viewIdMap));
    }

    private FragmentClassicArticleDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed fields, matching onFieldChange cases 0 to 5.
        super(bindingComponent, root, 6
            , (WebView) bindings[6]
            , (TextView) bindings[5]
            , (MaterialButton) bindings[7]
            , (View) bindings[8]
            , (ImageView) bindings[12]
            , (CheckedImageView) bindings[4]
            , (ImageView) bindings[2]
            , (AdBinding) bindings[9]
            , (ScrollView) bindings[1]
            , (Barrier) bindings[11]
            , (FrameLayout) bindings[3]
            , (MaterialToolbar) bindings[10]
            );
        this.articleContent.setTag(null);
        this.articleTitle.setTag(null);
        this.button.setTag(null);
        this.divider.setTag(null);
        this.favoriteButton.setTag(null);
        this.image.setTag(null);
        setContainedBinding(this.include4);
        // Assigned after super because the base class does not hold the root layout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        this.toolbarContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask in executeBindings, so it alone triggers a full
                // pass.
                dirtyFlags = 0x200L;
        }
        // The include keeps its own dirty flags, so it is invalidated separately.
        include4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (include4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 article state, 1 ad access, 2
        // loading, 3 bookmark toggle, 4 bookmarked, and 5 is the include.
        switch (localFieldId) {
            case 0 :
                return onChangeArticleResult((MutableLiveData<Resource<ArticleMediaModels.ResultEvent>>) object, fieldId);
            case 1 :
                return onChangeAdLoaded((MutableLiveData<AdAccessState>) object, fieldId);
            case 2 :
                return onChangeLoadingFlag((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeAdResult((MutableLiveData<Resource<Boolean>>) object, fieldId);
            case 4 :
                return onChangeBookmarkFlag((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeLockedArticlesCard((AdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArticleResult(MutableLiveData<Resource<ArticleMediaModels.ResultEvent>> ArticleResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdLoaded(MutableLiveData<AdAccessState> AdLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingFlag(LiveData<Boolean> LoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdResult(MutableLiveData<Resource<Boolean>> AdResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBookmarkFlag(LiveData<Boolean> BookmarkFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLockedArticlesCard(AdBinding LockedArticlesCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6, 1 and 70 are the generated variable ids, the same values the setters pass to
        // notifyPropertyChanged. Unknown ids return false.
        if (6 == variableId) {
            setArticleViewModel((ArticleDetailsListener) variable);
        }
        else if (1 == variableId) {
            setArticle((Article) variable);
        }
        else if (70 == variableId) {
            setDetailsViewModel((ArticleMediaModels) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable Article Article) {
        this.article = Article;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setArticleViewModel(@Nullable ArticleDetailsListener Presenter) {
        // The presenter is stored in the articleViewModel field and tracked by bit 0x40.
        this.articleViewModel = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setDetailsViewModel(@Nullable ArticleMediaModels DetailsViewModel) {
        this.detailsViewModel = DetailsViewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots the flags and the variables, so a setter running mid-bind cannot mix old and
        // new values within one pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleDetailsListener presenter = this.articleViewModel;
        Article article = this.article;
        ArticleMediaModels detailsViewModel = this.detailsViewModel;
        String articleText = null;
        String articleTitle = null;
        String articleTextHtml = null;
        String articleImage = null;
        boolean flag = false;
        boolean articleIsHtml = false;
        LiveData<Resource<ArticleMediaModels.ResultEvent>> articleResult = null;
        Resource<ArticleMediaModels.ResultEvent> articleResultData = null;
        PaywallHelper adDelegate = null;
        LiveData<AdAccessState> adLoaded = null;
        AdAccessState adLoadedLocked = null;
        boolean adLoadedLockedDelegateIsLocked = false;
        LiveData<Boolean> loadingFlag = null;
        boolean loadingFlagSafeUnboxLoadingFlag = false;
        FavoriteHelper favoriteHelper = null;
        LiveData<Resource<Boolean>> adResult = null;
        Resource<Boolean> adResultData = null;
        LiveData<Boolean> bookmarkFlag = null;
        Boolean presenterFlag = null;

        // 0x2c0 is 0x200 (full), 0x80 (article) and 0x40 (presenter).
        if ((dirtyFlags & 0x2c0L) != 0) {
            // 0x280 leaves out the presenter because the title and its visibility do not use it.
            if ((dirtyFlags & 0x280L) != 0) {
                    if (article != null) {
                        // read article.title
                        articleTitle = article.getTitle();
                        // read article.htmlArticle
                        articleIsHtml = article.isHtmlArticle();
                    }
                // read !article.htmlArticle
                flag = !articleIsHtml;
            }
                // Text, HTML and image are also re-read when only the presenter changes, because
                // the adapters that use them take the presenter too.
                if (article != null) {
                    // read article.text
                    articleText = article.getText();
                    // read article.textHtml
                    articleTextHtml = article.getTextHtml();
                    // read article.image
                    articleImage = article.getImage();
                }
        }
        // 0x35f covers every value derived from the details model. It is all bits except 0x80 and
        // 0x20.
        if ((dirtyFlags & 0x35fL) != 0) {
            // 0x301 is full, a model change or an article-state change.
            if ((dirtyFlags & 0x301L) != 0) {
                    if (detailsViewModel != null) {
                        articleResult = detailsViewModel.getArticleState();
                    }
                    // Re-registered even when null, so the previous LiveData in slot 0 stops being
                    // observed.
                    updateLiveDataRegistration(0, articleResult);

                    if (articleResult != null) {
                        articleResultData = articleResult.getValue();
                    }
            }
            // 0x302 is full, a model change or an ad-access change.
            if ((dirtyFlags & 0x302L) != 0) {
                    if (detailsViewModel != null) {
                        adDelegate = detailsViewModel.getPurchaseHandler();
                    }
                    if (adDelegate != null) {
                        adLoaded = adDelegate.getPremiumData();
                    }
                    updateLiveDataRegistration(1, adLoaded);

                    if (adLoaded != null) {
                        adLoadedLocked = adLoaded.getValue();
                    }
                    // A null access state leaves isLocked false.
                    if (adLoadedLocked != null) {
                        adLoadedLockedDelegateIsLocked = adLoadedLocked.isLocked();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    if (detailsViewModel != null) {
                        loadingFlag = detailsViewModel.getLoading();
                    }
                    updateLiveDataRegistration(2, loadingFlag);

                    // safeUnbox turns a missing model, a missing LiveData or a null value into
                    // false.
                    loadingFlagSafeUnboxLoadingFlag = ViewDataBinding.safeUnbox(loadingFlag != null ? loadingFlag.getValue() : null);
            }
            // 0x358 is full, model, presenter, toggle and bookmarked. Both LiveDatas are read
            // together because one adapter takes both values and the presenter.
            if ((dirtyFlags & 0x358L) != 0) {
                    if (detailsViewModel != null) {
                        favoriteHelper = detailsViewModel.getFavorites();
                    }
                    if (favoriteHelper != null) {
                        adResult = favoriteHelper.getFavoriteResult();
                        bookmarkFlag = favoriteHelper.isFavorite();
                    }
                    // Both slots are re-registered even when null, so the previous helper's
                    // LiveDatas stop being observed.
                    updateLiveDataRegistration(3, adResult);
                    updateLiveDataRegistration(4, bookmarkFlag);

                    if (adResult != null) {
                        adResultData = adResult.getValue();
                    }
                    if (bookmarkFlag != null) {
                        presenterFlag = bookmarkFlag.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            ViewBindingAdapters.loadHtmlText(this.articleContent, articleTextHtml, articleText, presenter);
            LibraryBindingAdapters.loadArticleImage(this.image, articleImage, presenter);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            TextViewBindingAdapter.setText(this.articleTitle, articleTitle);
            ViewExtensions.setVisibleIf(this.articleTitle, flag);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            ViewExtensions.setLoadingIcon(this.button, articleResultData);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            ViewExtensions.fadeOutIfGone(this.divider, loadingFlagSafeUnboxLoadingFlag);
        }
        if ((dirtyFlags & 0x358L) != 0) {
            LibraryBindingAdapters.bindFavoriteState(this.favoriteButton, adResultData, presenterFlag, null);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // These values are constant, so they are applied only on a full invalidate.
            this.include4.setFlag(Boolean.TRUE);
            ViewExtensions.setBottomInsetPadding(this.rootLayout, null);
            ViewExtensions.setTopInsetPadding(this.toolbarContainer, null);
        }
        // 0x300 is contained in 0x302, so adDelegate has already been read whenever this block
        // runs.
        if ((dirtyFlags & 0x300L) != 0) {
            this.include4.setAdModel(adDelegate);
        }
        // 0x240 is full or a presenter change.
        if ((dirtyFlags & 0x240L) != 0) {
            this.include4.setConfig(presenter);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            ViewExtensions.setGoneIf(this.scrollView, adLoadedLockedDelegateIsLocked);
        }
        // The include executes after its variables are set above, so it binds the current values
        // in the same pass.
        executeBindingsOn(include4);
    }
}
