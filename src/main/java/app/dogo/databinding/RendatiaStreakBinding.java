/*
 * Uses four dirty bits and tests them in masks inside executeBindings(), so a new view model, a
 * change to the achievements LiveData and a full rebind each redo only the work that depends on
 * them. The achievements value feeds the list. Group visibility and the icon resource go to the
 * group view and to the included streak-days binding held in emptyState, whose own pending
 * bindings run at the end of each pass. The lifecycle owner and invalidations are passed down to
 * that included binding as well.
 */
package app.dogo.databinding;

import android.view.View;

/**
 * Binds the rendatia streak achievement list to a RendatiaGalvaRiaViewModel. The achievements LiveData is
 * observed; group visibility and the empty-state icon are read only when the view model is set or
 * on a full rebind.
 */
public class RendatiaStreakBinding extends app.dogo.databinding.LayoutAchievementListBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots; the streak-days layout is included inside the ConstraintLayout at
        // slot 1, and its binding lands in slot 4, which becomes emptyState.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"layout_rendatia_streak_days"}, new int[]{4}, new int[]{app.dogo.resources.ResourceIds.layout_rendatia_streak_days});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.toolbar, 5);
        sViewsWithIds.put(app.dogo.resources.ViewIds.header_image, 6);
        sViewsWithIds.put(app.dogo.resources.ViewIds.header_icon, 7);
        sViewsWithIds.put(app.dogo.resources.ViewIds.title_text, 8);
        sViewsWithIds.put(app.dogo.resources.ViewIds.divider, 9);
        sViewsWithIds.put(app.dogo.resources.ViewIds.subtitle_text, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public RendatiaStreakBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RendatiaStreakBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 for the included binding and id 1 for the achievements LiveData.
        super(bindingComponent, root, 2
            , (com.google.android.material.divider.MaterialDivider) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (app.dogo.databinding.IconLabelBinding) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.list.setTag(null);
        this.group.setTag(null);
        // Makes emptyState a child binding so its rebind requests go through this one.
        setContainedBinding(this.emptyState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone reaches all three masks in executeBindings(): 0xe, 0xc and 0x8.
                mDirtyFlags = 0x8L;
        }
        // Also invalidates the included binding so a full rebind reaches it.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStreakDaysModel((app.dogo.databinding.IconLabelBinding) object, fieldId);
            case 1 :
                // Local field 1 is the achievements LiveData registered in executeBindings().
                return onChangeAchievementList((androidx.lifecycle.LiveData<java.util.List<app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStreakDaysModel(app.dogo.databinding.IconLabelBinding StreakDaysModel, int fieldId) {
        // Bit 0x1 falls outside all three masks in executeBindings(), so it only keeps
        // hasPendingBindings() true until the next pass clears it.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAchievementList(androidx.lifecycle.LiveData<java.util.List<app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem>> AchievementList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding's LiveData observers can be active.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 70 is the one notified by setViewModel; any other id returns false.
        if (70 == variableId) {
            setViewModel((app.dogo.com.dogo_android.rendatia.calendar.achievement.RendatiaGalvaRiaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.dogo.com.dogo_android.rendatia.calendar.achievement.RendatiaGalvaRiaViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches masks 0xe and 0xc but not 0x8, so a new view model rereads
            // visibility, icon and achievements, while the inset padding stays.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means changes that arrive during this pass set fresh bits
            // and trigger another pass.
            mDirtyFlags = 0;
        }
        boolean viewModelIsGroupVisible = false;
        androidx.lifecycle.LiveData<java.util.List<app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem>> viewModelAchievements = null;
        int viewModelEmptyIconRes = 0;
        app.dogo.com.dogo_android.rendatia.calendar.achievement.RendatiaGalvaRiaViewModel viewModel = this.viewModel;
        java.util.List<app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem> viewModelAchievementsGetValue = null;

        // Example: an achievements update sets 0x2. 0x2 & 0xe is nonzero, so the list is rebound,
        // but 0x2 & 0xc is zero, so group visibility and the icon are left as they were.
        if ((dirtyFlags & 0xeL) != 0) {

                if ((dirtyFlags & 0xcL) != 0) {

                        // With a null view model, visibility is passed as false and the icon
                        // resource stays 0.
                        if (viewModel != null) {
                            // read viewModel.isUnderMonthStreak
                            viewModelIsGroupVisible = viewModel.isUnderMonthStreak();
                            // the streak icon
                            viewModelEmptyIconRes = app.dogo.com.dogo_android.R.drawable.rendatia_streak;
                        }
                }

                if (viewModel != null) {
                    // read viewModel.streakAchievements
                    viewModelAchievements = viewModel.getStreakAchievements();
                }
            // Id 1 matches case 1 in onFieldChange; passing null drops any observer on a previous
            // view model's LiveData.
            updateLiveDataRegistration(1, viewModelAchievements);


                if (viewModelAchievements != null) {
                    // read viewModel.streakAchievements.getValue()
                    viewModelAchievementsGetValue = viewModelAchievements.getValue();
                }
        }
        // Inset padding is applied only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            a6.ViewExtensions.setTopInsetPadding(this.mboundView0, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when there is no view model, no LiveData or no value yet.
            achievement.AchievementBindings.setAchievements(this.list, viewModelAchievementsGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            a6.ViewExtensions.setVisibleIf(this.group, viewModelIsGroupVisible);
            // Sets a variable on the included binding; the view changes when that binding's work
            // runs below.
            this.emptyState.setIconRes(viewModelEmptyIconRes);
        }
        // Runs the included binding's pending work after this binding's own, in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(emptyState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: streakDaysModel
        0x2L: viewModel.achievements
        0x4L: viewModel
        0x8L: all bindings
    flag mapping end*/
}
