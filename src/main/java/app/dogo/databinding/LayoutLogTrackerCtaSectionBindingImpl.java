package app.dogo.databinding;

import android.view.View;

/**
 * Rendatia tracker card with two labels. Clicks go to the item listener with either the current type
 * or the "calendar" action.
 */
public class LayoutLogTrackerCtaSectionBindingImpl extends app.dogo.databinding.LayoutLogTrackerCtaSectionBinding implements callback.ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.divider, 3);
        sViewsWithIds.put(app.dogo.resources.ViewIds.guideline, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;

    public LayoutLogTrackerCtaSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots for indices 0–4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutLogTrackerCtaSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        this.secondaryButton.setTag(null);
        this.primaryButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new callback.ClickHandler(this, 2);
        mCallback13 = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit executeBindings() checks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 67 and 6 must match the notifyPropertyChanged(67) in setType and the notifyPropertyChanged(6) in setItem.
        if (67 == variableId) {
            setType((app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem.Type) variable);
        }
        else if (6 == variableId) {
            setItem((g3.RendatiaTrackerListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(g3.RendatiaTrackerListener Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setType(app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem.Type Type) {
        this.type = Type;
        synchronized(this) {
            // Marks 0x1, but executeBindings() checks only 0x4, so nothing redraws. The new type is read when
            // the label is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. They read item and type at click time, so
        // setting either needs no rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.secondaryButton.setOnClickListener(mCallback12);
            this.primaryButton.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        g3.RendatiaTrackerListener item = this.item;
        app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem.Type typeItemOnTrackingTypeSelectedType = null;
        // type
        app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem.Type type = this.type;



        itemJavaLangObjectNull = (item) != (null);
        // Clicks before setItem, or with item set to null, are ignored. type may be null and is
        // passed as is.
        if (itemJavaLangObjectNull) {



            switch(sourceId) {
                case 1: {
                    // item.onActionSelected("calendar")
                    item.onActionSelected("calendar");
                    break;
                }
                case 2: {
                    // item.onTrackingTypeSelected(type)
                    typeItemOnTrackingTypeSelectedType = type;
                    item.onTrackingTypeSelected(typeItemOnTrackingTypeSelectedType);
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: type
        0x2L: item
        0x4L: all bindings
    flag mapping end*/
}
