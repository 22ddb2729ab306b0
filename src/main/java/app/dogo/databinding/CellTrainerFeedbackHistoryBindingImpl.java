package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Card binding that derives texts, visibilities and images from one submission item.
 */
public class CellTrainerFeedbackHistoryBindingImpl extends app.dogo.databinding.CellTrainerFeedbackHistoryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The compose view gets an id but no expression. Slot 7 is the highest, hence the slot
        // count of 8.
        sViewsWithIds.put(app.dogo.resources.ViewIds.trick_card_compose, 7);
    }

    public CellTrainerFeedbackHistoryBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CellTrainerFeedbackHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's field order, not slot order. For example, the first
        // TextView comes from slot 5. Swapping an index casts the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.materialTextView2.setTag(null);
        this.trickCardTitle.setTag(null);
        this.trickCardMainImage.setTag(null);
        this.mboundView0.setTag(null);
        this.trickCardThumbnail.setTag(null);
        this.trickCardTitle2.setTag(null);
        this.trickCardTitle3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setItem((app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem Item) {
        this.mItem = Item;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemThumbnailUrl = null;
        java.lang.String itemTrickName = null;
        int itemIsDeletableViewVISIBLEViewGONE = 0;
        java.lang.String itemVideoUrl = null;
        int videoUrlEmptyViewGONEViewVISIBLE = 0;
        boolean videoUrlEmpty = false;
        app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem item = mItem;
        app.dogo.com.dogo_android.tortetro.TrainingFeedback.ReviewData itemReviewData = null;
        boolean itemIsDeletable = false;
        tortetro.TorteTroStatus itemStatus = null;

        // Everything below runs only when the item bit 0x1 or the full-rebind bit 0x2 is set.
        // Otherwise the views keep the values from the last pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every value keeps its default: texts and URLs null, isDeletable
                // false so the title is GONE, and videoUrlEmpty false so the main image is
                // VISIBLE.
                if (item != null) {
                    // read item.thumbnailUrl
                    itemThumbnailUrl = item.getThumbnailUrl();
                    // read item.reviewData
                    itemReviewData = item.getReviewData();
                    // read item.trickName
                    itemTrickName = item.getTrickName();
                    // read item.videoUrl
                    itemVideoUrl = item.getVideoUrl();
                    // read item.isDeletable
                    itemIsDeletable = item.isDeletable();
                    // read item.status
                    itemStatus = item.getStatus();
                }


                // These branch bits are set only on the local copy. The visibilities below are
                // computed straight from the booleans.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (itemIsDeletable) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read item.videoUrl.isEmpty()
                if (itemVideoUrl != null) {
                    videoUrlEmpty = itemVideoUrl.isEmpty();
                }


                if ((dirtyFlags & 0x3L) != 0) {
                    if (videoUrlEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read item.isDeletable ? View.VISIBLE : View.GONE
                itemIsDeletableViewVISIBLEViewGONE = ((itemIsDeletable) ? (View.VISIBLE) : (View.GONE));
                // read item.videoUrl.isEmpty() ? View.GONE : View.VISIBLE
                videoUrlEmptyViewGONEViewVISIBLE = ((videoUrlEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            a6.ViewExtensions.setReviewDate(this.materialTextView2, itemReviewData);
            // trickCardTitle's visibility follows isDeletable, not any text content.
            this.trickCardTitle.setVisibility(itemIsDeletableViewVISIBLEViewGONE);
            this.trickCardMainImage.setVisibility(videoUrlEmptyViewGONEViewVISIBLE);
            a6.ViewExtensions.loadProfileIcon(this.trickCardThumbnail, itemThumbnailUrl);
            text.TextViewBindings.setText(this.trickCardTitle2, itemTrickName);
            bindings.PlaybackBindings.setStatusText(this.trickCardTitle3, itemStatus);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
