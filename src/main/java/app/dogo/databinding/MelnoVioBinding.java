/*
 * Gives typed access to a list screen's RecyclerView and toolbar, plus two nullable variables: a
 * MelnoVioListViewModel and a MelnoVioListHost. A concrete subclass stores these through the
 * setters and reads them when it rebinds. The static inflate methods inflate the layout and return
 * its binding, so callers inflate first and assign the variables afterwards.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListHost;
import app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListViewModel;
import app.dogo.resources.ResourceIds;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base for the rendatia_reminder layout, with an item and an action variable, each set separately.
 */
public abstract class MelnoVioBinding extends ViewDataBinding {

    /**
     * Both fields stay null until their setter runs, and the setters accept null, so rebinding
     * code must handle either one being absent.
     */
    protected MelnoVioListViewModel item;
    protected MelnoVioListHost action;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The RecyclerView comes before the toolbar; their types differ, so a swapped call does not
     * compile.
     */
    protected MelnoVioBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setAction(
        @Nullable app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListHost Action);

    public abstract void setItem(
        @Nullable app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListViewModel Item);

    @NonNull
    public static MelnoVioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, so callers need not hold one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MelnoVioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is returned as MelnoVioBinding, so rendatia_reminder must resolve to a
        // subclass of this type.
        return ViewDataBinding.inflateInternal(inflater, ResourceIds.rendatia_reminder, root, attachToRoot, component);
    }
}
