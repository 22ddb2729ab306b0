package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.profile.DogProfileBindings;
import app.dogo.com.dogo_android.profile.feedback.FeedbackForm;
import app.dogo.com.dogo_android.profile.feedback.FeedbackState;
import callback.ClickHandler;
import a6.ViewExtensions;
import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;
import app.dogo.com.dogo_android.tortetro.TorteTroItem;

import java.util.List;

/**
 * Binds form and state to the list, the submit button and an included empty-state layout, which is
 * observed as local field 0.
 */
public class LayoutProfileExamSectionBindingImpl extends FeedbackBinding implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits under root index 0, and its binding lands in slot 3 of the mapped
        // array.
        sIncludes.setIncludes(0, new String[]{"layout_feedback_empty_state"}, new int[]{3}, new int[]{ResourceIds.feedbackEmptyStateLayout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.feedbackHeaderText, 4);
    }

    private final View.OnClickListener clickListener;
    // 1: empty state include, 2: feedbackState, 4: feedbackForm, 8: rebind everything
    private long dirtyFlags = -1L;

    public LayoutProfileExamSectionBindingImpl(final androidx.databinding.DataBindingComponent component, final View container) {
        this(component, container, androidx.databinding.ViewDataBinding.mapBindings(component, container, 5, sIncludes, sViewsWithIds));
    }

    private boolean onChangeEmptyState(final LayoutFeedbackEmptyStateBinding binding, final int n) {
        // Field id 0 means any property of the include changed. Bit 1 is in no mask below, and the
        // include redraws through executeBindingsOn.
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        // The include keeps its own dirty flags, so a full rebind must reset it too.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int n) {
        return localFieldId == 0 && onChangeEmptyState((LayoutFeedbackEmptyStateBinding) object, n);
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object object) {
        if (6 == variableId) {
            setFeedbackState((FeedbackState) object);
        } else if (15 == variableId) {
            setFeedbackForm((FeedbackForm) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFeedbackState(final FeedbackState feedbackState) {
        this.feedbackState = feedbackState;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setFeedbackForm(final FeedbackForm feedbackForm) {
        this.feedbackForm = feedbackForm;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(final int n, final View view) {
        final FeedbackState feedbackState = this.feedbackState;
        // A click before a state is set does nothing.
        if (feedbackState != null) {
            feedbackState.submit();
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        final FeedbackState feedbackState = this.feedbackState;
        final FeedbackForm feedbackForm = this.feedbackForm;
        // 0xE covers state 2, form 4 or full 8. The list reads both the form items and the state.
        final long n = dirty & 0xEL;
        boolean isEmpty = false;
        List<TorteTroItem> items = null;
        boolean canSubmit;
        boolean showList;
        if (n != 0L) {
            if (feedbackForm != null) {
                items = feedbackForm.getItems();
            }
            // 0xC covers form or full rebind. With a null form, isEmpty stays false, so the list
            // is shown and the empty state and submit are hidden.
            if ((dirty & 0xCL) != 0L) {
                if (feedbackForm != null) {
                    canSubmit = feedbackForm.canSubmit();
                    isEmpty = feedbackForm.isEmpty();
                } else {
                    canSubmit = false;
                }
                showList = !isEmpty;
            } else {
                canSubmit = false;
                showList = false;
            }
        } else {
            canSubmit = false;
            showList = false;
        }
        if ((dirty & 0xCL) != 0L) {
            ViewExtensions.setVisibleIf(includedToolbar.getRoot(), isEmpty);
            ViewExtensions.setVisibleIf(this.feedbackList, showList);
            ViewExtensions.setVisibleIf(this.submitButton, canSubmit);
        }
        if (n != 0L) {
            DogProfileBindings.bindFeedbackList(this.feedbackList, items, feedbackState);
        }
        // The listener never changes, so it is set only on a full rebind.
        if ((dirty & 0x8L) != 0x0L) {
            this.submitButton.setOnClickListener(clickListener);
        }
        // Runs on every pass whatever the flags, so the include applies its own pending changes.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this binding.
        return includedToolbar.hasPendingBindings();
    }

    private LayoutProfileExamSectionBindingImpl(final androidx.databinding.DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, 1, (LayoutFeedbackEmptyStateBinding) array[3], (RecyclerView) array[2], (TextView) array[4], (ConstraintLayout) array[0], (Button) array[1]);
        setContainedBinding(this.includedToolbar);
        feedbackList.setTag((Object) null);
        container.setTag((Object) null);
        submitButton.setTag((Object) null);
        setRootTag(view);
        // Id 1 is passed back to onClick, which ignores it.
        clickListener = (View.OnClickListener) new ClickHandler(this, 1);
        invalidateAll();
    }
}
