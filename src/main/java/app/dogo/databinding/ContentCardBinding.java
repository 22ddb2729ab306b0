/*
 * Binds one image step to a card: the step's description goes into the title TextView and its
 * image into the icon ImageView through loadImageWithProgress. setItem (variable id 28) stores the
 * step, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings
 * copies and clears the flags under the lock, then rewrites both views when either bit is set.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.adapters.TextViewBindingAdapter;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;
import app.dogo.com.dogo_android.tricks.items.TrickSteps;

public class ContentCardBinding extends GuidelineCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the guideline is found by id; the title and icon in slots 2 and 1 are located by
        // their binding tags, which the constructor clears.
        sViewsWithIds.put(ViewIds.guideline, 3);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ContentCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (Guideline) bindings[3]
            , (ImageView) bindings[1]
            );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass fill both views even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setItem((TrickSteps.Image.Step) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TrickSteps.Image.Step Item) {
        this.cardItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners of variable 28 are notified before the pass that redraws the views is
        // scheduled.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a setItem arriving during this pass sets
            // its bit again and gets its own later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TrickSteps.Image.Step item = this.cardItem;
        java.lang.String itemDescription = null;
        java.lang.String itemImage = null;

        // Mask 3 covers both bits: after setItem alone the flags are 0x1, and 0x1 & 3 = 1, so the
        // views are rebound. With a null item both values stay null and the views are given null.
        if ((dirtyFlags & 3) != 0 && item != null) {
            itemImage = item.getImage();
            itemDescription = item.getDescription();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemDescription);
            ViewExtensions.loadImageWithProgress(this.iconView, itemImage);
        }
    }

    private  long dirtyFlags = 0xffffffffffffffffL;
}
