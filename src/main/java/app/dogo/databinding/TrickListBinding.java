/*
 * Abstract binding for the trick library list screen: a chip filter group inside a horizontal
 * scroll, a swipe-to-refresh RecyclerView of tricks and a toolbar. The TrickListViewModel and the
 * TrickLibraryContract come in through the abstract setters and are held in protected fields for
 * the concrete subclass. inflate builds an instance from ResourceIds.trick_list.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dogo.com.dogo_android.library.tricks.TrickLibraryContract;
import app.dogo.com.dogo_android.library.tricks.TrickListViewModel;
import app.dogo.com.dogo_android.view.compat.ChipGroupWithState;
import app.dogo.resources.ResourceIds;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class TrickListBinding extends ViewDataBinding {

    public final ChipGroupWithState   mChipGroup;
    public final ConstraintLayout   mContainer;
    public final RecyclerView   mTrickList;
    public final HorizontalScrollView   mFilterScroll;
    public final SwipeRefreshLayout   mRefreshLayout;
    public final MaterialToolbar   mToolbar;
    /**
     * Protected so the subclass implementing setCategory and setTrick can reach them.
     */
    protected TrickListViewModel   mCategory;
    protected TrickLibraryContract   mTrick;

    protected TrickListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ChipGroupWithState chipGroup, ConstraintLayout container, RecyclerView trickList,
        HorizontalScrollView filterScroll, SwipeRefreshLayout refreshLayout,
        MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mChipGroup = chipGroup;
        this.mContainer = container;
        this.mTrickList = trickList;
        this.mFilterScroll = filterScroll;
        this.mRefreshLayout = refreshLayout;
        this.mToolbar = toolbar;
    }


    /**
     * Takes the TrickLibraryContract; the concrete subclass decides how it reaches the views.
     */
    public abstract void setTrick(TrickLibraryContract Trick);

    @Deprecated
    public static TrickListBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates trick_list through the DataBinding library; if that layout is bound to another
        // class, the cast throws ClassCastException.
        return (TrickListBinding)inflateInternal(inflater, ResourceIds.trick_list, root, attachToRoot, bindingComponent);
    }

    /**
     * Despite the name, this takes the TrickListViewModel and keeps it in mCategory.
     */
    public abstract void setCategory(TrickListViewModel Category);

    public static TrickListBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Non-deprecated entry point: fills in DataBindingUtil's default component and calls the
        // overload above.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


}
