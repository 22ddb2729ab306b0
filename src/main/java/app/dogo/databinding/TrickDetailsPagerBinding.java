/*
 * Abstract binding for a screen that combines a toolbar, a TabLayout and a ViewPager2 inside
 * ConstraintLayouts positioned with a Guideline. It carries a TrickDetailsCallback and a
 * ClickerViewModel as variables, set through their abstract setters. The static inflate pair
 * builds it from ResourceIds.trickDetailsPager, with the short form supplying the default binding
 * component.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsCallback;
import app.dogo.com.dogo_android.tutorials.clicker.ClickerViewModel;
import app.dogo.resources.ResourceIds;

/**
 * Trick details screen with tabs over a ViewPager2 (the clicker introduction's layout).
 */
public abstract class TrickDetailsPagerBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.Guideline guideline;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final androidx.constraintlayout.widget.ConstraintLayout pagerLayout;
    public final androidx.viewpager2.widget.ViewPager2 pager;
    /**
     * Both variables start null until their setters are called, and a subclass may bind them
     * independently.
     */
    protected TrickDetailsCallback trickDetails;
    protected ClickerViewModel clicker;

    /**
     * The six views must be passed in this order, and each one is stored unchanged in the final
     * field of the same name.
     */
    protected TrickDetailsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , com.google.android.material.tabs.TabLayout tabLayout
        , com.google.android.material.appbar.MaterialToolbar toolbar
        , androidx.constraintlayout.widget.ConstraintLayout pagerLayout
        , androidx.viewpager2.widget.ViewPager2 pager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pagerLayout = pagerLayout;
        this.pager = pager;
    }
    public abstract void setTrickDetails(TrickDetailsCallback trickDetails);

    public abstract void setClicker(ClickerViewModel clicker);

    /**
     * Inflates with DataBindingUtil's default component. Use this overload in preference to the
     * deprecated four-argument one.
     */
    public static TrickDetailsPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TrickDetailsPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The cast only succeeds if the layout's binding is a subtype of this class, and it throws
        // ClassCastException otherwise.
        return (TrickDetailsPagerBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.trickDetailsPager, root, attachToRoot, _bindingComponent);
    }

}
