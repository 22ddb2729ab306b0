package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;

/**
 * Binds one TorteTroSubmission onto the card. Every view here depends only on that model,
 * so there are just two dirty bits: 0x1 for a new model and 0x2 for a full rebind.
 */
public class ItemCardBindingImpl extends ItemCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 17 of the bindings array are views found by id. Slots 0 to 8 are views found by
     * their binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.iconImage, 9);
        sViewsWithIds.put(ViewIds.imageCard, 10);
        sViewsWithIds.put(ViewIds.reviewImage, 11);
        sViewsWithIds.put(ViewIds.titleLabel, 12);
        sViewsWithIds.put(ViewIds.reviewText, 13);
        sViewsWithIds.put(ViewIds.reviewLabel, 14);
        sViewsWithIds.put(ViewIds.statusIcon, 15);
        sViewsWithIds.put(ViewIds.divider, 16);
        sViewsWithIds.put(ViewIds.barrier, 17);
    }
    private final ConstraintLayout mRootLayout;
    private final ConstraintLayout mCardLayout;

    public ItemCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 18 passed to mapBindings is the slot count. It must stay above the highest index
        // read below, which is 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // Clearing the tags that mapBindings used for lookup leaves these views without a binding
        // marker once they are wired.
        this.titleText.setTag(null);
        this.subtitle.setTag(null);
        this.caption.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mCardLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mCardLayout.setTag(null);
        this.actionButton.setTag(null);
        this.avatar.setTag(null);
        this.primaryLabel.setTag(null);
        this.secondaryLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind sets only bit 0x2. Together with the model bit 0x1 this gives the
                // 0x3 mask tested in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 28 is the model's variable id. Any other id returns false and leaves this binding
        // unchanged.
        if (28 == variableId) {
            setModel((app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 28 are told about the change before the rebind is requested.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding has no observable fields, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during
            // binding sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem model = this.model;
        java.lang.String modelTrickName = null;
        int modelActionButtonVISIBLEModelActionButtonGONE = 0;
        boolean modelUserFeedbackSubmitted = false;
        java.lang.String modelThumbnailUrl = null;
        tortetro.TorteTroStatus modelStatus = null;
        app.dogo.com.dogo_android.tortetro.TrainingFeedback.ReviewData modelReviewData = null;
        int titleVisibility = 0;
        boolean modelRetakable = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the defaults stay in place: null text, and both booleans
                // false. That leaves the subtitle and caption VISIBLE and the action button GONE.
                if (model != null) {
                    // read model.trickName
                    modelTrickName = model.getTrickName();
                    // read model.userFeedbackSubmitted
                    modelUserFeedbackSubmitted = model.getUserFeedbackSubmitted();
                    // read model.thumbnailUrl
                    modelThumbnailUrl = model.getThumbnailUrl();
                    // read model.status
                    modelStatus = model.getStatus();
                    // read model.reviewData
                    modelReviewData = model.getReviewData();
                    // read model.retakable
                    modelRetakable = model.getRetakable();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelUserFeedbackSubmitted) {
                        // Bits 0x20/0x10 and 0x8/0x4 record which branch was taken. Nothing later
                        // in this method reads them.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelRetakable) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read (model.userFeedbackSubmitted) ? View.GONE : View.VISIBLE
                titleVisibility = ((modelUserFeedbackSubmitted) ? (View.GONE) : (View.VISIBLE));
                // read (model.retakable) ? View.VISIBLE : View.GONE
                modelActionButtonVISIBLEModelActionButtonGONE = ((modelRetakable) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            a6.ViewExtensions.setReviewDate(this.titleText, modelReviewData);
            this.subtitle.setVisibility(titleVisibility);
            this.caption.setVisibility(titleVisibility);
            a6.ViewExtensions.bindReviewCard(this.mCardLayout, modelReviewData, this.badge, this.footerValue, this.footerText);
            this.actionButton.setVisibility(modelActionButtonVISIBLEModelActionButtonGONE);
            a6.ViewExtensions.loadProfileIcon(this.avatar, modelThumbnailUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryLabel, modelTrickName);
            bindings.PlaybackBindings.setStatusText(this.secondaryLabel, modelStatus);
        }
    }
    // bit set of bindings that still have to be re-evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
