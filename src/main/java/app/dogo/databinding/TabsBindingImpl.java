/*
 * Binds a tabbed pager screen. A ToolSelectionListener is passed, together with the pager and tab
 * layout, to ToolBindingAdapters.bindToolTabs, and a full bind applies top inset padding to the
 * root. setViewModel sets bit 0x1 and invalidateAll sets 0x2; executeBindings consumes both, so a
 * listener change rebinds only the tabs.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;
import tools.ToolBindingAdapters;
import tools.ToolSelectionListener;
import a6.ViewExtensions;

public class TabsBindingImpl extends TabbedPagerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Toolbar, tabs and divider are found by id into slots 2 to 4; only the root and the pager
        // take bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.tabs, 3);
        sViewsWithIds.put(ViewIds.divider, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // Bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public TabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, so onFieldChange has nothing to route and always returns
        // false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is in masks 0x2 and 0x3, so it alone runs both blocks.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 6 is known; any other returns false.
        if (6 == variableId) {
            setViewModel((ToolSelectionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ToolSelectionListener PagerViewModel) {
        // The listener is stored before the bit is set, so the rebind it requests reads the new
        // value.
        this.mPagerViewModel = PagerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolSelectionListener pagerViewModel = mPagerViewModel;

        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on a full rebind, passing null as the helper's second argument.
            ViewExtensions.setTopInsetPadding(this.mboundView0, null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on a listener change or a full rebind, and may pass a null listener.
            ToolBindingAdapters.bindToolTabs(this.pager, this.tabs, pagerViewModel);
        }
    }
}
