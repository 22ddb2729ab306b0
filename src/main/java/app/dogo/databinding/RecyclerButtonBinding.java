/*
 * Declares the abstract binding for R.layout.dialog_clicker_select. It holds an action button, a
 * list, an empty-state text view and an optional content layout, plus two bindable variables that
 * concrete subclasses set through abstract setters. The static inflate methods create the concrete
 * binding from that layout.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import clicker.ClickerSoundListAdapter.SoundSelectionListener;
import clicker.SoundPickerViewModel;
import resources.R;

public abstract class RecyclerButtonBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected SoundPickerViewModel mItemState;
    /**
     * Both variables are only stored here, and their setters are abstract so the concrete subclass
     * can mark its own dirty bits and rebind.
     */
    @Bindable
    protected SoundSelectionListener mListState;
    // views
    @NonNull
    public final android.widget.Button actionButton;
    /**
     * Unlike the other views this one is nullable, so it may be absent from the inflated layout
     * and must be checked before use.
     */
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;

    // setters
    public abstract void setItemState(@Nullable SoundPickerViewModel itemState);
    public abstract void setListState(@Nullable SoundSelectionListener listState);

    // constructor
    protected RecyclerButtonBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.Button actionButton
        , @Nullable androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , @NonNull androidx.recyclerview.widget.RecyclerView itemList
        , @NonNull android.widget.TextView emptyText
    ) {
        // localFieldCount is how many observable fields the concrete subclass watches.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }
    // bind:
    @NonNull
    public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding class registered for
        // R.layout.dialog_clicker_select.
        return (RecyclerButtonBinding)inflateInternal(inflater, R.layout.dialog_clicker_select, root, attachToRoot, bindingComponent);
    }

}
