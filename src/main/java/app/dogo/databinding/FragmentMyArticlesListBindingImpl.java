package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.RefreshHandler;

/**
 * Observes three LiveData from myArticlesModel: articlesResource as 0, articles as 1 and tags as
 * 2. articlesModel is a plain variable handed to the adapters.
 */
public class FragmentMyArticlesListBindingImpl extends ArticlesBinding implements RefreshHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.toolbar, 4);
        sViewsWithIds.put(app.dogo.resources.ViewIds.chipScrollView, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    // listeners
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener;

    public FragmentMyArticlesListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMyArticlesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 covers registration ids 0–2.
        super(bindingComponent, root, 3
            , (app.dogo.com.dogo_android.view.compat.ChipGroupWithState) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            );
        this.chipGroup.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.articlesList.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll so that the full pass attaches a non-null listener.
        refreshListener = new RefreshHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-pass bit, and it is the only bit that sets the inset padding
                // and the refresh listener.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 6 sets the ArticleListViewModel and id 70 the MyArticlesViewModel. Other ids return
        // false.
        if (6 == variableId) {
            setViewModel((app.dogo.com.dogo_android.library.articles.ArticleListViewModel) variable);
        }
        else if (70 == variableId) {
            setProgressViewModel((app.dogo.com.dogo_android.progress.myarticles.MyArticlesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.dogo.com.dogo_android.library.articles.ArticleListViewModel ViewModel) {
        this.articlesModel = ViewModel;
        synchronized(this) {
            // 0x8 is in 0x3a and 0x3c but not in 0x31. A new articlesModel therefore rebinds tags
            // and articles but not the refreshing state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setProgressViewModel(app.dogo.com.dogo_android.progress.myarticles.MyArticlesViewModel ProgressViewModel) {
        this.myArticlesModel = ProgressViewModel;
        synchronized(this) {
            // 0x10 is in all three masks, so a new myArticlesModel re-reads and re-registers all
            // three LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onArticlesChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                // Unchecked casts, so the object must be the LiveData registered under the same
                // id.
                return onLoadedArticlesChanged((androidx.lifecycle.LiveData<java.util.List<app.dogo.com.dogo_android.repository.domain.Article>>) object, fieldId);
            case 2 :
                return onTagsChanged((androidx.lifecycle.LiveData<java.util.List<app.dogo.com.dogo_android.repository.domain.LibraryTag>>) object, fieldId);
        }
        return false;
    }
    private boolean onArticlesChanged(androidx.lifecycle.MutableLiveData<resource.Resource<java.util.List<app.dogo.com.dogo_android.repository.domain.Article>>> Articles, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the LiveData dirty. Other ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLoadedArticlesChanged(androidx.lifecycle.LiveData<java.util.List<app.dogo.com.dogo_android.repository.domain.Article>> LoadedArticles, int fieldId) {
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
    private boolean onTagsChanged(androidx.lifecycle.LiveData<java.util.List<app.dogo.com.dogo_android.repository.domain.LibraryTag>> Tags, int fieldId) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.library.articles.ArticleListViewModel articlesModel = this.articlesModel;
        app.dogo.com.dogo_android.progress.myarticles.MyArticlesViewModel myArticlesModel = this.myArticlesModel;
        androidx.lifecycle.LiveData<resource.Resource<java.util.List<app.dogo.com.dogo_android.repository.domain.Article>>> articlesResourceData = null;
        resource.Resource<java.util.List<app.dogo.com.dogo_android.repository.domain.Article>> articlesResource = null;
        androidx.lifecycle.LiveData<java.util.List<app.dogo.com.dogo_android.repository.domain.Article>> articles = null;
        java.util.List<app.dogo.com.dogo_android.repository.domain.Article> articlesVal = null;
        androidx.lifecycle.LiveData<java.util.List<app.dogo.com.dogo_android.repository.domain.LibraryTag>> myArticlesModelTags = null;
        java.util.List<app.dogo.com.dogo_android.repository.domain.LibraryTag> myArticlesModelTagsValue = null;

        // 0x31 = articlesResource|progressViewModel|full. 0x3a =
        // articles|viewModel|progressViewModel|full. 0x3c = tags|viewModel|progressViewModel|full.
        if ((dirtyFlags & 0x3fL) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {

                        if (myArticlesModel != null) {
                            // read myArticlesModel.articlesResource
                            articlesResourceData = myArticlesModel.getResults();
                        }
                    // Replaces the observer for id 0. With a null model the LiveData is null and
                    // observation stops.
                    updateLiveDataRegistration(0, articlesResourceData);

                        // read myArticlesModel.articlesResource.getValue()
                        articlesResource = articlesResourceData != null ? articlesResourceData.getValue() : null;
                }
                // When only articlesModel changed (0x8), this block still re-reads the list, since
                // bindArticles takes it alongside the new articlesModel.
                if ((dirtyFlags & 0x3aL) != 0) {

                        if (myArticlesModel != null) {
                            // read myArticlesModel.getArticles()
                            articles = myArticlesModel.getArticles();
                        }
                    updateLiveDataRegistration(1, articles);

                            if (articles != null) {
                                // read myArticlesModel.getArticles().getValue()
                                articlesVal = articles.getValue();
                            }
                }
                if ((dirtyFlags & 0x3cL) != 0) {

                        if (myArticlesModel != null) {
                            // read myArticlesModel.tags
                            myArticlesModelTags = myArticlesModel.getTags();
                        }
                    updateLiveDataRegistration(2, myArticlesModelTags);

                        // read myArticlesModel.tags.getValue()
                        myArticlesModelTagsValue = myArticlesModelTags != null ? myArticlesModelTags.getValue() : null;
                }
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            // A null tag list and a null articlesModel are both passed through as they are.
            app.dogo.com.dogo_android.library.LibraryBindingAdapters.bindTags(this.chipGroup, myArticlesModelTagsValue, articlesModel);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            a6.ViewExtensions.setTopInsetPadding(this.root, null);
            // Set once per full pass, not on each data change.
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            app.dogo.com.dogo_android.library.LibraryBindingAdapters.bindArticles(this.articlesList, articlesVal, articlesModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            a6.ViewExtensions.setRefreshingOnLoad(this.refreshLayout, articlesResource);
        }
    }
    // callback impl
    @Override
    public final void _internalCallbackOnRefresh(int index) {
        // Read once into a local. With no MyArticlesViewModel set, a pull-to-refresh does nothing.
        // The index argument is not used.
        app.dogo.com.dogo_android.progress.myarticles.MyArticlesViewModel myArticlesModel = this.myArticlesModel;
        // myArticlesModel != null
        boolean myArticlesModelJavaLangObjectNull = false;

        myArticlesModelJavaLangObjectNull = (myArticlesModel) != (null);
        if (myArticlesModelJavaLangObjectNull) {

            myArticlesModel.loadList();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressViewModel.articlesResource
        flag 1 (0x2L): progressViewModel.articles
        flag 2 (0x4L): progressViewModel.tags
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): progressViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
