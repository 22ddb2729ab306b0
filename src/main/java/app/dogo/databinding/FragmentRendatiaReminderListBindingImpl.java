package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dogo.com.dogo_android.repository.domain.RendatiaRemindersItem;

import callback.RefreshHandler;

import java.util.List;

import app.dogo.resources.ViewIds;

/**
 * Binds a MelnoVioListHost (variable 6) and a MelnoVioListViewModel (variable 70). It observes the item's
 * load results (field 0) and its item list (field 1), and reloads on swipe-to-refresh.
 */
public class FragmentRendatiaReminderListBindingImpl extends MelnoVioBinding implements RefreshHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the toolbar is looked up by id. Slots 0 to 2 are found by tag.
        sViewsWithIds.put(ViewIds.toolbar, 3);
    }
    private final ConstraintLayout mRootLayout;
    private final SwipeRefreshLayout mRefreshLayout;
    private final SwipeRefreshLayout.OnRefreshListener mRefreshListener;

    public FragmentRendatiaReminderListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRendatiaReminderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the observable field count, matching the two onFieldChange cases.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.mRefreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Refresh source id 1. _internalCallbackOnRefresh ignores the id, since there is only one
        // source.
        mRefreshListener = new RefreshHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 results, 0x2 items, 0x4 action, 0x8 item, 0x10 full rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setAction((app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListHost) variable);
        }
        else if (70 == variableId) {
            setItem((app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAction(app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListHost Action) {
        this.action = Action;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setItem(app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResults((androidx.lifecycle.MutableLiveData<resource.Resource<app.dogo.com.dogo_android.reminder.rendatia.ListData>>) object, fieldId);
            case 1 :
                // Items arrive as a MediatorLiveData but are registered like any other LiveData.
                return onChangeItems((androidx.lifecycle.MediatorLiveData<List<RendatiaRemindersItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResults(androidx.lifecycle.MutableLiveData<resource.Resource<app.dogo.com.dogo_android.reminder.rendatia.ListData>> Results, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(androidx.lifecycle.MediatorLiveData<List<RendatiaRemindersItem>> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<RendatiaRemindersItem> itemModelItemsGetValue = null;
        resource.Resource<app.dogo.com.dogo_android.reminder.rendatia.ListData> itemModelResultsGetValue = null;
        androidx.lifecycle.LiveData<resource.Resource<app.dogo.com.dogo_android.reminder.rendatia.ListData>> itemModelResults = null;
        app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListViewModel itemModel = item;
        app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListHost actionModel = action;
        androidx.lifecycle.LiveData<List<RendatiaRemindersItem>> itemModelItems = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is results, item and full. An action change alone does not touch the refresh
            // state.
            if ((dirtyFlags & 0x19L) != 0) {
                if (itemModel != null) {
                    // read itemModel.loadResults
                    itemModelResults = itemModel.getLoadResults();
                }
                updateLiveDataRegistration(0, itemModelResults);

                if (itemModelResults != null) {
                    // read itemModel.loadResults.getValue()
                    itemModelResultsGetValue = itemModelResults.getValue();
                }
            }
            // 0x1e includes the action bit 0x4 because the list adapter call takes the action too.
            // A new action re-binds the list even when the items are unchanged.
            if ((dirtyFlags & 0x1eL) != 0) {
                if (itemModel != null) {
                    // read itemModel.items
                    itemModelItems = itemModel.getReminders();
                }
                updateLiveDataRegistration(1, itemModelItems);

                if (itemModelItems != null) {
                    // read itemModel.items.getValue()
                    itemModelItemsGetValue = itemModelItems.getValue();
                }
            }
        }
        // Inset padding and the refresh listener are set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            a6.ViewExtensions.setTopInsetPadding(this.mRootLayout, null);
            a6.ViewExtensions.setRefreshTopInset(this.mRefreshLayout, null);
            this.mRefreshLayout.setOnRefreshListener(mRefreshListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            a6.ViewExtensions.setRefreshingOnLoad(this.mRefreshLayout, itemModelResultsGetValue);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Both arguments may be null when the item, its LiveData or its value is absent.
            a6.ViewBindingAdapters.setRendatiaRemindersAdapter(this.recyclerView, itemModelItemsGetValue, actionModel);
        }
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // itemModel != null
        boolean itemModelJavaLangObjectNull = false;
        app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListViewModel itemModel = item;

        // A refresh does nothing while no item is set. The spinner state then follows whatever the
        // results LiveData holds.
        itemModelJavaLangObjectNull = (itemModel) != (null);
        if (itemModelJavaLangObjectNull) {
            itemModel.loadData();
        }
    }
    // bit set of bindings that still have to be re-evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
