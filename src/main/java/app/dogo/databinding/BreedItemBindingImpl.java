/*
 * Concrete binding that shows a DogBreed's name in nameText. setBreed stores the breed, sets dirty
 * bit 0 and schedules a rebind, and invalidateAll sets bit 1. executeBindings snapshots and clears
 * the flags under the lock. When either bit is set, it reads the name from the breed and hands it
 * to ViewExtensions.setDogNameLabel.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.DogBreed;
import a6.ViewExtensions;

public class BreedItemBindingImpl extends BreedItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootView;
    // bit 0: breed, bit 1: initial binding
    private long mDirtyFlags;

    public BreedItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots, the root and the name text, both found by binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BreedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mDirtyFlags = -1L;
        this.nameText.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the breed variable id. Any other id returns false.
        if (5 == variableId) {
            setBreed((DogBreed) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBreed(DogBreed Breed) {
        this.mBreed = Breed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final DogBreed breed = mBreed;
        // This stays null when no breed is set, so the label adapter receives null instead of the
        // getName call failing.
        java.lang.String breedGetName = null;

        // Example: flags of 0x2 from invalidateAll give 0x2 & 0x3 = 2, so the label is bound even
        // before any breed is set, and in that case the name is null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (breed != null) {
                breedGetName = breed.getName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensions.setDogNameLabel(this.nameText, breedGetName);
        }
    }
}
