package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Fills the favorites and progress lists from plain getters and sends retry taps to onRetry().
 * Nothing is observed, so list contents refresh only when a setter or invalidateAll marks the
 * binding dirty. Bits: 0x1 favoritesHandler, 0x2 loading, 0x4 progressHandler, 0x8 full rebind.
 */
public class LayoutProgressDashboardMyFavoritesBindingImpl extends app.dogo.databinding.MyFavoritesBinding implements callback.ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // favoritesTitle is the only view found by id, in slot 4. The root, retry button and both
        // lists are tagged into slots 0 to 3.
        sViewsWithIds.put(app.dogo.resources.ViewIds.favoritesTitle, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mClickListener;

    public LayoutProgressDashboardMyFavoritesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutProgressDashboardMyFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.favoritesList.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryButton.setTag(null);
        this.progressList.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and the value is not stored.
        if (28 == variableId) {
            setFavoritesHandler((app.dogo.com.dogo_android.progress.myfavorites.FavoritesHandler) variable);
        }
        else if (54 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setProgressHandler((app.dogo.com.dogo_android.progress.ProgressHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgressHandler(@Nullable app.dogo.com.dogo_android.progress.ProgressHandler ProgressHandler) {
        this.progressHandler = ProgressHandler;
        synchronized(this) {
            // progressHandler is passed to both list adapters, so 0x4 is in both masks 0xd and
            // 0xf.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setFavoritesHandler(@Nullable app.dogo.com.dogo_android.progress.myfavorites.FavoritesHandler FavoritesHandler) {
        this.favoritesHandler = FavoritesHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            // loading only feeds the progress list (mask 0xf), not the favorites list (0xd).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // progressHandler
        app.dogo.com.dogo_android.progress.ProgressHandler progressHandler = this.progressHandler;
        // progressHandler != null
        boolean progressHandlerJavaLangObjectNull = false;

        // With no progress handler set, the tap does nothing.
        progressHandlerJavaLangObjectNull = (progressHandler) != (null);
        if (progressHandlerJavaLangObjectNull) {

            progressHandler.onRetry();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.progress.myfavorites.FavoritesHandler favoritesHandler = this.favoritesHandler;
        java.lang.Boolean loading = this.loading;
        app.dogo.com.dogo_android.progress.ProgressHandler progressHandler = this.progressHandler;
        List favoritesFavorites = null;
        List favoritesProgressItems = null;
        boolean loadingAndroidDatabindingObservableAndroidUnboxBoolean = false;

        // 0xd = full rebind | progressHandler | favoritesHandler. A change to loading alone (0x2)
        // skips the favorites read.
        if ((dirtyFlags & 0xdL) != 0) {

                if (favoritesHandler != null) {
                    // read favoritesHandler.getFavorites()
                    favoritesFavorites = favoritesHandler.getFavorites();
                }
        }
        // A null handler leaves the list null for the adapter, and safeUnbox turns a null loading
        // value into false.
        if ((dirtyFlags & 0xfL) != 0) {

                if (favoritesHandler != null) {
                    // read favoritesHandler.getProgressItems()
                    favoritesProgressItems = favoritesHandler.getProgressItems();
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(loading)
                    loadingAndroidDatabindingObservableAndroidUnboxBoolean = androidx.databinding.ViewDataBinding.safeUnbox(loading);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            app.dogo.com.dogo_android.library.LibraryBindingAdapters.bindFavorites(this.favoritesList, favoritesFavorites, progressHandler);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is set once on a full rebind and reads mProgressHandler on every tap.
            this.retryButton.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            app.dogo.com.dogo_android.progress.ProgressBindingAdapters.bindProgressList(this.progressList, favoritesProgressItems, loadingAndroidDatabindingObservableAndroidUnboxBoolean, progressHandler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
