/*
 * Abstract binding for a reminders layout with an add-interval button, a constraint container, a
 * list of intervals and an empty-state text. It holds an IntervalViewModel and an
 * IntervalAdapter.IntervalCallback that subclasses receive through their setters. Static inflate
 * methods build it from ResourceIds.reminders.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.rendatia.reminders.IntervalAdapter;
import app.dogo.com.dogo_android.rendatia.reminders.IntervalViewModel;
import app.dogo.resources.ResourceIds;

public abstract class RemindersBinding extends ViewDataBinding {
    public final Button addInterval;

    public final ConstraintLayout container;

    public final RecyclerView intervalsList;

    public final TextView emptyText;

    /**
     * Fields where subclass setters can keep the adapter callback and view model for binding.
     */
    protected IntervalAdapter.IntervalCallback mAdapterListener;

    protected IntervalViewModel mViewModel;

    protected RemindersBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Button addInterval, ConstraintLayout container, RecyclerView intervalsList,
                               TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addInterval = addInterval;
        this.container = container;
        this.intervalsList = intervalsList;
        this.emptyText = emptyText;
    }

    /**
     * Both setters are abstract; the subclass decides how the values reach the views.
     */
    public abstract void setAdapterListener(IntervalAdapter.IntervalCallback AdapterListener);

    public abstract void setViewModel(IntervalViewModel ViewModel);

    public static RemindersBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent) {
        // Uses the library's default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RemindersBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent, Object component) {
        // With attachToParent false the inflated view is not added to parent, which only lends
        // layout parameters.
        return ViewDataBinding.<RemindersBinding>inflateInternal(inflater, ResourceIds.reminders, parent, attachToParent, component);
    }

}
