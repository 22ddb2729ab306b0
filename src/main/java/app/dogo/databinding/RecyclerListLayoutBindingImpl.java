package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import recycler.RecyclerAdapter;
import app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem;
import app.dogo.com.dogo_android.rendatia.calendar.achievement.RendatiaGalvaRiaItem;
import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;
import a6.ViewExtensions;
import achievement.AchievementBindings;

/**
 * Achievements list plus an included streak layout, both fed from the adapter variable's
 * state (RendatiaGalvaRiaItem).
 */
public class RecyclerListLayoutBindingImpl extends RecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots. The included streak layout sits at index 2, inside the root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_rendatia_streak_days"}, new int[]{2},
                new int[]{ResourceIds.layout_rendatia_streak_days});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.title_text, 4);
        sViewsWithIds.put(ViewIds.subtitle_text, 5);
        sViewsWithIds.put(ViewIds.action_button, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public RecyclerListLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,
                root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RecyclerListLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        // One local field: the included layout, observed as id 0 through onChangeStreak.
        super(bindingComponent, root, 1, (Button) bindings[6], (TextView) bindings[4],
                (RecyclerView) bindings[1], (IconLabelBinding) bindings[2],
                (TextView) bindings[5], (MaterialToolbar) bindings[3]);
        mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Registers the included binding as a child so its changes reach onFieldChange.
        setContainedBinding(this.emptyState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit and 0x2 marks a new adapter.
            mDirtyFlags = 4L;
        }
        // A full invalidation also forces the included layout to rebind.
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding too.
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (70 == variableId) {
            setAdapter((RecyclerAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable RecyclerAdapter Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData in the included layout is observed against the same lifecycle.
        this.emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStreak(
                        (IconLabelBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStreak(IconLabelBinding streak, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final RecyclerAdapter adapter = this.adapter;
        List<AchievementItem> adapterAchievements = null;
        RendatiaGalvaRiaItem adapterData = null;
        int adapterStreakDays = 0;

        // 0x6 = 0x4|0x2, so this runs on a full rebind or a new adapter. A null adapter or state
        // yields a null list and 0 streak days.
        if ((dirtyFlags & 0x6L) != 0) {

            if (adapter != null) {
                adapterData = adapter.getState();
            }


            if (adapterData != null) {
                adapterAchievements = adapterData.getRendatiaStreakAchievements();
                adapterStreakDays = adapterData.getCurrentStreak();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Top inset padding is applied only on a full rebind.
            ViewExtensions.setTopInsetPadding(this.rootLayout, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            AchievementBindings.setAchievements(this.recyclerView, adapterAchievements);
            this.emptyState.setStreakDays(adapterStreakDays);
        }
        // Runs last so the included layout binds the streak days set just above within this same
        // pass.
        executeBindingsOn(this.emptyState);
    }
}
