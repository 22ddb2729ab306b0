package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem;
import g3.RendatiaTrackerListener;
import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;

/**
 * Rendatia tracker card. It shows a title and an included header section that receives the listener.
 */
public class LayoutRegularTrackerCardBindingImpl extends LayoutRegularTrackerCardBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the card, 1 the inner layout, 2 the included header and 3 the
        // card title.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include sits inside slot 1, the inner layout, not directly in the card root.
        sIncludes.setIncludes(1,
                new String[]{"layout_log_tracker_cta_section"},
                new int[]{2},
                new int[]{ResourceIds.layout_log_tracker_cta_section});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.card_title, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public LayoutRegularTrackerCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutRegularTrackerCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LayoutLogTrackerCtaSectionBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        setContainedBinding(this.header);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and it is the only one that sets the header type.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is accepted. Any other id returns false and changes nothing.
        if (6 == variableId) {
            setViewModel((RendatiaTrackerListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RendatiaTrackerListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCtaSection((LayoutLogTrackerCtaSectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCtaSection(LayoutLogTrackerCtaSectionBinding CtaSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks the binding pending so executeBindingsOn reaches the header. No value
                    // here is derived from bit 0x1.
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RendatiaTrackerListener viewModel = mViewModel;

        // The header type is always REGULAR and is set only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.header.setType(RendatiaTrackerCardItem.Type.REGULAR);
        }
        // 0x6 is viewModel (0x2) or full refresh (0x4). A null listener is passed on unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            this.header.setItem(viewModel);
        }
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
