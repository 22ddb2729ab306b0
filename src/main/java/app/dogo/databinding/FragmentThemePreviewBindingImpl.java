package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

/**
 * Binds the options sheet layout. It has no variables, so its only binding work is the one-time
 * top inset padding on the root layout.
 */
public class FragmentThemePreviewBindingImpl extends FragmentThemePreviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // These views are reached by id only. Each value is the view's slot in the bindings array,
        // and slot 0 is the root, so mapBindings needs 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.titleText, 2);
        sViewsWithIds.put(ViewIds.secondOptionButton, 3);
        sViewsWithIds.put(ViewIds.thirdOptionButton, 4);
        sViewsWithIds.put(ViewIds.fourthOptionButton, 5);
        sViewsWithIds.put(ViewIds.fifthOptionButton, 6);
        sViewsWithIds.put(ViewIds.firstOptionButton, 7);
        sViewsWithIds.put(ViewIds.optionSwitch, 8);
        sViewsWithIds.put(ViewIds.optionChip, 9);
        sViewsWithIds.put(ViewIds.progressIndicator, 10);
        sViewsWithIds.put(ViewIds.bottomButton, 11);
    }

    public FragmentThemePreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x1 is the only dirty bit this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and reset under the same lock, so a bit set while binding runs is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This runs only after invalidateAll, because no setter sets bit 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewExtensions.setTopInsetPadding(this.mRootLayout, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private FragmentThemePreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (MaterialButton) bindings[3]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (Chip) bindings[9]
            , (LinearProgressIndicator) bindings[10]
            , (MaterialSwitch) bindings[8]
            , (TextView) bindings[2]
            , (Button) bindings[11]
            , (MaterialToolbar) bindings[1]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        // This clears the binding tag that mapBindings used to find the root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Marking everything dirty lets the first pass apply the inset padding.
        invalidateAll();
    }

}
