package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a CustomerExperience to the avatar image and two texts. The five further images are only
 * located by id and are never written here.
 */
public class CellCustomerExperienceBindingImpl extends CustomerExperienceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.firstImage, 4);
        sViewsWithIds.put(app.dogo.resources.ViewIds.secondImage, 5);
        sViewsWithIds.put(app.dogo.resources.ViewIds.thirdImage, 6);
        sViewsWithIds.put(app.dogo.resources.ViewIds.fourthImage, 7);
        sViewsWithIds.put(app.dogo.resources.ViewIds.fifthImage, 8);
    }
    // views
    private final ConstraintLayout root;

    public CellCustomerExperienceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots in all. Slots 0–3 come from binding tags in the layout, and slots 4–8 come
        // from the view ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CellCustomerExperienceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag that mapBindings read to find this view.
        this.avatarImage.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full pass. It also replaces the all-ones start value, so the first
                // pass sees only 0x2.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false and leaves state unchanged. A value of the wrong type throws
        // ClassCastException.
        if (28 == variableId) {
            setCustomerExperience((app.dogo.com.dogo_android.repository.domain.CustomerExperience) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomerExperience(app.dogo.com.dogo_android.repository.domain.CustomerExperience CustomerExperience) {
        this.customerExperience = CustomerExperience;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change that arrives mid-pass sets fresh bits and
            // gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customerExperienceName = null;
        int customerExperienceImageId = 0;
        app.dogo.com.dogo_android.repository.domain.CustomerExperience customerExperience = this.customerExperience;
        java.lang.String customerExperienceText = null;

        // 0x3 covers the model bit (0x1) and the full-pass bit (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model still writes the views: both texts get null and the image gets
                // resource id 0.
                if (customerExperience != null) {
                    // read customerExperience.name
                    customerExperienceName = customerExperience.getName();
                    // read customerExperience.imageId
                    customerExperienceImageId = customerExperience.getImageId();
                    // read customerExperience.text
                    customerExperienceText = customerExperience.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.avatarImage.setImageResource(customerExperienceImageId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, customerExperienceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, customerExperienceText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customerExperience
        flag 1 (0x2L): null
    flag mapping end*/
}
