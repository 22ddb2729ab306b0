/*
 * Binds the reminder layout's icon, text and root views, and styles the text as a placeholder on
 * the first binding pass and after each invalidateAll. It has no bindable variables: setVariable
 * accepts every id without storing anything and field changes are ignored, so the only dirty bit
 * is the one invalidateAll sets. The constructor maps three views, clears the tags used to find
 * them and schedules the first rebind.
 */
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

import app.dogo.com.dogo_android.reminder.ReminderViewStyler;
import app.dogo.resources.ViewIds;

public class ReminderIconBinding extends TrainingReminderTimeBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Only the icon is found by its view id, in slot 2; the root in slot 0 and the text in
        // slot 1 are found by tags, which the constructor then clears.
        viewIdMap.put(ViewIds.reminder_icon, 2);
    }

    /**
     * Starts with every bit set, so a pass that runs before invalidateAll still sees work;
     * invalidateAll then narrows the flags to 0x1.
     */
    private long pendingFlags = -1L;

    public ReminderIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the view tree; the casts in the private
        // constructor rely on the same slot numbers used in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private ReminderIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root
            , @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.reminderLayout.setTag(null);
        this.reminderText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x1 is the only flag this class uses.
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, so the result never tells a caller that the variable was not
        // stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // With no variables, this runs only on the first pass and after later calls to invalidateAll(). The
        // enabled value is constant.
        if ((dirtyFlags & 0x1L) != 0) {
            ReminderViewStyler.applyPlaceholderStyle(this.reminderText, true);
        }
    }
}
