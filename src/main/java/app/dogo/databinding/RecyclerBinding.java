/*
 * Abstract binding for a list screen, holding a back button, empty-state text, RecyclerView, an
 * included IconLabelBinding for the empty state, title text and toolbar. It also keeps a
 * RecyclerAdapter variable that is set through the abstract setAdapter. Inflation goes through
 * recycler_list_layout and ViewDataBinding.inflateInternal, with the three-argument inflate using
 * DataBindingUtil's default component.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.resources.ResourceIds;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final Button backButton;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    /**
     * A nested binding for an included layout, so its own views are reached through that binding's
     * fields.
     */
    public final IconLabelBinding emptyState;
    public final TextView titleText;
    public final MaterialToolbar toolbar;
    protected recycler.RecyclerAdapter adapter;
    /**
     * Parameters arrive in the same order as the fields and are stored unchanged.
     */
    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button BackButton
            , TextView EmptyText
            , RecyclerView RecyclerView
            , IconLabelBinding EmptyState
            , TextView TitleText
            , MaterialToolbar Toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = BackButton;
        this.emptyText = EmptyText;
        this.recyclerView = RecyclerView;
        this.emptyState = EmptyState;
        this.titleText = TitleText;
        this.toolbar = Toolbar;
    }
    public abstract void setAdapter(recycler.RecyclerAdapter Adapter);

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The result is cast to this type, so the layout resource must produce a subclass of it.
        return (RecyclerBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.recycler_list_layout, root, attachToRoot, component);
    }

}
