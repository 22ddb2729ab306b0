package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TrialDurationBindings;
import a6.ViewBindingAdapters;
import a6.ViewExtensions;
import app.dogo.com.dogo_android.enums.TrialDuration;
import app.dogo.resources.ViewIds;
import streak.StreakGoalAdapter;
import streak.StreakGoalViewModel;

/**
 * Binds the streak goal screen. A view model and a goal-selection listener go in; the trial text,
 * the continue button state and the goal list adapter come out.
 */
public class FragmentStreakGoalSelectBindingImpl extends StreakGoalBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.streak_goal_image, 4);
        viewIdMap.put(ViewIds.streak_goal_text, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Dirty bits: 0x1 and 0x2 mark changes reported on observed fields 0 and 1, 0x4 marks details,
     * 0x8 marks viewModel and 0x10 marks a full rebind. The field starts with every bit set, so no
     * block is skipped before the first pass.
     */
    private long pendingFlags = -1L;

    @Override
    public void setViewModel(@Nullable StreakGoalViewModel viewModel) {
        // The value is stored before the bit is raised, so a pass that sees the bit reads the new
        // value.
        this.viewModel = viewModel;
        synchronized (this) {
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setDetails(@Nullable StreakGoalAdapter.OnGoalSelectedListener details) {
        this.details = details;
        synchronized (this) {
            pendingFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public FragmentStreakGoalSelectBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six binding slots. Slots 4 and 5 come from the id map and the rest come from
        // view tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private FragmentStreakGoalSelectBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root
            , @NonNull Object[] bindings) {
        // Two observed fields, matching slots 0 and 1 registered in executeBindings().
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (ImageView) bindings[4]
                , (Button) bindings[3]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[5]
        );
        // Views found by tag have their tags cleared. The image and streak text (slots 4 and 5)
        // were found by id, so they keep theirs.
        this.trialDurationText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.continueButton.setTag(null);
        this.goalList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x10 is in every mask in executeBindings(), so it alone makes every
            // block run.
            pendingFlags = 0x10L;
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
        if (6 == variableId) {
            setDetails((StreakGoalAdapter.OnGoalSelectedListener) variable);
        }
        else if (70 == variableId) {
            setViewModel((StreakGoalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onStateChanged((MutableLiveData<TrialDuration>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(LiveData<Boolean> LiveDataLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateChanged(MutableLiveData<TrialDuration> LiveDataState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take a snapshot and clear it under the lock. A change that arrives mid-pass then
            // raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        boolean modelLoadingGetValue = false;
        TrialDuration fieldGetValue = null;
        LiveData fieldCanContinue = null;
        LiveData fieldGoal = null;
        StreakGoalViewModel modelViewModel = viewModel;
        StreakGoalAdapter.OnGoalSelectedListener details = this.details;

        // 0x1b is the union of the two read masks below. A details-only change (0x4) skips both
        // reads.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.canContinue
                    fieldCanContinue = (modelViewModel != null) ? modelViewModel.getCanContinue() : null;
                    // Re-registered on every pass so a replaced view model's source takes over
                    // slot 0. A null view model passes null here.
                    updateLiveDataRegistration(0, fieldCanContinue);
            }
            if((dirtyFlags & 0x1aL) != 0){

                    if (modelViewModel != null) {
                        // read viewModel.goal
                        fieldGoal = modelViewModel.getGoal();
                    }
                    else {
                        fieldGoal = null;
                    }


                    // Example: setViewModel raises 0x8. Since 0x8 & 0x1a = 0x8, the goal is
                    // re-read and re-registered. Since 0x8 & 0x14 = 0, the adapter is left alone.
                    updateLiveDataRegistration(1, fieldGoal);

                    if (fieldGoal != null) {
                        // read viewModel.goal.getValue()
                        fieldGetValue = (TrialDuration) fieldGoal.getValue();
                    }
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canContinue.getValue())
                modelLoadingGetValue = ViewDataBinding.safeUnbox(fieldCanContinue != null ? (Boolean) fieldCanContinue.getValue() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TrialDurationBindings.setTrialDurationText(this.trialDurationText, fieldGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on a full rebind (0x10), not on ordinary variable changes.
            ViewExtensions.setInsetPaddingListener(this.rootLayout, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.continueButton.setEnabled(modelLoadingGetValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Runs only for a details change or a full rebind, so view model changes never rebuild
            // the adapter.
            ViewBindingAdapters.setEnumListAdapter(this.goalList, details);
        }
    }
}
