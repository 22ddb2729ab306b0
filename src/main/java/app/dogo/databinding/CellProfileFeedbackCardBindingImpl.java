package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;
import a6.ViewExtensions;

import bindings.PlaybackBindings;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dogo.com.dogo_android.tortetro.TorteTroItem;
import tortetro.TorteTroStatus;

import com.google.android.material.card.MaterialCardView;

/**
 * Fills the card from a TorteTroItem: avatar from the thumbnail URL, title from the status,
 * subtitle from the trick name, plus two indicator images.
 */
public class CellProfileFeedbackCardBindingImpl extends CellProfileFeedbackCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // content_layout and arrow_image take slots 6 and 7. No item value is bound to them.
        sViewsWithIds.put(ViewIds.content_layout, 6);
        sViewsWithIds.put(ViewIds.arrow_image, 7);
    }

    public CellProfileFeedbackCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 card, 1 avatar, 2 imageStart, 3 title, 4 subtitle, 5 imageEnd, then 6 and
        // 7 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CellProfileFeedbackCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order. Title is slot 3, subtitle slot 4 and imageEnd slot
        // 5, so each cast must stay paired with its slot.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[0]
                , (ConstraintLayout) bindings[6]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (TextView) bindings[4]
        );
        // container and imageArrow are absent from this list because they were found by id, not by
        // tag.
        this.card.setTag(null);
        this.avatar.setTag(null);
        this.title.setTag(null);
        this.imageStart.setTag(null);
        this.imageEnd.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only variable id 28 is accepted. Any other id returns false and leaves the item
        // unchanged.
        if (28 == variableId) {
            setItem((TorteTroItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(TorteTroItem Item) {
        this.mItem = Item;
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemThumbnailUrl = null;
        String itemReviewComment = null;
        boolean itemReviewCommentEmpty = false;
        // A value of 0 is View.VISIBLE, so imageStart stays visible unless it is set to GONE
        // below.
        int itemReviewCommentEmptyViewGONEViewVISIBLE = 0;
        String itemTrickName = null;
        TorteTroStatus itemStatus = null;
        boolean itemFeedbackReady = false;
        int itemFeedbackReadyViewVISIBLEViewGONE = 0;
        TorteTroItem item = mItem;

        // With a null item every value keeps its default. Both strings are null, imageEnd is GONE
        // and imageStart is VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.isReviewed()
                    itemFeedbackReady = item.isReviewed();
                    // read item.thumbnailUrl
                    itemThumbnailUrl = item.getTitle();
                    // read item.trickName
                    itemTrickName = item.getTrickName();
                    // read item.reviewComment
                    itemReviewComment = item.getSubmissionNotes();
                    // read item.status
                    itemStatus = item.getStatus();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemFeedbackReady) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read item.isReviewed() ? View.VISIBLE : View.GONE
            itemFeedbackReadyViewVISIBLEViewGONE = ((itemFeedbackReady) ? (View.VISIBLE) : (View.GONE));

            // read item.reviewComment.empty
            if (itemReviewComment != null) {
                // A null comment counts as not empty. For example, "" hides imageStart, while null
                // or "Good" leaves it VISIBLE.
                itemReviewCommentEmpty = itemReviewComment.isEmpty();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemReviewCommentEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read item.reviewComment.empty ? View.GONE : View.VISIBLE
            if (itemReviewCommentEmpty) {
                itemReviewCommentEmptyViewGONEViewVISIBLE = View.GONE;
            }
        }
        // All five view updates run together whenever the item changes or a full rebind is due.
        // None is skipped when its own value is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            app.dogo.com.dogo_android.library.LibraryBindingAdapters.setImageUrl(this.avatar, itemThumbnailUrl);
            PlaybackBindings.setStatusText(this.title, itemStatus);
            this.imageStart.setVisibility(itemReviewCommentEmptyViewGONEViewVISIBLE);
            this.imageEnd.setVisibility(itemFeedbackReadyViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.subtitle, itemTrickName);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.isReviewed() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): item.isReviewed() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): item.reviewComment.empty ? View.GONE : View.VISIBLE
        flag 5 (0x20L): item.reviewComment.empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
