package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem;

import g3.RendatiaTrackerListener;

/**
 * Hosts two included bindings, leftIcon and rightIcon. Card state is forwarded to both and the
 * title only to leftIcon.
 */
public class LayoutLogTrackerCardBindingImpl extends RendatiaTrackerCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 3 slots: the root at 0 holds the two includes, and the included layouts fill slots 1 and
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"layout_rendatia_tracker_card", "layout_regular_tracker_card"},
            new int[] {1, 2},
            new int[] {app.dogo.resources.ResourceIds.layout_rendatia_tracker_card,
                app.dogo.resources.ResourceIds.layout_regular_tracker_card});
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;

    public LayoutLogTrackerCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutLogTrackerCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable fields, local ids 0 and 1, for the two included bindings.
        super(bindingComponent, root, 2
            , (LayoutRendatiaTrackerCardBinding) bindings[1]
            , (LayoutRegularTrackerCardBinding) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the children so they follow this binding's lifecycle owner and rebinding.
        setContainedBinding(this.leftIcon);
        setContainedBinding(this.rightIcon);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 (0x20). Both masks 0x28 and 0x24 include it, so title and state bind on
                // the first pass.
                mDirtyFlags = 0x20L;
        }
        // The children are invalidated too, because they track their own dirty state.
        leftIcon.invalidateAll();
        rightIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either child still has unapplied changes.
        if (leftIcon.hasPendingBindings()) {
            return true;
        }
        if (rightIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 62 sets the title, 6 the card state and 29 the item. Any other id returns false.
        if (62 == variableId) {
            setTitle((String) variable);
        }
        else if (6 == variableId) {
            setCardState((RendatiaTrackerListener) variable);
        }
        else if (29 == variableId) {
            setItem((RendatiaTrackerCardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(String Title) {
        this.timeLabel = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setCardState(RendatiaTrackerListener CardState) {
        this.rendatiaType = CardState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setItem(RendatiaTrackerCardItem Item) {
        // Stores the item without setting a dirty bit or requesting a rebind.
        this.rendatiaTrackerItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is cast as LayoutRegularTrackerCardBinding and sets 0x1; local field 1 is cast as
        // LayoutRendatiaTrackerCardBinding and sets 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeRendatiaCard((LayoutRegularTrackerCardBinding) object, fieldId);
            case 1 :
                return onChangeRegularCard((LayoutRendatiaTrackerCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRendatiaCard(LayoutRegularTrackerCardBinding RendatiaCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegularCard(LayoutRendatiaTrackerCardBinding RegularCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Mark the invalidated state as consumed.
        long dirtyFlags;
        // Snapshotted and cleared under the lock, so concurrent setters schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String timeLabel = this.timeLabel;
        RendatiaTrackerListener rendatiaType = this.rendatiaType;

        // 0x28 = 0x8 (card state) | 0x20. Both children receive the same state.
        if ((dirtyFlags & 0x28L) != 0) {
                this.leftIcon.setCardState(rendatiaType);
                this.rightIcon.setCardState(rendatiaType);
            }
        // 0x24 = 0x4 (title) | 0x20.
        if ((dirtyFlags & 0x24L) != 0) {
            this.leftIcon.setTitle(timeLabel);
        }
        // The children apply their own pending bindings on every pass, after receiving any new
        // values above.
        executeBindingsOn(this.leftIcon);
        executeBindingsOn(this.rightIcon);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): rightIcon
        flag 1 (0x2L): leftIcon
        flag 2 (0x4L): timeLabel
        flag 3 (0x8L): rendatiaType
        flag 5 (0x20L): null
    flag mapping end*/
}
