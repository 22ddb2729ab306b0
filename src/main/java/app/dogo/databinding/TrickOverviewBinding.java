/*
 * Binds a trick overview layout that exposes a single view, a CheckedImageView for the favourite
 * icon, and holds four variables: a Resource of Boolean, a Boolean, a trick name and a
 * TrickOverviewCallback. It is inflated without a parent, and the concrete subclass receives each
 * variable through its abstract setter.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewCallback;
import app.dogo.com.dogo_android.util.customview.CheckedImageView;
import app.dogo.resources.ResourceIds;
import resource.Resource;

public abstract class TrickOverviewBinding extends ViewDataBinding {
    /**
     * Bindable variables stay null until assigned, and this type never reads them itself.
     */
    protected Resource<Boolean> favoriteFlow;
    public final CheckedImageView favoriteIcon;
    protected Boolean favoriteState;
    protected String trickName;
    protected TrickOverviewCallback viewModel;

    protected TrickOverviewBinding(final Object component, final View view, final int n, final CheckedImageView favoriteIcon) {
        super(component, view, n);
        this.favoriteIcon = favoriteIcon;
    }

    public static TrickOverviewBinding inflate(final LayoutInflater layoutInflater) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrickOverviewBinding inflate(final LayoutInflater layoutInflater, final Object o) {
        // Passes a null parent and false for attach, so the returned root is detached and gets no
        // layout parameters from a parent. The caller has to add it to a view hierarchy itself.
        return (TrickOverviewBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.trickOverviewLayout, null, false, o);
    }

    public abstract void setFavorite(final Boolean p0);

    public abstract void setFavoriteFlow(final Resource<Boolean> p0);

    public abstract void setTrickName(final String p0);

    public abstract void setViewModel(final TrickOverviewCallback p0);
}
