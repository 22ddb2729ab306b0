/*
 * Binds a shortcut card whose card body and action button both forward clicks to the bound
 * LibraryNavigator. The constructor builds two ClickHandler listeners with ids 1 and 2. Each calls
 * back into _internalCallbackOnClick, which reads the current navigator at click time and calls
 * openSubscriptionLanding on it. executeBindings only attaches those listeners, and only on a full
 * invalidation; setting the navigator just records it and requests a rebind.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.library.LibraryNavigator;

import callback.ClickHandler;

import app.dogo.resources.ViewIds;

@SuppressWarnings("unchecked")
public class LibraryItemBinding extends ShortcutItemBinding implements ClickHandler.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 0 and 1, the card and the action button, are not in this id map; the constructor
        // clears their tags once they are mapped.
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.iconImage, 2);
        viewsWithIds.put(ViewIds.titleText, 3);
        viewsWithIds.put(ViewIds.descriptionText, 4);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener lastClickListener;
    @NonNull
    private final CardView cardView;

    public LibraryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private LibraryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, so onFieldChange never receives a slot.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (Button) bindings[1]
                , (TextView) bindings[3]
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.actionButton.setTag(null);
        this.setRootTag(root);
        // listeners
        this.lastClickListener = new ClickHandler(this, 2);
        this.firstClickListener = new ClickHandler(this, 1);
        // Leaves only the invalidate-all bit 0x2 set, so the first executeBindings attaches both
        // listeners.
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 34 is the id that setShortcutItem notifies; other ids return false.
            if (34 == variableId) {
                    this.setShortcutItem((LibraryNavigator) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setShortcutItem(@Nullable LibraryNavigator Value) {
        // Bit 0x1 is never tested in executeBindings: the listeners read mShortcutItem when
        // clicked, so a new navigator takes effect without touching the views.
        this.mShortcutItem = Value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    // 1: card click, 2: action button click
    @Override
    public final void _internalCallbackOnClick(int __internalId, View view) {
        switch(__internalId) {
            case 1: {
                // shortcutItem
                LibraryNavigator shortcutItem = this.mShortcutItem;
                // shortcutItem != null
                boolean shortcutItemJavaLangObjectNull = false;



                // With no navigator bound, a click on the card does nothing.
                shortcutItemJavaLangObjectNull = (shortcutItem) != (null);
                if (shortcutItemJavaLangObjectNull) {


                    shortcutItem.openSubscriptionLanding();
                }
                break;
            }
            case 2: {
                // shortcutItem
                LibraryNavigator shortcutItem1 = this.mShortcutItem;
                // shortcutItem != null
                boolean shortcutItemJavaLangObjectNull = false;



                // The action button takes the same path as the card, including doing nothing while
                // no navigator is bound.
                shortcutItemJavaLangObjectNull = (shortcutItem1) != (null);
                if (shortcutItemJavaLangObjectNull) {


                    shortcutItem1.openSubscriptionLanding();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidate-all (0x2) reattaches the listeners; a navigator change (0x1) alone
        // leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cardView.setOnClickListener(this.firstClickListener);
            this.actionButton.setOnClickListener(this.lastClickListener);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shortcut
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
