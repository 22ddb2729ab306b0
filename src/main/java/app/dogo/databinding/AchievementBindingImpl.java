/*
 * Concrete binding that copies an AchievementItem into the icon and title views. setAchievement
 * marks bit 0 dirty and schedules a rebind, and invalidateAll marks bit 1. executeBindings takes
 * and clears the flags under the object lock, then calls both adapters when either bit is set. The
 * item is read once into a local, so a setter on another thread cannot swap it halfway through a
 * pass.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import achievement.AchievementBindings;
import app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem;

public class AchievementBindingImpl extends AchievementBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    // bit 0: achievement, bit 1: initial binding
    private long mDirtyFlags;

    public AchievementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 for the root layout, 1 for the icon and 2 for the title. All three are
        // found by binding tag, since no id map is given.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AchievementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // All bits are set, so the binding counts as pending until invalidateAll narrows this to
        // the initial-binding bit.
        this.mDirtyFlags = -1L;
        // The binding tags are cleared once the views have been mapped into slots.
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending achievement bit is dropped. That does no
            // harm, because executeBindings treats bit 1 the same as bit 0.
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 15 is the variable id this layout uses for the achievement. Any other id returns false,
        // so the caller can tell the value was ignored.
        if (15 == variableId) {
            setAchievement((AchievementItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAchievement(AchievementItem Achievement) {
        this.mAchievement = Achievement;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        // This only schedules the work; the views change later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AchievementItem achievement = mAchievement;

        // Example: after setAchievement the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // adapters run. After a bare invalidateAll the flags are 0x2, and the adapters run with
        // the current item, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
                AchievementBindings.bindIcon(this.iconImage, achievement);
                AchievementBindings.bindTitle(this.titleText, achievement);
        }
    }
}
