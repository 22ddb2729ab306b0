/*
 * Renders an icon resource and a day count into a three-view layout. The typed setters store a
 * value, set its dirty bit and request a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose bits are set. The constructor's call to invalidateAll makes the
 * first pass apply both views.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Shows the icon given through setIconRes in the icon view. Slots: 0 the root, 1 the icon, 2 the
 * label. Dirty bits: 0x1 icon, 0x2 full rebind, 0x4
 * streak days (shown in the label).
 */
public class IconLabelBindingImpl extends IconLabelBinding {
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor narrows
     * it.
     */
    private long mDirtyFlags = -1L;

    public IconLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private IconLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x2 falls in both masks tested in executeBindings, so both
            // views are still refreshed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No id is accepted, so values reach this binding only through the typed setters.
        return false;
    }

    @Override
    public void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setStreakDays(int streakDays) {
        this.streakDays = streakDays;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer iconRes = this.iconRes;
        // A null icon skips the call, and the view keeps whatever image it had before.
        if ((dirtyFlags & 0x3L) != 0 && iconRes != null) {
            this.iconView.setImageResource(iconRes);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Shows the count as plain decimal text, so 7 becomes "7". Flags of only 0x1, from an
            // icon change, leave the label alone.
            this.labelView.setText(String.valueOf(streakDays));
        }
    }
}
