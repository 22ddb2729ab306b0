/*
 * Exposes a titled section that holds two included ImageTextBinding rows inside a
 * ConstraintLayout. inflate passes the default component to inflateWithComponent. That method
 * inflates the section_with_buttons layout with a null parent and attachToRoot false, so the
 * caller must add the returned root view to a hierarchy itself.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

public abstract class SectionWithButtonsBinding extends ViewDataBinding {
    @NonNull
    public final ImageTextBinding firstButtonSection;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final ImageTextBinding secondButtonSection;
    @NonNull
    public final android.widget.TextView titleView;
    /**
     * The title_view parameter is stored in the titleView field. This happens after the parent
     * constructor receives the component, root and local field count.
     */
    protected SectionWithButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageTextBinding firstButtonSection
        , androidx.constraintlayout.widget.ConstraintLayout container
        , ImageTextBinding secondButtonSection
        , android.widget.TextView title_view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButtonSection = firstButtonSection;
        this.container = container;
        this.secondButtonSection = secondButtonSection;
        this.titleView = title_view;
    }

    @NonNull
    public static SectionWithButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static SectionWithButtonsBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root, LayoutInflater has no parent to resolve the layout root's layout
        // parameters against. The returned view is also not attached anywhere.
        return (SectionWithButtonsBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.section_with_buttons, null, false, bindingComponent);
    }
}
