package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem;
import a6.ViewBindingAdapters;
import callback.ClickHandler;
import g3.RendatiaTrackerListener;
import app.dogo.resources.ViewIds;

/**
 * Dirty bits are 0x1 for item, 0x4 for view model and 0x8 for full refresh. No fields are
 * observed, so the local field count is 0 and onFieldChange() always returns false.
 */
public class LayoutDashboardCombinedRendatiaProgramCardBindingImpl extends LayoutDashboardCombinedRendatiaProgramCardBinding implements ClickHandler.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.text_reminder_log_card_state, 3);
        sViewsWithIds.put(ViewIds.text_reminder_log_card_actionButton, 4);
    }

    // views
    private final android.view.View.OnClickListener mCallback8;
    private final ConstraintLayout mboundView0;

    // One bit per variable; set bits mark what the next executeBindings() refreshes.
    private long mDirtyFlags = -1L;

    public LayoutDashboardCombinedRendatiaProgramCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutDashboardCombinedRendatiaProgramCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (ComposeView) bindings[4], (ConstraintLayout) bindings[3],
                (TextView) bindings[1]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        composeView.setTag(null);
        label.setTag(null);
        setRootTag(root);
        // This is the only click callback (source id 1), so _internalCallbackOnClick ignores sourceId.
        mCallback8 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is the full-refresh bit, tested by both masks in executeBindings().
                mDirtyFlags = 8L;
        }
        requestRebind();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setItem((RendatiaTrackerCardItem) variable);
        }
        else if (62 == variableId) {
            setCardTitle((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setViewModel((RendatiaTrackerListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(RendatiaTrackerListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setItem(RendatiaTrackerCardItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setCardTitle(String CardTitle) {
        // The title is only stored. No binding here reads it, so no dirty bit or rebind follows.
        this.mCardTitle = CardTitle;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // The view model is read at click time, so swapping it needs no rebind. With none set, the
        // click does nothing.
        RendatiaTrackerListener viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onAddClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RendatiaTrackerCardItem item = mItem;

        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh. Because the handler resolves the view model when
            // clicked, it never needs re-attaching.
            this.composeView.setOnClickListener(mCallback8);
        }
        // 0x9 means an item change or a full refresh.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapters.setTrackerStatusText(this.label, item);
        }
    }
}
