package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.profile.DogProfileBindings;
import app.dogo.com.dogo_android.repository.domain.DogParentUIState;

/**
 * Binds a DogParent's name into nameText. Dirty bits: 0x1 dogParent, 0x2 full rebind.
 */
public class CellDogParentBindingImpl extends DogParentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Both views carry binding tags, so no id lookup table is needed.
        sViewsWithIds = null;
    }


    public CellDogParentBindingImpl(DataBindingComponent component, View root) {
        // Two slots: root layout 0 and name text 1.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }
    private CellDogParentBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        super.requestRebind();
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
            // Only id 20, the same id setDogParent passes to notifyPropertyChanged, is accepted.
            if (20 == variableId) {
                setDogParent((DogParentUIState.DogParent) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setDogParent(DogParentUIState.DogParent DogParent) {
        this.dogParent = DogParent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field dogParent
        DogParentUIState.DogParent dogParent = this.dogParent;

        // 0x3 is dogParent or full rebind. A null dogParent is passed as it stands to
        // bindParentName.
        if ((dirtyFlags & 0x3L) != 0L) {
                DogProfileBindings.bindParentName(this.nameText, dogParent);
        }
    }
}
