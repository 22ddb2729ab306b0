package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems.ScheduleEvent;
import binding.ViewBindings;
import app.dogo.resources.ViewIds;

/**
 * Binds one schedule event into a row. Dirty bit 1 marks a new event and bit 2 a full refresh, so
 * mask 3 means "either".
 */
public class ScheduleItemBindingImpl extends ScheduleItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final ConstraintLayout scheduleItemRoot;

    static {
        // The icon is located by its view id rather than a binding tag, and lands in slot 4 of the
        // five-slot array.
        sViewsWithIds.put(ViewIds.scheduleEventIcon, 4);
    }

    public ScheduleItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending event bit is replaced by the full-refresh
            // bit, which mask 3 still covers.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 28 is the event variable id; any other id is reported as not set.
        if (28 == variableId) {
            setEvent((ScheduleEvent) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEvent(ScheduleEvent event) {
        this.mEvent = event;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setEvent arriving mid-pass leaves
            // its bit for the next pass.
            this.mDirtyFlags = 0;
        }
        ScheduleEvent event = this.mEvent;
        String title = null;
        // A null event leaves title null, and the adapters below still run with a null event and
        // title.
        if ((dirtyFlags & 3) != 0 && event != null) {
            title = event.getTitle();
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindings.bindLogBackground(this.container, event, this.icon);
            TextViewBindingAdapter.setText(this.title, title);
            ViewBindings.bindLogText(this.subtitle, event);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private ScheduleItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order must match the layout: 0 root, 1 container, 2 title, 3 subtitle, 4 icon.
        super(component, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        this.container.setTag(null);
        this.scheduleItemRoot = (ConstraintLayout) bindings[0];
        this.scheduleItemRoot.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
