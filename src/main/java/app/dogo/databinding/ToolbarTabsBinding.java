/*
 * Exposes a material toolbar and five navigation items, each an included RecyclerTextBinding with
 * its own views. The static inflate methods build the binding from
 * R.layout.fragment_colors_preview.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.R;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarTabsBinding extends ViewDataBinding {

    /**
     * Nested bindings, not views: a caller reaches each item's views through that item's own
     * binding.
     */
    public final RecyclerTextBinding navHome;
    public final RecyclerTextBinding navProgress;
    public final RecyclerTextBinding navTricks;
    public final RecyclerTextBinding navProfile;
    public final RecyclerTextBinding navMore;
    public final MaterialToolbar toolbar;

    protected ToolbarTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerTextBinding navHome, RecyclerTextBinding navProgress, RecyclerTextBinding navTricks
        , RecyclerTextBinding navProfile, RecyclerTextBinding navMore, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHome = navHome;
        this.navProgress = navProgress;
        this.navTricks = navTricks;
        this.navProfile = navProfile;
        this.navMore = navMore;
        this.toolbar = toolbar;
    }
    public static ToolbarTabsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; the deprecated overload lets a caller
        // pass another.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarTabsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_colors_preview, root, attachToRoot, component);
    }
}
