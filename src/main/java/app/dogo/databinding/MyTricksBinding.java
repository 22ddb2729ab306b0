/*
 * Abstract binding for the item_my_tricks layout. It holds two nested bindings, a
 * SimpleItemBinding header and a RecentlyViewedTricksBinding footer, along with a button and a
 * text view. It also has MyTricksSection and ProgressHandler slots filled through abstract
 * setters. The static inflate pair creates it through ViewDataBinding, and the shorter form uses
 * the default binding component.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

import app.dogo.com.dogo_android.progress.ProgressHandler;
import app.dogo.com.dogo_android.repository.domain.MyTricksSection;

public abstract class MyTricksBinding extends ViewDataBinding {
    /**
     * Nested bindings of included layouts, exposed so callers can reach the views inside them.
     */
    public final SimpleItemBinding header;
    public final RecentlyViewedTricksBinding footer;
    public final Button actionButton;
    public final TextView emptyText;
    /**
     * Model slots that the abstract setters fill.
     */
    protected MyTricksSection mTricks;
    protected ProgressHandler mProgress;

    protected MyTricksBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleItemBinding header, RecentlyViewedTricksBinding footer, Button actionButton
            , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.footer = footer;
        this.actionButton = actionButton;
        this.emptyText = emptyText;
    }

    public abstract void setTricks(MyTricksSection tricks);

    public abstract void setProgress(ProgressHandler progress);

    public static MyTricksBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component as the fourth argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyTricksBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates item_my_tricks and casts the resulting binding to this type.
        return ViewDataBinding.<MyTricksBinding>inflateInternal(inflater, ResourceIds.item_my_tricks, root, attachToRoot, component);
    }
}
