/*
 * Binds a card layout in which the card and its action button both report clicks to the bound
 * item, and the divider gets a cleared background. setItem and setVariable only store the item.
 * executeBindings wires the views only on a full invalidation. The click handlers read the current
 * item on every click, so swapping items needs no rebinding. Dirty bits are set and cleared under
 * this object's lock.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import a6.ViewBindingAdapters;
import callback.ClickHandler;
import resources.R;
import g3.RendatiaTrackerListener;

public class ClickableCardBindingImpl extends LayoutRendatiaCardInactiveBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        // Maps view ids to slots in the seven-element binding array: icon 3, title 4, header 5,
        // description 6. The lower slots hold the card, divider and action button, whose tags are
        // cleared in the constructor.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.icon, 3);
        VIEW_IDS.put(R.id.title, 4);
        VIEW_IDS.put(R.id.header, 5);
        VIEW_IDS.put(R.id.description, 6);
    }
    /**
     * Both listeners are built once in the constructor and attached only in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // variables
    private long mDirtyFlags = -1L;
    public ClickableCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }
    private ClickableCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags that were used while mapping the views, so they do not stay on the
        // views.
        this.divider.setTag(null);
        this.actionButton.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        // Ids 2 and 1 match the cases in _internalCallbackOnClick, so the button and the card go
        // through separate cases there.
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a new item and bit 0x2 a full invalidation. The field starts at -1, which sets
     * every bit, and the constructor's call here narrows it to 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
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
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the item, and any other id returns false.
        if (6 == variableId) {
            setItem((RendatiaTrackerListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable RendatiaTrackerListener Item) {
        this.item = Item;
        synchronized(this) {
            // Only marks bit 0x1. executeBindings does nothing for this bit, because the click
            // handlers fetch this.item at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reads the field once into a local so the null check and the call use the same
                // item. A null item makes the click do nothing.
                RendatiaTrackerListener item = this.item;
                boolean itemJavaLangObjectNull;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onDismiss();
                }
                break;
            }
            case 2: {
                RendatiaTrackerListener item = this.item;
                boolean itemJavaLangObjectNull;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onDismiss();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter that runs during binding
            // sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation (0x2) attaches listeners. For example, after a lone setItem
        // call dirtyFlags is 0x1, 0x1 & 0x2 is 0, and nothing is rebound.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.setViewBackground(this.divider, null);
            this.actionButton.setOnClickListener(mCallback2);
            this.card.setOnClickListener(this.mCallback1);
        }
    }
}
