/*
 * Binds a section layout holding two included copies of the same badge cell, whose labels come
 * from two string resources. On a full invalidation, executeBindings loads both strings, sets them
 * as the sections' text and then runs the two included bindings. A change reported by either
 * included binding sets its own flag bit, which keeps this binding pending but does not reload the
 * labels. invalidateAll, hasPendingBindings and executeBindings each reach both included bindings,
 * so they rebind with the parent.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;
import app.dogo.resources.ResourceIds2;
import app.dogo.resources.ViewIds;

@SuppressWarnings("unchecked")
public class TierAwardBadgesBinding extends SectionWithButtonsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // both button sections are included copies of the same badge layout
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // The include sits in slot 1, the container, and its two bindings fill slots 2 and 3.
        includedLayouts.setIncludes(1,
                new String[] {"cell_tiers_award_badge", "cell_tiers_award_badge"},
                new int[] {2, 3},
                new int[] {ResourceIds.cellTiersAwardBadge, ResourceIds.cellTiersAwardBadge});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.labelText, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public TierAwardBadgesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private TierAwardBadgesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, 0 and 1, which onFieldChange maps to the primary and secondary
        // section handlers.
        super(bindingComponent, root, 2
                , (ImageTextBinding) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (ImageTextBinding) bindings[3]
                , (TextView) bindings[4]
        );
        this.setContainedBinding(firstButtonSection);
        this.container.setTag(null);
        this.setContainedBinding(secondButtonSection);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Leaves only bit 0x4 set, the one bit that triggers label loading.
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x4L;
        }
        // Both sections are invalidated too, so a full invalidation reaches every view.
        firstButtonSection.invalidateAll();
        secondButtonSection.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either badge section has unbound changes.
        if (firstButtonSection.hasPendingBindings()) {
            return true;
        }
        if (secondButtonSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Each handler marks its own bit only for fieldId 0 and returns false for any other field
        // id.
        switch (localFieldId) {
        case 0 :
            return onPrimaryChanged((ImageTextBinding) object, fieldId);
        case 1 :
            return onSecondaryChanged((ImageTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onPrimaryChanged(ImageTextBinding Primary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSecondaryChanged(ImageTextBinding Secondary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String javaLangStringFirstButtonLabel = null;
        java.lang.String javaLangStringSecondButtonLabel = null;
        // Labels are read from resources only when bit 0x4 is set. Example: a change in the first
        // section sets 0x1, and 0x1 & 0x4 is 0, so both setText calls are skipped and only the
        // child bindings run.
        if ((dirtyFlags & 0x4L) != 0) {

                    javaLangStringFirstButtonLabel = getRoot().getResources().getString(ResourceIds2.firstButtonLabel);
                    javaLangStringSecondButtonLabel = getRoot().getResources().getString(ResourceIds2.secondButtonLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.firstButtonSection.setText(javaLangStringFirstButtonLabel);
            this.secondButtonSection.setText(javaLangStringSecondButtonLabel);
        }
        // The sections run after their text is set, in the same pass.
        executeBindingsOn(firstButtonSection);
        executeBindingsOn(secondButtonSection);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstButtonSection
        flag 1 (0x2L): secondButtonSection
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
