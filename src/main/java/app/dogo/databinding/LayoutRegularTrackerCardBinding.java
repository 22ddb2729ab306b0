package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import g3.RendatiaTrackerListener;
import app.dogo.resources.ResourceIds;

/**
 * Rendatia tracker card binding. Its single variable is a RendatiaTrackerListener held in mViewModel.
 */
public abstract class LayoutRegularTrackerCardBinding extends ViewDataBinding {

    @NonNull
    public final LayoutLogTrackerCtaSectionBinding header;
    @NonNull
    public final TextView caption;
    @NonNull
    public final MaterialCardView card;
    protected RendatiaTrackerListener mViewModel;

    protected LayoutRegularTrackerCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutLogTrackerCtaSectionBinding header, TextView caption, MaterialCardView card) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.caption = caption;
        this.card = card;
    }

    @NonNull
    public static LayoutRegularTrackerCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutRegularTrackerCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching. The caller must add getRoot() to a
        // container itself. Parent-dependent layout attributes on the root are not applied during
        // this inflate.
        return (LayoutRegularTrackerCardBinding) inflateInternal(inflater, ResourceIds.profile_card, null, false, component);
    }

    public abstract void setViewModel(@Nullable RendatiaTrackerListener viewModel);
}
