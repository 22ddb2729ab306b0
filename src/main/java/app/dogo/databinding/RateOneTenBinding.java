/*
 * Binds the views of a one-to-ten rating layout to a OneTenRateViewModel. The constructor maps ten
 * view slots, and invalidateAll then sets bit 0x4 and asks for a rebind. setViewModel sets bit
 * 0x2, and a change in the result LiveData sets bit 0x1. executeBindings takes and clears these
 * bits under the lock, then updates only the views those bits cover: header and description text
 * from the message data, a one-time setup of padding and the rating listener, and the next
 * button's loading state.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dogo.com.dogo_android.rate.oneten.OneTenRadioGroup;
import app.dogo.com.dogo_android.rate.oneten.OneTenRateViewModel;
import app.dogo.com.dogo_android.repository.domain.InAppMessageDataHolder;

import androidx.databinding.adapters.TextViewBindingAdapter;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;
import resource.Resource;

import com.google.android.material.button.MaterialButton;

public class RateOneTenBinding extends OneTenRateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 5 to 9 are views found by id, and slots 0 to 4 are the root and the tagged views,
        // so there are ten slots in all, the count given to mapBindings.
        sViewsWithIds.put(ViewIds.oneTenRateGuideline2, 5);
        sViewsWithIds.put(ViewIds.oneTenRateGuideline, 6);
        sViewsWithIds.put(ViewIds.oneTenRateImage, 7);
        sViewsWithIds.put(ViewIds.oneTenRateLabel, 8);
        sViewsWithIds.put(ViewIds.oneTenRateButton, 9);
    }
    // bits of pending changes, read and cleared in executeBindings()
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;


    public RateOneTenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }
    private RateOneTenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: the one LiveData kept in slot 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (Guideline) bindings[6]
            , (TextView) bindings[8]
            , (ImageView) bindings[7]
            , (Button) bindings[9]
            , (OneTenRadioGroup) bindings[3]
            , (Guideline) bindings[5]
            , (MaterialButton) bindings[4]
            );
        this.description.setTag(null);
        this.header.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingGroup.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, because 0x4 already means a full rebind. Every
                // block in executeBindings tests a mask that includes 0x4, so all views refresh.
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0 :
                // Index 0 is the slot that executeBindings registers through
                // updateLiveDataRegistration(0, ...).
                return onChangeShowState((MutableLiveData<Resource<Boolean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowState(MutableLiveData<Resource<Boolean>> ShowState, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true; any other id is reported as not handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable OneTenRateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 70 is the id of the viewModel variable, and setVariable sends the same id here.
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (70 == variableId) {
            setViewModel((OneTenRateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change made during this pass sets
        // new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OneTenRateViewModel viewModel = this.mViewModel;
        String title = null;
        String bodyText = null;
        Resource<Boolean> showStateValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // The texts depend only on the view model. With flags 0x1 alone, title and bodyText
            // stay null, but the block at 165 is skipped too, so the texts are not blanked.
            if ((dirtyFlags & 0x6L) != 0) {
                OneTenRateViewModel.Args messageState = null;
                if (viewModel != null) {
                    messageState = viewModel.getPropertyBundle();
                }

                InAppMessageDataHolder messageData = null;
                if (messageState != null) {
                    messageData = messageState.getMessageData();
                }

                if (messageData != null) {
                    title = messageData.getTitle();
                    bodyText = messageData.getBodyText();
                }
            }

            LiveData<Resource<Boolean>> showState = null;
            if (viewModel != null) {
                showState = viewModel.getResultLiveData();
            }
            // This registers again on each pass, so the observer follows a replaced view model and
            // its LiveData; a null view model passes null.
            updateLiveDataRegistration(0, showState);

            if (showState != null) {
                showStateValue = showState.getValue();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null view model, bundle or message data sets both texts to null.
            TextViewBindingAdapter.setText(this.description, bodyText);
            TextViewBindingAdapter.setText(this.header, title);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // This runs only on a full invalidation, so padding and the rating listener are set
            // once and not on each data change.
            ViewExtensions.setTopInsetPadding(this.rootLayout, null);
            ViewExtensions.setRatingChangeListener(this.ratingGroup, this.icon, this.nextButton);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This gets null when there is no view model or the LiveData has no value yet.
            ViewExtensions.setLoadingIcon(this.nextButton, showStateValue);
        }
    }
}
