/*
 * Binds a tracker reminder card. The item's reminder-active flag chooses which of the image, icon
 * and group are visible, the item and card title fill the title and subtitle, and the listener is
 * handed to an included CTA section. A click on the view held in root calls the listener with the
 * item that is current at click time. Setters mark bits in mDirtyFlags under a lock and request a
 * rebind, and executeBindings takes the bits and updates only the matching views. Bit 0x10 marks a
 * full refresh.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem;
import a6.ViewBindingAdapters;
import a6.ViewExtensions;
import callback.ClickHandler;
import g3.RendatiaTrackerListener;
import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;

import com.google.android.material.card.MaterialCardView;

public class RendatiaTrackerReminderBinding extends RendatiaTrackerItemBinding implements ClickHandler.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(12);
        // Slot 1, the inner ConstraintLayout, contains one include:
        // layout_log_tracker_cta_section. It is stored in slot 8 of the 12-entry array and passed
        // on as the included binding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_log_tracker_cta_section"},
            new int[] {8},
            new int[] {ResourceIds.layout_log_tracker_cta_section});
        // Views with an id but no binding expression, kept in slots 9 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.text_log_tracker_text_section, 9);
        sViewsWithIds.put(ViewIds.text_log_tracker_chips_section, 10);
        sViewsWithIds.put(ViewIds.reminder_dismiss_icon, 11);
    }

    // views

    private final android.view.View.OnClickListener mCallback11;
    /**
     * The layout that holds the include, kept here so that its tag can be cleared.
     */
    private final ConstraintLayout mboundView1;

    // One bit per observed field and variable; set bits mark what the next executeBindings() refreshes.
    private long mDirtyFlags = -1L;

    public RendatiaTrackerReminderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RendatiaTrackerReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local field: the included CTA binding, which is the only case in
        // onFieldChange.
        super(bindingComponent, root, 1, (ImageView) bindings[7], (Barrier) bindings[10], (ImageView) bindings[3],
                (ImageView) bindings[9], (ImageView) bindings[11], (LayoutLogTrackerCtaSectionBinding) bindings[8],
                (TextView) bindings[5], (Group) bindings[6], (TextView) bindings[4], (ConstraintLayout) bindings[2],
                (MaterialCardView) bindings[0]);
        image.setTag(null);
        icon.setTag(null);
        setContainedBinding(includedBinding);
        mboundView1 = (ConstraintLayout) bindings[1];
        mboundView1.setTag(null);
        title.setTag(null);
        group.setTag(null);
        subtitle.setTag(null);
        root.setTag(null);
        card.setTag(null);
        setRootTag(root);
        // The click listener is created once, with this binding and source id 1. executeBindings
        // attaches it on a full refresh.
        mCallback11 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0x10 is set, and every mask tested in executeBindings contains it.
                mDirtyFlags = 16L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 is tested by no mask in executeBindings. Changes inside the CTA section are applied
     * by executeBindingsOn at the end of the pass.
     */
    private boolean onChangeCtaSection(LayoutLogTrackerCtaSectionBinding CtaSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCtaSection((LayoutLogTrackerCtaSectionBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 28 takes the item, 62 the card title and 6 the listener. Any other id returns false.
        if (28 == variableId) {
            setItem((RendatiaTrackerCardItem) variable);
        }
        else if (62 == variableId) {
            setCardTitle((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setViewModel((RendatiaTrackerListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(RendatiaTrackerListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 reaches only mask 0x18, so a new listener updates the CTA section and
            // nothing else. Clicks read mViewModel directly.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setItem(RendatiaTrackerCardItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 reaches masks 0x12 and 0x16, which cover visibility, the status text and the
            // time-left title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setCardTitle(String CardTitle) {
        this.mCardTitle = CardTitle;
        synchronized(this) {
            // Bit 0x4 reaches only 0x16, so it refreshes just the title text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Both fields are read at click time, so the latest item and listener are used even before
        // a rebind. sourceId is ignored, and a null item is still passed on.
        RendatiaTrackerCardItem item = mItem;
        RendatiaTrackerListener viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onItemClicked(item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RendatiaTrackerCardItem item = mItem;
        java.lang.String cardTitle = mCardTitle;
        RendatiaTrackerListener viewModel = mViewModel;
        boolean inactiveReminderLabelVisibleIfFalseItemIsReminderActive2 = false;
        boolean reminderLabelVisibleIfFalseItemIsReminderActive = false;

        // Only the item bit and the full-refresh bit lead to reading the reminder flag.
        if ((dirtyFlags & 0x16L) != 0) {


            if ((dirtyFlags & 0x12L) != 0) {
                // A null item counts as inactive. For example, with no item the image gets true
                // and the icon and group get false.
                if (item != null) {
                    // read item.isReminderActive()
                    inactiveReminderLabelVisibleIfFalseItemIsReminderActive2 = item.isReminderActive();
                }
                // read !item.isReminderActive()
                reminderLabelVisibleIfFalseItemIsReminderActive = !inactiveReminderLabelVisibleIfFalseItemIsReminderActive2;
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ViewExtensions.setVisibleIf(this.image, reminderLabelVisibleIfFalseItemIsReminderActive);
            ViewExtensions.setVisibleIf(this.icon, inactiveReminderLabelVisibleIfFalseItemIsReminderActive2);
            ViewExtensions.setVisibleIf(this.group, inactiveReminderLabelVisibleIfFalseItemIsReminderActive2);
            // The status text is rewritten together with visibility, because both depend only on
            // the item.
            ViewBindingAdapters.setTrackerStatusText(this.subtitle, item);
        }
        // The section type is fixed to RENDATIA and the click listener is attached once, only on a
        // full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.includedBinding.setType(RendatiaTrackerCardItem.Type.RENDATIA);
            this.root.setOnClickListener(mCallback11);
        }
        // The included section receives the listener as its item, under the listener bit or a full
        // refresh.
        if ((dirtyFlags & 0x18L) != 0) {
            this.includedBinding.setItem(viewModel);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The title depends on both the item and the card title, so either bit, or a full
            // refresh, rewrites it.
            ViewBindingAdapters.setTrackerTimeLeftText(this.title, item, cardTitle);
        }
        // Always runs last, so the included section applies the type and listener set above within
        // the same pass.
        executeBindingsOn(includedBinding);
    }
}
