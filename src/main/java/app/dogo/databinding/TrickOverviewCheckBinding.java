/*
 * Concrete binding for a single CheckedImageView that shows a trick's favorite state. The setters
 * for the favorite flag, the callback and the favorite Resource store their values, mark a dirty
 * bit and request a rebind. executeBindings then passes all three current values to
 * LibraryBindingAdapters.bindFavoriteState whenever any of those bits, or the invalidate bit, is
 * set. The trick name is only stored.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.library.LibraryBindingAdapters;
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewCallback;
import app.dogo.com.dogo_android.util.customview.CheckedImageView;

import resource.Resource;

public class TrickOverviewCheckBinding extends TrickOverviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x2 favorite, 0x4 callback, 0x8 favorite Resource, 0x10 full invalidate. The
     * field stays -1 until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // No views are looked up by id; the single view sits in slot 0 of the one-slot bindings
        // array.
        sViewsWithIds = null;
    }

    public TrickOverviewCheckBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 66, 33, 6 and 21 map to the four setters and any other id returns false; a
            // variable of the wrong class throws ClassCastException.
            if (66 == variableId) {
                setTrickName((String) variable);
            }
            else if (33 == variableId) {
                setFavorite((Boolean) variable);
            }
            else if (6 == variableId) {
                setViewModel((TrickOverviewCallback) variable);
            }
            else if (21 == variableId) {
                setFavoriteFlow((Resource<Boolean>) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(TrickOverviewCallback ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setFavoriteFlow(Resource<Boolean> FavoriteFlow) {
        this.favoriteFlow = FavoriteFlow;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setFavorite(Boolean Favorite) {
        this.favoriteState = Favorite;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setTrickName(String TrickName) {
        // Only assigns the field; unlike the other setters, it sets no dirty bit and sends no
        // notification or rebind request.
        this.trickName = TrickName;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean favoriteState = this.favoriteState;
        TrickOverviewCallback viewModel = this.viewModel;
        Resource<Boolean> favoriteFlow = this.favoriteFlow;

        // 0x1e covers bits 0x2 to 0x10, so any one setter triggers the adapter with all three
        // current values. For example, setFavorite leaves 0x2, and 0x2 & 0x1e is 0x2.
        if ((dirtyFlags & 0x1eL) != 0) {
            LibraryBindingAdapters.bindFavoriteState(this.favoriteIcon, favoriteFlow, favoriteState, viewModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private TrickOverviewCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckedImageView) bindings[0]
            );
        // Clears the tag that mapBindings used to locate the view.
        this.favoriteIcon.setTag(null);
        setRootTag(root);
        // Sets bit 0x10 and requests the first bind, so bindFavoriteState runs once even if no
        // setter is ever called.
        invalidateAll();
    }

}
