package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

/**
 * Toolbar layout with no layout variables. The only binding applies top inset padding to the root.
 */
public class ToolbarFrameBindingImpl extends ToolbarFrameBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // All five toolbar views are found by id rather than by tag, so the constructor clears
        // only the root's tag.
        viewIdsMap.put(ViewIds.toolbar, 1);
        viewIdsMap.put(ViewIds.subtitle_text, 2);
        viewIdsMap.put(ViewIds.title_text, 3);
        viewIdsMap.put(ViewIds.icon_image, 4);
        viewIdsMap.put(ViewIds.frame_container, 5);
    }

    // dirty flag
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    public ToolbarFrameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, bindingIncludes, viewIdsMap));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and only invalidateAll sets it. The padding is therefore
                // applied on the first pass and again after each later invalidateAll.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            ViewExtensions.setTopInsetPadding(this.rootLayout, null);
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    private ToolbarFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on viewIdsMap slots: 5 is the frame, 3 the title, 4 the icon, 2 the
        // subtitle and 1 the toolbar.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (MaterialToolbar) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

}
