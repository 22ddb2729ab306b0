package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Two labels. The first shows the title, or the subtitle dimmed when the title is null or empty.
 * The second shows the value given to setFooter.
 */
public class LayoutProfileDataRowBindingImpl extends TitleSubtitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 1 subtitle, 2 footer, 4 title, 8 full invalidate. 16 and 32 record a non-null or
     * null title; 64–512 record the empty or non-empty branch.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public LayoutProfileDataRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutProfileDataRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[1]);
        this.firstLabel.setTag((Object)null);
        this.secondLabel.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so field changes never trigger a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids: 22 subtitle, 31 footer, 15 title. Any other id returns false.
        if (22 == variableId) {
            this.setSubtitle((String)variable);
        } else if (31 == variableId) {
            this.setFooter((String)variable);
        } else {
            if (15 != variableId) {
                return false;
            }

            this.setTitle((String)variable);
        }

        return true;
    }

    @Override
    public void setTitle(String title) {
        this.titleText = title;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.footerText = subtitle;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setFooter(String footer) {
        this.subtitleText = footer;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String subtitle = this.footerText;
        String footer = this.subtitleText;
        String titleText = this.titleText;
        String firstText = null;
        float fontSizeFloat = 0.0F;
        // Mask 13 (subtitle, title, invalidate) covers every input of the first label.
        long dirtyFlags2 = dirtyFlags & 13L;
        int titleTextNull = 0;
        if (dirtyFlags2 != 0L) {
            titleTextNull = titleText == null ? 1 : 0;
            if (dirtyFlags2 != 0L) {
                if (titleTextNull != 0) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
        }

        boolean titleTextEmpty = false;

        // isEmpty is called only when the title is known to be non-null.
        if ((dirtyFlags & 16L) != 0L && titleText != null) {
            titleTextEmpty = titleText.isEmpty();
        }

        if ((dirtyFlags & 13L) != 0L) {
            // A null title is treated the same as an empty one.
            titleTextEmpty = titleTextNull != 0 ? true : titleTextEmpty;
            if ((dirtyFlags & 12L) != 0L) {
                dirtyFlags |= titleTextEmpty ? 128L : 64L;
            }
            if ((dirtyFlags & 13L) != 0L) {
                dirtyFlags |= titleTextEmpty ? 512L : 256L;
            }
            if ((dirtyFlags & 12L) != 0L) {
                // The first label gets alpha 0.3 without a title and 1.0 with one. The subtitle
                // has no effect on this, so only mask 12 (title or invalidate) recomputes it.
                fontSizeFloat = titleTextEmpty ? 0.3F : 1.0F;
            }
        }
        long dirtyFlags4 = dirtyFlags & 13L;

        // without a title the first label falls back to the subtitle
        if (dirtyFlags4 != 0L) {
            firstText = titleTextEmpty ? subtitle : titleText;
        }

        // setAlpha exists from API 11; older builds skip the dimming.
        if ((dirtyFlags & 12L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.firstLabel.setAlpha(fontSizeFloat);
        }
        if (dirtyFlags4 != 0L) {
            TextViewBindingAdapter.setText(this.firstLabel, firstText);
        }
        // Mask 10 (footer or invalidate): the second label depends only on the value stored by
        // setFooter.
        if ((dirtyFlags & 10L) != 0L) {
            TextViewBindingAdapter.setText(this.secondLabel, footer);
        }

    }
}
