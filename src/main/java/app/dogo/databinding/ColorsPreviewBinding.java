/*
 * Binds a screen whose root holds a toolbar and five copies of one included list layout, and gives
 * each copy a fixed PaletteCategory on a full pass. The constructor maps the view tree into an
 * eight-slot array, hands the includes and the toolbar to the parent, and marks everything dirty.
 * executeBindings then takes the dirty bits under the lock and always forwards to each include, so
 * the includes' own pending work runs in the same pass. A change reported by an include sets only
 * a low bit, which never re-runs the palette assignment but still makes hasPendingBindings report
 * work.
 */
package app.dogo.databinding;

import android.view.View;

import a6.ViewExtensions;
import ui.palette.PaletteCategory;
import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;

public class ColorsPreviewBinding extends ToolbarTabsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView2;
    // One bit per observed include, the highest bit forces the first full binding pass
    private long mDirtyFlags = -1L;

    static {
        // The array size 8 covers slots 0 to 7. Slot 1, the inner LinearLayout, hosts five
        // includes of the same list layout, and they fill slots 2 to 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            1,
            new String[]{
                "layout_colors_preview_type_list",
                "layout_colors_preview_type_list",
                "layout_colors_preview_type_list",
                "layout_colors_preview_type_list",
                "layout_colors_preview_type_list"
            }, new int[]{2, 3, 4, 5, 6}, new int[]{ResourceIds.layoutColorsPreviewTypeList, ResourceIds.layoutColorsPreviewTypeList, ResourceIds.layoutColorsPreviewTypeList, ResourceIds.layoutColorsPreviewTypeList, ResourceIds.layoutColorsPreviewTypeList}
        );
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is found by view id and lands in slot 7, the last slot.
        sViewsWithIds.put(ViewIds.toolbar, 7);
    }

    public ColorsPreviewBinding(
        androidx.databinding.DataBindingComponent bindingComponent, View root
    ) {
        // mapBindings walks root once and returns the 8-slot array that the private constructor
        // unpacks.
        this(
            bindingComponent,
            root,
            androidx.databinding.ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                8,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private ColorsPreviewBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // The 5 is the number of local field ids this binding handles, matching cases 0 to 4 in
        // onFieldChange. The includes are passed in slot order 5, 6, 2, 3, 4, so the parent's
        // parameter order, not slot order, decides which field holds which include.
        super(
            bindingComponent,
            root,
            5,
            (RecyclerTextBinding) bindings[5],
            (RecyclerTextBinding) bindings[6],
            (RecyclerTextBinding) bindings[2],
            (RecyclerTextBinding) bindings[3],
            (RecyclerTextBinding) bindings[4],
            (com.google.android.material.appbar.MaterialToolbar) bindings[7]
        );
        // Each include is marked as contained in this binding, so it is handled as its child.
        setContainedBinding(this.navHome);
        setContainedBinding(this.navProgress);
        this.mboundView1 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views are mapped, since they were only needed to find them.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[1];
        this.mboundView2.setTag(null);
        setContainedBinding(this.navTricks);
        setContainedBinding(this.navProfile);
        setContainedBinding(this.navMore);
        setRootTag(root);
        // invalidateAll comes last, so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, the bit executeBindings tests before it assigns palettes and insets. The
            // assignment replaces any lower bits rather than adding to them.
            mDirtyFlags = 32;
        }
        // Each include is invalidated too, so its next executeBindings does a full pass of its
        // own.
        this.navTricks.invalidateAll();
        this.navProfile.invalidateAll();
        this.navMore.invalidateAll();
        this.navHome.invalidateAll();
        this.navProgress.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        // Local field ids 0 to 4 each map to one onChange method and one dirty bit. Any other id
        // is ignored and reports no change.
        switch (localFieldId) {
            case 0:
                return onChange0((RecyclerTextBinding) object, fieldId);
            case 1:
                return onChange1((RecyclerTextBinding) object, fieldId);
            case 2:
                return onChange2((RecyclerTextBinding) object, fieldId);
            case 3:
                return onChange3((RecyclerTextBinding) object, fieldId);
            case 4:
                return onChange4((RecyclerTextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChange0(RecyclerTextBinding binding, int fieldId) {
        // Only fieldId 0 sets a bit. For example, onChange2 ORs in 4, which leaves 0x20 clear, so
        // the palette block is not re-run.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChange1(RecyclerTextBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChange2(RecyclerTextBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChange3(RecyclerTextBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChange4(RecyclerTextBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a change arriving during the pass
        // is kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation reaches this block. With flags of 4 from onChange2 it is
        // skipped and only the include passes below run.
        if ((dirtyFlags & 0x20L) != 0) {

            this.navHome.setViewModel(PaletteCategory.BLACK_GRAYSCALE);

            this.navProgress.setViewModel(PaletteCategory.GREENS);
            ViewExtensions.setTopInsetPadding(this.mboundView1, null);

            this.navTricks.setViewModel(PaletteCategory.PRIMARY);

            this.navProfile.setViewModel(PaletteCategory.SECONDARY);

            this.navMore.setViewModel(PaletteCategory.SPECIALTY);
        }
        // These run whatever the flags are, so each include flushes its own pending bindings
        // within this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.navTricks);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.navProfile);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.navMore);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.navHome);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.navProgress);
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first, under the lock, then each include in turn,
        // stopping at the first one with pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.navTricks.hasPendingBindings()) {
            return true;
        }
        if (this.navProfile.hasPendingBindings()) {
            return true;
        }
        if (this.navMore.hasPendingBindings()) {
            return true;
        }
        if (this.navHome.hasPendingBindings()) {
            return true;
        }
        if (this.navProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
