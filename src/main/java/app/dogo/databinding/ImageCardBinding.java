/*
 * Holds the three views of a card layout, an icon, a text and an end icon, for the parent binding,
 * with no variables and no observed data, so a rebind only clears the dirty flag.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;

import com.google.android.material.card.MaterialCardView;

public class ImageCardBinding extends IconTextBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(ViewIds.cardIcon, 1);
        viewsWithIds.put(ViewIds.cardText, 2);
        viewsWithIds.put(ViewIds.cardEndIcon, 3);
    }
    private final MaterialCardView rootView;

    public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots: the card root at 0 and the views in viewsWithIds at 1 to
        // 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4
                , includes, viewsWithIds));
    }
    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed slots; onFieldChange accordingly returns false for every input.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.rootView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // The root's tag is cleared after mapping, setRootTag links this binding to root, and
        // invalidateAll marks a first pass as pending.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x1. Since executeBindings() writes nothing to the views, this bit only keeps hasPendingBindings()
                // true until executeBindings() clears it.
                dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is accepted and reported as set, yet nothing is stored, so callers see
        // success with no effect on the views.
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; clearing the flags makes hasPendingBindings() return false afterwards.
            this.dirtyFlags = 0;
        }
    }
    // bit 0 (0x1L): full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
