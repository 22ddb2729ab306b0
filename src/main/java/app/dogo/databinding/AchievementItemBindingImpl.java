/*
 * Fills the achievement item's icon and title from the bound TrickItem's content. setItem stores
 * the item, ORs a dirty bit and requests a rebind. executeBindings later takes and clears the bits
 * under the lock and pushes the content's image URL and name into the views. No observable fields
 * are tracked, so only setItem and invalidateAll cause work.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dogo.com.dogo_android.tricks.items.TrickItem;
import a6.ViewExtensions;

public class AchievementItemBindingImpl extends AchievementItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 item set, 0x2 full rebind from invalidateAll(). The constructor's call to invalidateAll() replaces the
     * all-ones start value.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AchievementItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The root is mapped into three slots: 0 the ConstraintLayout root, 1 the icon, 2 the
        // title; the private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AchievementItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which ignores every change.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags left on the mapped views.
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views are filled even if setItem is never called.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // This id must match notifyPropertyChanged(28) in setItem. Other ids return false.
        if (28 == variableId) {
            setItem((TrickItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(TrickItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during the rest of
        // this pass sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrickItem item = this.item;
        String itemContentImageUrl = null;
        String itemContentName = null;
        TrickItem.Content itemContent = null;
        // Either bit leads to the same work. Example: setItem(null) leaves flags 0x1, item and
        // content stay null, so both adapters receive null for the URL and the text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemContent = item.getContent();
            }
            if (itemContent != null) {
                itemContentName = itemContent.getName();
                itemContentImageUrl = itemContent.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.dogo.com.dogo_android.library.LibraryBindingAdapters.setImageUrl(icon, itemContentImageUrl);
            TextViewBindingAdapter.setText(title, itemContentName);
        }
    }
}
