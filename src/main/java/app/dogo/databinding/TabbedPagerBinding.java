/*
 * Abstract binding for the fragment_tabbed_pager layout. It exposes a divider, a TabLayout, a
 * ViewPager2 and a toolbar, with a ToolSelectionListener slot that subclasses fill through
 * setViewModel. The static inflate methods build it through ViewDataBinding.inflateInternal, and
 * the three-argument form uses DataBindingUtil's default component.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.dogo.resources.ResourceIds;

import tools.ToolSelectionListener;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedPagerBinding extends ViewDataBinding {
    public final View divider;
    public final TabLayout tabs;
    public final ViewPager2 pager;
    public final MaterialToolbar toolbar;
    protected ToolSelectionListener mPagerViewModel;

    /**
     * Each view reference is set once and is final. The local field count passes straight through
     * to ViewDataBinding.
     */
    protected TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider, TabLayout tabs, ViewPager2 pager, MaterialToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.tabs = tabs;
        this.pager = pager;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ToolSelectionListener viewModel);

    public static TabbedPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component as the fourth argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabbedPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_tabbed_pager. attachToRoot decides whether the view is added to root.
        return ViewDataBinding.<TabbedPagerBinding>inflateInternal(inflater, ResourceIds.fragment_tabbed_pager, root, attachToRoot, component);
    }
}
