/*
 * Declares the binding for the invite-family suggestion screen: thirteen public views handed in by
 * the implementation's constructor, a protected view model slot and an abstract setViewModel. The
 * static inflate methods inflate the layout by its resource id through the data binding library
 * and cast the result to this type.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.com.dogo_android.profile.dogprofile.familysuggestion.InviteFamilySuggestionViewModel;
import app.dogo.resources.ResourceIds;

public abstract class FamilySuggestionBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Written by the implementation's setViewModel; its result LiveData drives the action button's
     * loading icon.
     */
    protected InviteFamilySuggestionViewModel viewModel3;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView icon3;
    @NonNull
    public final ImageView icon4;
    @NonNull
    public final ImageView icon5;
    @NonNull
    public final TextView label;
    /**
     * The ScrollView is the layout's outermost view: the implementation takes it from slot 0, the
     * root slot, while a ConstraintLayout sits in slot 1.
     */
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView caption;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView footer;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the implementation
     * passes 1, for the view model's result.
     */
    protected FamilySuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView title, TextView subtitle, ImageView icon1, ImageView icon2, ImageView icon3,
            ImageView icon4, ImageView icon5, TextView label, ScrollView scrollContainer,
            Button actionButton, TextView caption, MaterialToolbar toolbar, TextView footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.label = label;
        this.scrollContainer = scrollContainer;
        this.actionButton = actionButton;
        this.caption = caption;
        this.toolbar = toolbar;
        this.footer = footer;
    }

    public abstract void setViewModel(@Nullable InviteFamilySuggestionViewModel viewModel);

    @NonNull
    public static FamilySuggestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FamilySuggestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot decides whether the inflated view is added to it.
        return (FamilySuggestionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.familySuggestionLayout, root, attachToRoot, component);
    }
}
