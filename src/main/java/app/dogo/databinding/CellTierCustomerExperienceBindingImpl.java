package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.CustomerExperience;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dogo.resources.ViewIds;

/**
 * Shows one CustomerExperience as an icon, a title and a description. Nothing is observed (local
 * field count 0), so onFieldChange always returns false.
 */
public class CellTierCustomerExperienceBindingImpl extends CellTierCustomerExperienceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.image_1, 4);
        sViewsWithIds.put(ViewIds.image_2, 5);
        sViewsWithIds.put(ViewIds.image_3, 6);
        sViewsWithIds.put(ViewIds.image_4, 7);
        sViewsWithIds.put(ViewIds.image_5, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public CellTierCustomerExperienceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 root, 1 title, 2 icon, 3 description, and 4–8 the five images found by id.
        this(bindingComponent,
                root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CellTierCustomerExperienceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2],
                (TextView) bindings[1], (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[8],
                (TextView) bindings[3]);
        mDirtyFlags = -1L;
        // mapBindings found this view by its tag. Clearing the tag leaves it unset once mapping is
        // done.
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-rebind bit. Bit 0x1 marks a new customerExperience.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 28 is handled. Any other id returns false and changes nothing.
        if (28 == variableId) {
            setCustomerExperience((CustomerExperience) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCustomerExperience(@Nullable CustomerExperience CustomerExperience) {
        this.customerExperience = CustomerExperience;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear the flags under the lock. A flag set by another thread after this
            // point then triggers a further pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CustomerExperience customerExperience = this.customerExperience;
        java.lang.String customerExperienceName = null;
        int customerExperienceImageId = 0;
        java.lang.String customerExperienceText = null;

        // With a null customerExperience, the views get image id 0 and null title and description.
        if ((dirtyFlags & 0x3L) != 0) {

            if (customerExperience != null) {
                customerExperienceName = customerExperience.getName();
                customerExperienceImageId = customerExperience.getImageId();
                customerExperienceText = customerExperience.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconImage.setImageResource(customerExperienceImageId);
            TextViewBindingAdapter.setText(this.titleText, customerExperienceName);
            TextViewBindingAdapter.setText(this.descriptionText, customerExperienceText);
        }
    }
}
