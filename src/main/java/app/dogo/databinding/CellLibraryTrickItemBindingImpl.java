package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dogo.com.dogo_android.library.LibraryBindingAdapters;
import app.dogo.com.dogo_android.util.customview.CheckedImageView;

import a6.ViewBindingAdapters;
import a6.ViewExtensions;

import app.dogo.com.dogo_android.tricks.items.TrickItem;
import app.dogo.com.dogo_android.tricks.items.TrickKnowledge;

/**
 * Binds a trick item and a checked flag to the favourite checkbox, the knowledge background, the
 * icon and the label.
 */
public class CellLibraryTrickItemBindingImpl extends CellLibraryTrickItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only views, so all five slots (0 to 4) are mapped from
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public CellLibraryTrickItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellLibraryTrickItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (CheckedImageView) bindings[4]
            , (View) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        // Binding tags are cleared once each view has been mapped.
        this.checkbox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemBackground.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is covered by both the 0x5 and 0x7 masks, so a full invalidation rebinds
                // every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
        // 28 and 54 are the ids that setItem and setChecked notify. Any other id returns false.
        if (28 == variableId) {
            setItem((TrickItem) variable);
        }
        else if (54 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TrickItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrickItem item = mItem;
        java.lang.Boolean checked = mChecked;
        // 0x7 means item (0x1), checked (0x2) or a full invalidation (0x4). The label depends on
        // item and checked together.
        long itemOrCheckedFlags = 0x7L & dirtyFlags;
        TrickKnowledge knowledge = null;
        boolean favorite;
        String imageUrl;
        // item-dependent values are only read when the item itself changed
        if (itemOrCheckedFlags != 0 && (dirtyFlags & 0x5L) != 0) {
            TrickItem.Content trick;
            // A null item binds as not a favourite, with no knowledge and no image.
            if (item != null) {
                knowledge = item.getTrickKnowledge();
                favorite = item.isFavorite();
                trick = item.getContent();
            } else {
                trick = null;
                favorite = false;
                knowledge = null;
            }
            imageUrl = trick != null ? trick.getImageUrl() : null;
        } else {
            // When only checked changed, these defaults are never applied, because the 0x5 block
            // below is skipped.
            favorite = false;
            imageUrl = null;
        }
        // The checkbox is visible only for favourites, and its checked state follows favourite
        // rather than the checked variable.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExtensions.setVisibleIf(this.checkbox, favorite);
            LibraryBindingAdapters.setChecked(this.checkbox, favorite);
            ViewBindingAdapters.setBackgroundTint(this.itemBackground, knowledge);
            app.dogo.com.dogo_android.library.LibraryBindingAdapters.setImageUrl(this.icon, imageUrl);
        }
        if (itemOrCheckedFlags != 0) {
            // The label takes both item and checked, so it is redrawn when either of them changes.
            LibraryBindingAdapters.bindLabel(this.label, item, checked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): checked
        flag 2 (0x4L): null
    flag mapping end*/
}
