/*
 * Exposes the views of the parents_list layout: two buttons, two images, a RecyclerView, a
 * SwipeRefreshLayout and a text view. It also holds two bound variables, a
 * ParentsAdapter.ParentListItem and a ParentProfileViewModel. Instances come from the inflate
 * methods and receive their variables through two abstract setters, which a concrete subclass
 * implements.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dogo.com.dogo_android.profile.parents.ParentProfileViewModel;
import app.dogo.com.dogo_android.profile.parents.ParentsAdapter;
import app.dogo.resources.ResourceIds;

public abstract class ParentsListBinding extends ViewDataBinding {

    public final Button primaryButton;
    public final Button secondaryButton;
    public final ImageView iconView;
    public final ImageView editIcon;
    public final RecyclerView list;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView emptyText;
    /**
     * Both variables stay null until their setters supply values.
     */
    protected ParentsAdapter.ParentListItem listItem;
    protected ParentProfileViewModel parentViewModel;
    /**
     * Parameter names differ from the fields: starButton is stored as primaryButton, partyButton
     * as secondaryButton, starImage as iconView and partyImage as editIcon.
     */
    protected ParentsListBinding(Object bindingComponent, View root, int localFieldCount, Button starButton, Button partyButton, ImageView starImage, ImageView partyImage, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = starButton;
        this.secondaryButton = partyButton;
        this.iconView = starImage;
        this.editIcon = partyImage;
        this.list = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.emptyText = textView;
    }
    /**
     * Uses DataBindingUtil's default component, so callers need not supply one.
     */
    public static ParentsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ParentsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast needs the binding created for parents_list to be a ParentsListBinding; any
        // other type throws ClassCastException.
        return (ParentsListBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.parents_list, root, attachToRoot, component);
    }
    /**
     * Each setter is implemented by the subclass; the two variables are set independently of each
     * other.
     */
    public abstract void setListItem(ParentsAdapter.ParentListItem listItem);
    public abstract void setParentViewModel(ParentProfileViewModel parentViewModel);
}
