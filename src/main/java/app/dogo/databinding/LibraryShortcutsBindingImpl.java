/*
 * Binds a screen of seven included shortcut rows and a divider. Each row is a DrawableTextBinding
 * built from the same included layout, and this class fills each row with its own icon and title
 * string. The constructor maps nine views, registers every row as a contained binding and calls
 * invalidateAll, which sets bit 0x80 in mDirtyFlags. executeBindings reads and clears the flags
 * under the lock, applies icons and titles only when that bit is set, and then runs each row's own
 * bindings. Changes reported by a row set one of the bits 0x1 to 0x40.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.appcompat.content.res.AppCompatResources;
import app.dogo.resources.DrawableRes;
import app.dogo.resources.ResourceIds;
import resources.StringIds;
import app.dogo.resources.ViewIds;

public class LibraryShortcutsBindingImpl extends SelectorBinding  {

    /**
     * Describes seven includes placed under view slot 0. It lists their names, binding slots 1 to
     * 7 and layout ids, and every entry uses the same shortcut layout.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that need a reference but are not includes. Only the divider is listed, and it
     * goes to slot 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine slots: 0 for the root, 1 to 7 for the included rows and 8 for the
        // divider. This count matches the 9 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[]{"layout_library_shortcut", "layout_library_shortcut", "layout_library_shortcut", "layout_library_shortcut", "layout_library_shortcut", "layout_library_shortcut", "layout_library_shortcut"},
                new int[]{1, 2, 3, 4, 5, 6, 7},
                new int[]{ResourceIds.layout_library_shortcut,
                        ResourceIds.layout_library_shortcut,
                        ResourceIds.layout_library_shortcut,
                        ResourceIds.layout_library_shortcut,
                        ResourceIds.layout_library_shortcut,
                        ResourceIds.layout_library_shortcut,
                        ResourceIds.layout_library_shortcut});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.divider, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;

    public LibraryShortcutsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns a nine-element array filled according to
        // sIncludes and sViewsWithIds. The private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LibraryShortcutsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local fields, one per included row, which is why onFieldChange
        // handles ids 0 to 6. The divider in slot 8 is passed sixth, ahead of slots 6 and 7, to
        // match the parent constructor's parameter types.
        super(bindingComponent, root, 7
            , (DrawableTextBinding) bindings[1]
            , (DrawableTextBinding) bindings[2]
            , (DrawableTextBinding) bindings[3]
            , (DrawableTextBinding) bindings[4]
            , (DrawableTextBinding) bindings[5]
            , (android.view.View) bindings[8]
            , (DrawableTextBinding) bindings[6]
            , (DrawableTextBinding) bindings[7]
            );
        // Each of the seven rows is registered as a contained binding, which ties its bindings to
        // this parent binding.
        setContainedBinding(this.optionFive);
        setContainedBinding(this.optionSeven);
        setContainedBinding(this.optionOne);
        setContainedBinding(this.optionFour);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root view's tag is cleared before setRootTag attaches this binding to root.
        this.mRootView.setTag(null);
        setContainedBinding(this.optionSix);
        setContainedBinding(this.optionTwo);
        setContainedBinding(this.optionThree);
        setRootTag(root);
        // Schedules the first bind, so every icon and title is applied once the pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        optionOne.invalidateAll();
        optionTwo.invalidateAll();
        optionThree.invalidateAll();
        optionFour.invalidateAll();
        optionFive.invalidateAll();
        optionSix.invalidateAll();
        optionSeven.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (optionOne.hasPendingBindings()) {
            return true;
        }
        if (optionTwo.hasPendingBindings()) {
            return true;
        }
        if (optionThree.hasPendingBindings()) {
            return true;
        }
        if (optionFour.hasPendingBindings()) {
            return true;
        }
        if (optionFive.hasPendingBindings()) {
            return true;
        }
        if (optionSix.hasPendingBindings()) {
            return true;
        }
        if (optionSeven.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        optionOne.setLifecycleOwner(lifecycleOwner);
        optionTwo.setLifecycleOwner(lifecycleOwner);
        optionThree.setLifecycleOwner(lifecycleOwner);
        optionFour.setLifecycleOwner(lifecycleOwner);
        optionFive.setLifecycleOwner(lifecycleOwner);
        optionSix.setLifecycleOwner(lifecycleOwner);
        optionSeven.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShortcut0((DrawableTextBinding) object, fieldId);
            case 1 :
                return onChangeShortcut1((DrawableTextBinding) object, fieldId);
            case 2 :
                return onChangeShortcut2((DrawableTextBinding) object, fieldId);
            case 3 :
                return onChangeShortcut3((DrawableTextBinding) object, fieldId);
            case 4 :
                return onChangeShortcut4((DrawableTextBinding) object, fieldId);
            case 5 :
                return onChangeShortcut5((DrawableTextBinding) object, fieldId);
            case 6 :
                return onChangeShortcut6((DrawableTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShortcut0(DrawableTextBinding Shortcut0, int fieldId) {
        // Only fieldId 0 sets this row's bit. For example, flags of 0x0 become 0x1 and the method
        // returns true. Any other field id leaves the flags unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeShortcut1(DrawableTextBinding Shortcut1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeShortcut2(DrawableTextBinding Shortcut2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeShortcut3(DrawableTextBinding Shortcut3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeShortcut4(DrawableTextBinding Shortcut4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeShortcut5(DrawableTextBinding Shortcut5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeShortcut6(DrawableTextBinding Shortcut6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Local field 6 sets 0x40, the highest row bit. Bit 0x80 above it is set only
                    // by invalidateAll.
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change arriving during the bind
        // therefore sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Icons and titles reload only when bit 0x80 is set. Flags of 0x80 or 0x84 run this block,
        // since 0x84 & 0x80 is 0x80, but 0x4 alone, a change in one row, skips it.
        if ((dirtyFlags & 0x80L) != 0) {
            // AppCompatResources loads the drawable from the root view's context, which includes
            // vector drawables on older platform versions.
            this.optionFive.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableRes.ic_shortcut_five));
            this.optionFive.setText(getRoot().getResources().getString(StringIds.shortcut_five_title));
            this.optionSeven.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableRes.ic_shortcut_seven));
            this.optionSeven.setText(getRoot().getResources().getString(StringIds.shortcut_seven_title));
            this.optionOne.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableRes.ic_shortcut_one));
            this.optionOne.setText(getRoot().getResources().getString(StringIds.shortcut_one_title));
            this.optionFour.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableRes.ic_shortcut_four));
            this.optionFour.setText(getRoot().getResources().getString(StringIds.shortcut_four_title));
            this.optionSix.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableRes.ic_shortcut_six));
            this.optionSix.setText(getRoot().getResources().getString(StringIds.shortcut_six_title));
            this.optionTwo.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableRes.ic_shortcut_two));
            this.optionTwo.setText(getRoot().getResources().getString(StringIds.shortcut_two_title));
            this.optionThree.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableRes.ic_shortcut_three));
            this.optionThree.setText(getRoot().getResources().getString(StringIds.shortcut_three_title));
        }
        // Each row's own bindings are flushed on every pass, whether or not the block above ran.
        executeBindingsOn(optionOne);
        executeBindingsOn(optionTwo);
        executeBindingsOn(optionThree);
        executeBindingsOn(optionFour);
        executeBindingsOn(optionFive);
        executeBindingsOn(optionSix);
        executeBindingsOn(optionSeven);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Shortcut0
        flag 1 (0x2L): Shortcut1
        flag 2 (0x4L): Shortcut2
        flag 3 (0x8L): Shortcut3
        flag 4 (0x10L): Shortcut4
        flag 5 (0x20L): Shortcut5
        flag 6 (0x40L): Shortcut6
        flag 7 (0x80L): null
    flag mapping end*/
}
