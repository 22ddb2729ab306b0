/*
 * Drives the visibility of three views from three boxed Integer variables: endIconRes sets
 * rootLayout, tintRes sets statusIcon and startIconRes sets badgeLayout. Each setter stores its
 * value under a setter name that differs from the field, ORs in its own dirty bit and requests a
 * rebind. executeBindings swaps the bits out under a lock, turns null into 0 and applies only the
 * visibilities whose bit, or the full-rebind bit, is set. A full rebind also clears the frame's
 * state list animator.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;

public class StatusIconBinding extends IconCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is the status badge icon, found only by id. It goes to the superclass and is not
        // tagged or bound here.
        sViewsWithIds.put(ViewIds.status_badge_icon, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.ImageView statusIcon;
    // bit set of pending rebinds, all bits set until the first binding
    private long mDirtyFlags = -1L;

    public StatusIconBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are 0 for the root FrameLayout, 1 for statusIcon, 2 for badgeLayout, 3
        // for rootLayout and 4 for the badge icon. The constructor's casts and super arguments
        // depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StatusIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.badgeLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full rebind, while 0x1, 0x2 and 0x4 belong to endIconRes, tintRes
                // and startIconRes. After this call, each of the three visibilities and the
                // animator step run on the first pass.
                mDirtyFlags = 0x8L;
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
        // Ids 71 to 73 map to the three setters. Any other id returns false, and a value that is
        // not an Integer fails the cast.
        if (71 == variableId) {
            setIconVisibility((Integer) variable);
        }
        else if (72 == variableId) {
            setIconAlpha((Integer) variable);
        }
        else if (73 == variableId) {
            setIconState((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIconVisibility(@Nullable Integer IconVisibility) {
        // The value lands in endIconRes, which executeBindings uses as the visibility of
        // rootLayout.
        this.endIconRes = IconVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public void setIconAlpha(@Nullable Integer IconAlpha) {
        // The value lands in tintRes, which becomes the visibility of statusIcon.
        this.tintRes = IconAlpha;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setIconState(@Nullable Integer IconState) {
        // The value lands in startIconRes, which becomes the visibility of badgeLayout.
        this.startIconRes = IconState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer endIconRes = this.endIconRes;
        boolean endIconResJavaLangObjectNull = false;
        int endIconResEndIconResInt0 = 0;
        java.lang.Integer tintRes = this.tintRes;
        boolean tintResJavaLangObjectNull = false;
        int tintEndIconResColorImageViewInt1 = 0;
        java.lang.Integer startIconRes = this.startIconRes;
        boolean startIconResJavaLangObjectNull = false;
        int startIconResBadgeLayoutVisibilityInt2 = 0;

        // Each mask joins one variable bit with the full-rebind bit: 0x9 is 0x1|0x8, 0xa is
        // 0x2|0x8 and 0xc is 0x4|0x8. A view is updated only when its own variable changed or
        // everything is being rebound.
        if ((dirtyFlags & 0x9L) != 0) {



                    // read endIconRes == null
                    endIconResJavaLangObjectNull = (endIconRes) == (null);
                if((dirtyFlags & 0x9L) != 0) {
                    if(endIconResJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                    // read tintRes == null
                    tintResJavaLangObjectNull = (tintRes) == (null);
                if((dirtyFlags & 0xaL) != 0) {
                    if(tintResJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                    // read startIconRes == null
                    startIconResJavaLangObjectNull = (startIconRes) == (null);
                if((dirtyFlags & 0xcL) != 0) {
                    if(startIconResJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {
                // read startIconRes == null ? 0 : startIconRes
                startIconResBadgeLayoutVisibilityInt2 = ((startIconResJavaLangObjectNull) ? (0) : (startIconRes));
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // read tintRes == null ? 0 : tintRes
                tintEndIconResColorImageViewInt1 = ((tintResJavaLangObjectNull) ? (0) : (tintRes));
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // read endIconRes == null ? 0 : endIconRes
                endIconResEndIconResInt0 = ((endIconResJavaLangObjectNull) ? (0) : (endIconRes));
        }

        if ((dirtyFlags & 0xcL) != 0) {

            this.badgeLayout.setVisibility(startIconResBadgeLayoutVisibilityInt2);
        }
        // Only the full-rebind bit 0x8 reaches this step, so the animator is cleared on the first
        // pass and after invalidateAll, but not when a single variable changes.
        if ((dirtyFlags & 0x8L) != 0) {
            // setStateListAnimator exists only from API 21, so older devices skip it.
            if(getBuildSdkInt() >= 21) {

                this.frameLayout.setStateListAnimator(null);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.statusIcon.setVisibility(tintEndIconResColorImageViewInt1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // endIconRes, set through setIconVisibility, controls the whole rootLayout, so a
            // nonzero value such as 8 hides everything inside it.
            this.rootLayout.setVisibility(endIconResEndIconResInt0);
        }
    }
}
