/*
 * Binds one reminder item into a card. setItem stores the item, and executeBindings passes it to
 * two ViewBindingAdapters methods that write the time-range label and the summary subtitle.
 * Changes inside the item are not observed, so only a new setItem call or invalidateAll leads to a
 * rebind.
 */
package app.dogo.databinding;

import android.view.View;

import app.dogo.com.dogo_android.repository.domain.RendatiaRemindersItem;

import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;

import a6.ViewBindingAdapters;

/**
 * Binds a RendatiaRemindersItem into the label and subtitle. The reminder switch is only looked up by
 * id and has no binding expression. Flag bits: 0x1 means item was set, 0x2 means full rebind.
 */
public class RendatiaRemindersItemBinding extends MelnoVioItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the switch, in slot 3, is found by id; the root card and the two text views in slots 0
     * to 2 carry binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.reminderSwitch, 3);
    }
    // views
    private final com.google.android.material.card.MaterialCardView cardView;
    // runtime
    private long dirtyFlags = -1L;

    public RendatiaRemindersItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 is passed to super), so this always returns
        // false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 28 is the item; a value of another type throws ClassCastException, and unknown
            // ids return false.
            case 28:
                setItem((RendatiaRemindersItem) object);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setItem(RendatiaRemindersItem Item) {
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RendatiaRemindersItem item = this.mItem;
        // Mask 0x3 means a new item or a full rebind rewrites both texts. The item is null if
        // setItem was never called or was given null, and both adapters receive it as is.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setReminderTimeRangeText(this.mLabel, item);
            ViewBindingAdapters.setReminderSummaryText(this.mSubtitle, item);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private RendatiaRemindersItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (androidx.appcompat.widget.SwitchCompat) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.mLabel.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.mSubtitle.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so both texts are written once even before any item is set.
        invalidateAll();
    }

}
