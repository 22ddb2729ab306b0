/*
 * Binds one TrickItem to a list row: the content image goes into the left icon through
 * ViewExtensions.loadAvatarImage, and the content name goes into the label. setItem stores the
 * item, sets a dirty bit and asks for a rebind. executeBindings later takes and clears the dirty
 * bits under a lock, reads item.content null-safely and pushes both values to the views. The end
 * icon is found by id but is never changed here.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import a6.ViewExtensions;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dogo.com.dogo_android.tricks.items.TrickItem;
import app.dogo.resources.ViewIds;

public class ArticleDetailBinding extends ImageTextItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is the end icon, found only by its id. It has no binding expression, so it is
        // passed to the superclass and is never tagged or updated here.
        sViewsWithIds.put(ViewIds.end_icon, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout layout;
    // bit set of pending rebinds, all bits set until the first binding
    private long mDirtyFlags = -1L;

    public ArticleDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: 0 is the root ConstraintLayout, 1 the left icon, 2
        // the label and 3 the end icon. The private constructor casts by these indexes, so the
        // count and order must match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ArticleDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Each view bound below has its tag reset to null now that mapBindings has already located
        // it.
        this.leftIcon.setTag(null);
        this.layout = (ConstraintLayout) bindings[0];
        this.layout.setTag(null);
        this.label.setTag(null);

        setRootTag(root);
        // Invalidating here means the first pass runs even if setItem is never called, so the
        // views start from a null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and bit 0x1 is set by setItem. This replaces the
                // initial -1, so only those two bits are ever set.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 28, the item, is accepted. Any other id returns false, and a value that is not a
        // TrickItem fails the cast with ClassCastException.
        if (28 == variableId) {
            setItem((TrickItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TrickItem Item) {
        this.item = Item;
        synchronized(this) {
            // The bit is OR-ed in under the same lock that executeBindings uses to swap the flags
            // to 0. A concurrent pass therefore either sees this change or leaves the bit for the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this returns false for every id and never
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step. A setItem that arrives after this
            // point sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemContentName = null;
        java.lang.String itemContentImageUrl = null;
        TrickItem item = this.item;
        TrickItem.TrickContentModel itemContent = null;

        // Mask 0x3 covers both setItem (0x1) and a full rebind (0x2). For example, after
        // setItem(x) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the content is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // If the item or its content is null, the name and URL stay null and are still
                // passed to the views below.
                if (item != null) {
                    // read item.content
                    itemContent = item.getContent();
                }


                if (itemContent != null) {
                    // read item.content.name
                    itemContentName = itemContent.getName();
                    // read item.content.imageUrl
                    itemContentImageUrl = itemContent.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewExtensions.loadAvatarImage(this.leftIcon, itemContentImageUrl);
            TextViewBindingAdapter.setText(this.label, itemContentName);
        }
    }
}
