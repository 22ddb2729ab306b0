/*
 * Binds a DogBreed's name into a text view. setBreed stores the breed, sets dirty flag 0x1 and
 * requests a rebind, while invalidateAll replaces the flags with 0x2. executeBindings reads and
 * clears the flags under the lock. If either bit is set, it writes the breed's name to the text
 * view, or null when no breed is held.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dogo.com.dogo_android.repository.domain.DogBreed;

public class DogBreedItemBindingImpl extends DogBreedItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final RelativeLayout layoutRoot;

    public DogBreedItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array in which slot 0 holds the root layout and slot 1
        // holds the breed name view, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DogBreedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.breedName.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Forces the first bind: because flag 0x2 is set, executeBindings writes the text even if
        // setBreed is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them in. 0x2 alone still matches the 0x3 mask
            // in executeBindings (0x2 & 0x3 = 0x2), so the text is rewritten from the current
            // breed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 5. Any other id returns false, which tells the caller that
        // nothing was applied.
        if (5 == variableId) {
            setBreed((DogBreed) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBreed(DogBreed Breed) {
        this.mBreed = Breed;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 5 first, then schedules the rebind. The text view changes
        // only when executeBindings runs.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered (the local field count is 0), so only the
        // setters and invalidateAll trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and resetting under the lock keeps any flag that another thread sets during
            // this pass for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String breedName = null;
        DogBreed breed = mBreed;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null breed leaves the name null, and passing null to setText clears the text
                // view.
                if (breed != null) {
                    // read breed.name
                    breedName = breed.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.breedName, breedName);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): breed
        flag 1 (0x2L): null
    flag mapping end*/
}
