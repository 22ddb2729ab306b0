package app.dogo.databinding;

import android.view.View;

import app.dogo.com.dogo_android.repository.domain.WorkoutSession;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;

import a6.ViewExtensions;

import bindings.PlaybackBindings;

/**
 * Binds a click listener and a view model into the pager. Flag bits: 0x1 setSessionItem, 0x2
 * setSession, 0x4 full rebind. No fields are observed.
 */
public class FragmentTodaysWorkoutBindingImpl extends DailyWorkoutSessionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views 4 to 8 are resolved by id only. Together with the root, container, pager and
        // clicker button they fill 9 slots.
        sViewsWithIds.put(ViewIds.guideline, 4);
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.segmentedProgress, 6);
        sViewsWithIds.put(ViewIds.overlayView, 7);
        sViewsWithIds.put(ViewIds.dividerView, 8);
    }
    // runtime
    private long dirtyFlags = -1L;

    public FragmentTodaysWorkoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit included in mask 0x7.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        switch (variableId) {
            case 39:
                setSessionItem((app.dogo.com.dogo_android.dailyworkout.session.TrickPagerAdapter.ClickListener) object);
                break;
            case 70:
                setSession((app.dogo.com.dogo_android.dailyworkout.session.DailyWorkoutSessionViewModel) object);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setSessionItem(app.dogo.com.dogo_android.dailyworkout.session.TrickPagerAdapter.ClickListener SessionItem) {
        // The listener is stored in mSessionItem, and executeBindings reads it back from there.
        this.mSessionItem = SessionItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setSession(app.dogo.com.dogo_android.dailyworkout.session.DailyWorkoutSessionViewModel Session) {
        this.mSession = Session;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.dogo.com.dogo_android.dailyworkout.session.TrickPagerAdapter.ClickListener sessionItem = this.mSessionItem;
        app.dogo.com.dogo_android.dailyworkout.session.DailyWorkoutSessionViewModel session = this.mSession;
        WorkoutSession workoutSession = null;
        // getSession is read once per pass and not observed. A new session inside the same view
        // model appears only after setSession or invalidateAll.
        if ((dirtyFlags & 0x7L) != 0) {
            workoutSession = ((session != null) ? session.getSession() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Done only on a full rebind: the clicker button is wired to advance the pager, and
            // top inset padding is applied to the container.
            ViewExtensions.setNextPageOnClick(this.mClickerButton, this.mViewPager);
            ViewExtensions.setTopInsetPadding(this.mContainer, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The session may be null when no view model is set. The progress bar is passed along
            // with the pager and listener.
            PlaybackBindings.bindWorkoutSession(this.mViewPager, workoutSession, sessionItem, this.mProgressBar);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private FragmentTodaysWorkoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means this binding has no observable local fields.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (app.dogo.com.dogo_android.view.dailytraining.ClickerSoundMaterialButton) bindings[3]
                , (app.dogo.com.dogo_android.util.ViewPagerCustomDuration) bindings[2]
                , (android.view.View) bindings[8]
                , (app.dogo.com.dogo_android.util.customview.SegmentedProgressBar) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (android.widget.FrameLayout) bindings[1]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
                , (android.view.View) bindings[7]
        );
        this.mRootLayout.setTag(null);
        this.mClickerButton.setTag(null);
        this.mViewPager.setTag(null);
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
