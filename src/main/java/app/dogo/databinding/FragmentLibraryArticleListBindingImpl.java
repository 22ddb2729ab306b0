package app.dogo.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.util.SparseIntArray;

import app.dogo.com.dogo_android.library.LibraryBindingAdapters;
import app.dogo.com.dogo_android.library.articles.ArticleListListener;
import app.dogo.com.dogo_android.library.articles.FilterSetting;
import app.dogo.com.dogo_android.library.articles.ArticleListViewModel;
import app.dogo.com.dogo_android.repository.domain.Article;
import app.dogo.com.dogo_android.repository.domain.LibraryTag;
import app.dogo.com.dogo_android.view.compat.ChipGroupWithState;
import callback.RefreshHandler;
import resource.Resource;
import a6.ViewExtensions;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;

/**
 * Binds the article screen: tag chips, the filter menu, the list and pull-to-refresh. These are
 * driven by listState and by three LiveData fields of articleState.
 */
public class FragmentLibraryArticleListBindingImpl extends FragmentLibraryArticleListBinding implements RefreshHandler.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // There is no id map: all six views are found through binding tags, in slots 0 to 5.
    sViewsWithIds = null;
  }
  // listeners
  private final SwipeRefreshLayout.OnRefreshListener mInternalRefreshListener0;
  // variables
  private long mDirtyFlags = -1L;
  public FragmentLibraryArticleListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentLibraryArticleListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields: slots 0, 1 and 2 watch the article, result and tagList LiveData.
    super(bindingComponent, root, 3
        , (ChipGroupWithState) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[5]
        , (HorizontalScrollView) bindings[2]
        , (SwipeRefreshLayout) bindings[4]
        , (MaterialToolbar) bindings[1]
        );
    this.chipGroup.setTag(null);
    this.contentLayout.setTag(null);
    this.articleList.setTag(null);
    this.tabScroll.setTag(null);
    this.refreshLayout.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // listeners
    mInternalRefreshListener0 = new RefreshHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int bindingId, Object variable)  {
    boolean variableSet = true;
    if (6 == bindingId) {
      setListState((ArticleListListener) variable);
    }
    else if (70 == bindingId) {
      setArticleState((ArticleListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListState(ArticleListListener listState) {
    this.mListState = listState;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setArticleState(ArticleListViewModel articleState) {
    this.mArticleState = articleState;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ArticleListListener listState = mListState;
    ArticleListViewModel articleState = mArticleState;
    boolean articleStateTagsVisible = false;
    List<Article> articleStateArticles;
    List<LibraryTag> articleStateTagList;
    Resource<List<Article>> articleStateResultValue;
    List<FilterSetting> articleStateFilters;

    // 0x3f covers every bit. If none is set, all values stay null.
    if ((dirtyFlags & 0x3fL) != 0) {
        // 0x39 covers an article change, listState, articleState or full invalidate; the list
        // depends on both variables.
        if ((dirtyFlags & 0x39L) != 0) {
            // read articleState.article
            LiveData<List<Article>> articleStateGetArticle = ((articleState) != (null)) ? articleState.getArticle() : null;
            // Re-points slot 0 at the current LiveData, so swapping articleState stops observing
            // the old one. A null LiveData unregisters the slot.
            updateLiveDataRegistration(0, articleStateGetArticle);
            articleStateArticles = ((articleStateGetArticle) != (null)) ? articleStateGetArticle.getValue() : null;
        } else {
            articleStateArticles = null;
        }
        // Filters and tag visibility come from plain getters with no LiveData, so only
        // articleState or a full invalidate refreshes them.
        if ((dirtyFlags & 0x30L) != 0 && articleState != null) {
            articleStateFilters = articleState.getFilterSettings();
            articleStateTagsVisible = articleState.getNoTagFilters();
        } else {
            articleStateTagsVisible = false;
            articleStateFilters = null;
        }
        // 0x32 covers a result change, articleState or full invalidate.
        if ((dirtyFlags & 0x32L) != 0) {
            // read articleState.result
            LiveData<Resource<List<Article>>> articleStateResult = ((articleState) != (null)) ? articleState.getResult() : null;
            updateLiveDataRegistration(1, articleStateResult);
            articleStateResultValue = ((articleStateResult) != (null)) ? articleStateResult.getValue() : null;
        } else {
            articleStateResultValue = null;
        }
        // 0x3c covers a tagList change, listState, articleState or full invalidate.
        if ((dirtyFlags & 0x3cL) != 0) {
            // read articleState.tagList
            LiveData<List<LibraryTag>> articleStateGetTagList = ((articleState) != (null)) ? articleState.getTags() : null;
            updateLiveDataRegistration(2, articleStateGetTagList);
            articleStateTagList = ((articleStateGetTagList) != (null)) ? articleStateGetTagList.getValue() : null;
        } else {
            articleStateTagList = null;
        }
    } else {
        articleStateTagList = null;
        articleStateArticles = null;
        articleStateFilters = null;
        articleStateResultValue = null;
    }
    if ((dirtyFlags & 0x3cL) != 0) {
      LibraryBindingAdapters.bindTags(this.chipGroup, articleStateTagList, listState);
    }
    // The insets and the refresh listener depend on no variable, so they are set only on a full
    // invalidate.
    if ((dirtyFlags & 0x20L) != 0) {
      ViewExtensions.setTopInsetPadding(this.contentLayout, null);
      ViewExtensions.setBottomInsetPadding(this.articleList, null);
      this.refreshLayout.setOnRefreshListener(mInternalRefreshListener0);
    }
    if ((dirtyFlags & 0x39L) != 0) {
      LibraryBindingAdapters.bindArticles(this.articleList, articleStateArticles, listState);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      ViewExtensions.setVisibleIf(this.tabScroll, articleStateTagsVisible);
      LibraryBindingAdapters.setFilterMenu(this.toolbar, articleStateFilters);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      // Receives null when articleState is null or the result has no value yet.
      ViewExtensions.setRefreshingOnLoad(this.refreshLayout, articleStateResultValue);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable , int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onArticlesChanged((LiveData<List<Article>>) variable, fieldId);
      case 1 :
        return onResultChanged((androidx.lifecycle.MutableLiveData<Resource<List<Article>>>) variable, fieldId);
      case 2 :
        return onTagsChanged((LiveData<List<LibraryTag>>) variable, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 is the LiveData value itself; any other id is ignored.
   */
  private boolean onArticlesChanged(LiveData<List<Article>> Articles, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onResultChanged(androidx.lifecycle.MutableLiveData<Resource<List<Article>>> Result, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onTagsChanged(LiveData<List<LibraryTag>> Tags, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnRefresh(int sourceId) {
    // localize variables for thread safety
    ArticleListViewModel articleState = mArticleState;
    boolean articleStateJavaLangObjectNull = false;

    // mArticleState is read once into a local, so the null check and the call use the same object.
    articleStateJavaLangObjectNull = (articleState) != (null);
    // A pull before articleState is set does not reload anything.
    if (articleStateJavaLangObjectNull) {
      articleState.loadList();
    }
  }
}
