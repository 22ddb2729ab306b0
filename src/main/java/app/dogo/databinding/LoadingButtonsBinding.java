/*
 * Exposes three views of the loading buttons layout through final fields. Its inflate methods take
 * no parent, so each inflation yields a detached view that the caller must add to a container
 * itself.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

public abstract class LoadingButtonsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContent;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout buttonsLayout;

    protected LoadingButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameContent, TextView titleText, LinearLayout buttonsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContent = frameContent;
        this.titleText = titleText;
        this.buttonsLayout = buttonsLayout;
    }

    @NonNull
    public static LoadingButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoadingButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null root with attachToRoot false returns the view unattached, and the root element's
        // layout parameters are not generated until the view is placed in a parent.
        return ViewDataBinding.<LoadingButtonsBinding>inflateInternal(inflater, ResourceIds.layoutLoadingButtons, null, false, bindingComponent);
    }
}
