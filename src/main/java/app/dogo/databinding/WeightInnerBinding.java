/*
 * Declares the typed view holder for the weight_inner layout. It exposes a scroll container, a
 * toolbar and two nested layouts, plus two nullable variables that a concrete subclass stores
 * through the setters and reads during rebinds. The static inflate methods build that subclass
 * from the resource, and callers set the variables afterwards.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightDashboardCallback;
import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerViewModel;
import app.dogo.resources.ResourceIds;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class WeightInnerBinding extends ViewDataBinding {

    protected WeightInnerViewModel viewModel;
    /**
     * This field holds the WeightDashboardCallback written by setModel, while viewModel holds the
     * WeightInnerViewModel from setViewModel.
     */
    protected WeightDashboardCallback model;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameter order matches the field order. Each of the four views has a distinct declared
     * type, so swapped arguments fail to compile.
     */
    protected WeightInnerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, LinearLayout linearLayout, NestedScrollView scrollView, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    public abstract void setModel(
        @Nullable app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightDashboardCallback Model);

    public abstract void setViewModel(
        @Nullable app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerViewModel ViewModel);

    @NonNull
    public static WeightInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeightInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates weight_inner and returns its binding typed as WeightInnerBinding; passing
        // attachToRoot true adds the view to root.
        return ViewDataBinding.inflateInternal(inflater, ResourceIds.weight_inner, root, attachToRoot, component);
    }
}
