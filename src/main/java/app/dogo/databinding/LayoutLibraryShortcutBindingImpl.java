package app.dogo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dogo.resources.ViewIds;

/**
 * Binds an optional icon and a label text. Dirty bits: 0x1 icon, 0x2 text, 0x4 full rebind.
 */
public class LayoutLibraryShortcutBindingImpl extends DrawableTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The divider and trailing icon have no binding expression and are found by id in slots 3
        // and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider, 3);
        sViewsWithIds.put(ViewIds.trailing_icon, 4);
    }


    public LayoutLibraryShortcutBindingImpl(DataBindingComponent component, View root) {
        // Five slots: root 0, arrow icon 1, label 2, divider 3, trailing icon 4.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutLibraryShortcutBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // No observable fields, so the count is 0 and onFieldChange never reports a change.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (View) bindings[3]
        );
        this.labelText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowIcon.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in both masks in executeBindings, so a full rebind sets the text
                // and the icon.
                mDirtyFlags = 0x4L;
        }
        super.requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 24 and 60 match the ids the setters pass to notifyPropertyChanged. Any other id
            // returns false.
            if (24 == variableId) {
                setIcon((Drawable) variable);
            }
            else if (60 == variableId) {
                setText((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setIcon(Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field icon
        Drawable icon = this.icon;
        // field text
        String text = this.text;

        // 0x6 is text or full rebind, so changing only the icon leaves the label untouched.
        if ((dirtyFlags & 0x6L) != 0L) {
                TextViewBindingAdapter.setText(this.labelText, text);
        }
        // 0x5 is icon or full rebind. A null icon is passed through as it stands.
        if ((dirtyFlags & 0x5L) != 0L) {
                ImageViewBindingAdapter.setImageDrawable(this.arrowIcon, icon);
        }
    }
}
