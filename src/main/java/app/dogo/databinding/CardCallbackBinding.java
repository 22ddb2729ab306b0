/*
 * Binds a trick card whose icon click forwards to a presenter's onConfirm. The presenter is read
 * at click time through a ClickHandler built once in the constructor. executeBindings only
 * attaches that listener, and only on a full rebind. The bits are 0x1 for presenter set and 0x2
 * for full rebind.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;

import g3.ConfirmationListener;

import callback.ClickHandler;

public class CardCallbackBinding extends TrickItemBinding
        implements
        ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id fill slots 2 to 4; slot 0 is the root card and slot 1 the tagged icon.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.itemImage, 2);
        sViewsWithIds.put(ViewIds.titleText, 3);
        sViewsWithIds.put(ViewIds.descriptionText, 4);
    }
    // views
    private final androidx.cardview.widget.CardView cardView;
    // listeners
    private final View.OnClickListener clickListener;
    // runtime
    private long dirtyFlags = -1L;

    public CardCallbackBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
        // No observable fields are registered (the 0 passed to super), so no field change ever
        // schedules a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        switch (variableId) {
            case 6:
                setPresenter((ConfirmationListener) object);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ConfirmationListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x1 is never tested in executeBindings; a new presenter needs no rebind because
            // the click callback reads mPresenter when the click happens.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int flag, android.view.View callbackArg_0) {
        ConfirmationListener handler =
                mPresenter;
        if (handler != null) {
            // The flag and view arguments are ignored; with no presenter set, the click does
            // nothing.
            handler.onConfirm();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listener, so it is set after construction and
        // again after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mIconAlt.setOnClickListener(clickListener);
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

    private CardCallbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.mIconAlt.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

}
