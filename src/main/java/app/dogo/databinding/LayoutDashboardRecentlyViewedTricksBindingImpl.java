package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.progress.ProgressHandler;
import app.dogo.com.dogo_android.repository.domain.MyTricksSection;
import bindings.PlaybackBindings;

/**
 * Binds a tricks section and a progress handler onto one list. No fields are observed.
 */
public class LayoutDashboardRecentlyViewedTricksBindingImpl extends RecentlyViewedTricksBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 is section, 0x2 is progress and 0x4 is a full rebind. The field starts with every
     * bit set.
     */
    private long pendingFlags = -1L;

    @Override
    public void setSection(@Nullable MyTricksSection section) {
        this.section = section;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setProgress(@Nullable ProgressHandler progress) {
        this.progress = progress;
        synchronized (this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public LayoutDashboardRecentlyViewedTricksBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There is no id map, so both slots (the root and the list) are found by view tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private LayoutDashboardRecentlyViewedTricksBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root
            , @NonNull Object[] bindings) {
        // Zero observed fields, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tricksList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setSection((MyTricksSection) variable);
        }
        else if (6 == variableId) {
            setProgress((ProgressHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        boolean sectionGetShowLockIcon = false;
        MyTricksSection section = this.section;
        ProgressHandler progress = this.progress;

                // read section.showLockIcon
                sectionGetShowLockIcon = ((dirtyFlags & 0x7L) != 0 && section != null) ? section.getShowLockIcon() : false;
        // 0x7 covers every bit. Any setter or full rebind re-runs bindMyTricks with all current
        // values, including a null progress.
        if ((dirtyFlags & 0x7L) != 0) {

            PlaybackBindings.bindMyTricks(this.tricksList, section, sectionGetShowLockIcon, progress);
        }
    }
}
