package app.dogo.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.library.LibraryBindingAdapters;
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsCallback;
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsContent;
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsViewModel;
import app.dogo.resources.DrawableRes;
import app.dogo.resources.ViewIds;

import androidx.appcompat.content.res.AppCompatResources;
import bindings.PlaybackBindings;
import a6.ViewExtensions;

/**
 * Trick details screen. The variables are trickPresenter (id 6) and trickUiState (id 70). Local
 * field 0 holds trickUiState.showAnimation and field 1 holds trickUiState.result. The class also
 * handles clicks on the category chip.
 */
public class FragmentLibraryTrickDetailsBindingImpl extends TrickDetailsBinding implements callback.ClickHandler.Listener  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(ViewIds.trickSecondaryChip, 14);
        viewsWithIds.put(ViewIds.trickImage, 15);
        viewsWithIds.put(ViewIds.trickHeaderText, 16);
        viewsWithIds.put(ViewIds.trickTabs, 17);
        viewsWithIds.put(ViewIds.trickProgress, 18);
        viewsWithIds.put(ViewIds.trickTopBarrier, 19);
        viewsWithIds.put(ViewIds.trickBottomBarrier, 20);
        viewsWithIds.put(ViewIds.trickCenterGuideline, 21);
        viewsWithIds.put(ViewIds.trickStartGuideline, 22);
        viewsWithIds.put(ViewIds.trickEndGuideline, 23);
        viewsWithIds.put(ViewIds.trickFooterView, 24);
        viewsWithIds.put(ViewIds.trickBackgroundView, 25);
    }
    private final android.widget.TextView titleText2;
    private final android.view.View.OnClickListener clickListener;

    public FragmentLibraryTrickDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 26 slots, indices 0 to 25. Indices 0 to 13 have no entry in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26
                , includes, viewsWithIds));
    }
    private FragmentLibraryTrickDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches local field ids 0 and 1 handled in E.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Barrier) bindings[20]
            , (app.dogo.com.dogo_android.view.dailytraining.ClickerSoundMaterialButton) bindings[11]
            , (android.view.View) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.legacy.widget.Space) bindings[12]
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.chip.Chip) bindings[14]
            , (android.widget.FrameLayout) bindings[10]
            , (com.google.android.material.chip.Chip) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ProgressBar) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (android.view.View) bindings[24]
            );
        this.container.setTag(null);
        this.divider.setTag(null);
        this.clickerButton.setTag(null);
        this.spacer.setTag(null);
        this.startButton.setTag(null);
        this.chipContainer.setTag(null);
        // titleText2 at index 3 is held only in this class and is not passed to the superclass
        // constructor.
        this.titleText2 = (android.widget.TextView) bindings[3];
        this.titleText2.setTag(null);
        this.categoryChip.setTag(null);
        this.animation.setTag(null);
        this.headerLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.toolbar.setTag(null);
        this.bottomLayout.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        // Built with this class as listener and source id 1. It is assigned before invalidateAll() sets the
        // full-rebind bit, and the 0x10 block of executeBindings() puts it on categoryChip.
        clickListener = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x10 alone. Every mask in executeBindings() includes 0x10, so this pass
                // computes and applies everything.
                dirtyFlags = 0x10L;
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
        if (6 == variableId) {
            setTrickPresenter((app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsCallback) variable);
        }
        else if (70 == variableId) {
            setTrickUiState((app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrickPresenter(app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsCallback TrickPresenter) {
        this.trickPresenter = TrickPresenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setTrickUiState(app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsViewModel TrickUiState) {
        this.trickUiState = TrickUiState;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBooleanState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTrickDetailsResult((androidx.lifecycle.MutableLiveData<resource.Resource<TrickDetailsContent>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBooleanState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BooleanState, int fieldId) {
        // Only fieldId 0 marks showAnimation dirty (0x1).
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrickDetailsResult(androidx.lifecycle.MutableLiveData<resource.Resource<TrickDetailsContent>> TrickDetailsResult, int fieldId) {
        // Only fieldId 0 marks result dirty (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TrickDetailsCallback trickPresenter = this.trickPresenter;
        TrickDetailsViewModel trickUiState = this.trickUiState;
        boolean trickUiStateDividerShown = false;
        Drawable navigationIcon = null;
        int dividerVisibility = 0;
        int categoryChipVisibility = 0;
        java.lang.Long trickUiStateTrickId = null;
        java.lang.String trickContentName = null;
        TrickDetailsViewModel.Action trickUiStateUiState = null;
        int clickerVisibility = 0;
        int infoLayoutVisibility = 0;
        int animationVisibility = 0;
        resource.Resource trickDetailsResultValue = null;

        // 0x1f covers all five tracked bits, so any pending change enters the compute phase.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 = showAnimation (0x1), trickUiState (0x8) or full rebind (0x10).
            long animationDirtyFlags = dirtyFlags & 0x19L;
            if (animationDirtyFlags != 0) {
                androidx.lifecycle.LiveData trickUiStateShowAnimation = null;
                if (trickUiState != null) {
                    // read trickUiState.showAnimation
                    trickUiStateShowAnimation = trickUiState.getTrickTimerHelper().getRunning();
                }
                // Also called with null when trickUiState is null.
                updateLiveDataRegistration(0, trickUiStateShowAnimation);
                boolean showAnimation = ViewDataBinding.safeUnbox(trickUiStateShowAnimation != null ? (java.lang.Boolean) trickUiStateShowAnimation.getValue() : null);
                if (animationDirtyFlags != 0) {
                    if (showAnimation) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // GONE rather than INVISIBLE, so a hidden animation takes no layout space.
                animationVisibility = showAnimation ? View.VISIBLE : View.GONE;
            }
            // 0x18 = trickUiState or full rebind. The values below come from plain getters with no
            // S call, so they refresh only when trickUiState is set again or on a full rebind.
            long trickDirtyFlags = dirtyFlags & 0x18L;
            if (trickDirtyFlags != 0) {
                java.lang.String trickUiStateCategoryId = null;
                app.dogo.com.dogo_android.tricks.items.TrickItem trickUiStateTrick = null;
                if (trickUiState != null) {
                    trickUiStateTrickId = trickUiState.getTrickId();
                    trickUiStateCategoryId = trickUiState.getCategoryId();
                    trickUiStateDividerShown = trickUiState.isDividerShown();
                    trickUiStateTrick = trickUiState.getTrick();
                    trickUiStateUiState = trickUiState.nextAction();
                }
                if (trickDirtyFlags != 0) {
                    if (trickUiStateDividerShown) {
                            dirtyFlags |= 0x4040L;
                    }
                    else {
                            dirtyFlags |= 0x2020L;
                    }
                }
                boolean hasTrickId = trickUiStateTrickId != null;
                boolean noTrickId = trickUiStateTrickId == null;
                boolean noCategoryId = trickUiStateCategoryId == null;
                // When the divider shows, the clicker is GONE. Otherwise the divider is INVISIBLE
                // and keeps its space, so the two are never visible together.
                dividerVisibility = trickUiStateDividerShown ? View.VISIBLE : View.INVISIBLE;
                clickerVisibility = trickUiStateDividerShown ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0x18L) != 0) {
                    if (hasTrickId) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (noTrickId) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (noCategoryId) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                app.dogo.com.dogo_android.tricks.items.TrickItem.Content trickUiStateTrickContent = null;
                if (trickUiStateTrick != null) {
                    trickUiStateTrickContent = trickUiStateTrick.getContent();
                }
                Context toolbarContext;
                int navigationIconRes;
                // The icon depends on whether a trick id is present. A null trickUiState leaves
                // the id null and selects the default icon.
                if (hasTrickId) {
                    toolbarContext = this.toolbar.getContext();
                    navigationIconRes = DrawableRes.trickNavigationIcon;
                }
                else {
                    toolbarContext = this.toolbar.getContext();
                    navigationIconRes = DrawableRes.defaultNavigationIcon;
                }
                navigationIcon = AppCompatResources.getDrawable(toolbarContext, navigationIconRes);
                // infoLayout shows only when there is no trick id. categoryChip is hidden when
                // categoryId is null, which includes a null trickUiState.
                infoLayoutVisibility = noTrickId ? View.VISIBLE : View.GONE;
                categoryChipVisibility = noCategoryId ? View.GONE : View.VISIBLE;
                // A null trick or null content leaves the name null for setText.
                if (trickUiStateTrickContent != null) {
                    trickContentName = trickUiStateTrickContent.getName();
                }
            }
            // 0x1e = result (0x2), trickPresenter (0x4), trickUiState (0x8) or full rebind (0x10).
            // result is reread even when only the presenter changed, because the pager binding
            // takes both.
            if ((dirtyFlags & 0x1eL) != 0) {
                androidx.lifecycle.LiveData trickUiStateTrickDetailsResult = null;
                if (trickUiState != null) {
                    // read trickUiState.result
                    trickUiStateTrickDetailsResult = trickUiState.getResult();
                }
                // Also called with null when trickUiState is null.
                updateLiveDataRegistration(1, trickUiStateTrickDetailsResult);
                if (trickUiStateTrickDetailsResult != null) {
                    // read trickUiState.result.getValue()
                    trickDetailsResultValue = (resource.Resource) trickUiStateTrickDetailsResult.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // These views are applied together on a trickUiState change or a full rebind. A change
            // to showAnimation or result alone leaves them as they are.
            this.divider.setVisibility(dividerVisibility);
            this.clickerButton.setVisibility(clickerVisibility);
            // spacer always matches the clicker's visibility.
            this.spacer.setVisibility(clickerVisibility);
            LibraryBindingAdapters.bindStartButton(this.startButton, trickUiStateUiState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText2, trickContentName);
            this.categoryChip.setVisibility(categoryChipVisibility);
            // titleText is passed to the adapter together with headerLayout.
            LibraryBindingAdapters.bindHeaderLayout(this.headerLayout, this.titleText, trickUiStateTrickId);
            this.infoLayout.setVisibility(infoLayoutVisibility);
            this.toolbar.setNavigationIcon(navigationIcon);
            LibraryBindingAdapters.bindBottomBar(this.bottomLayout, trickUiStateDividerShown);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // 0x1a = result, trickUiState or full rebind. A presenter change alone (0x4 & 0x1a =
            // 0) does not touch the overlay.
            ViewExtensions.setVisibleOnSuccess(this.chipContainer, trickDetailsResultValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Set only on a full rebind. onClick reads trickUiState at click time, so replacing
            // trickUiState needs no new listener.
            this.categoryChip.setOnClickListener(clickListener);
            ViewExtensions.setBottomInsetPadding(this.bottomLayout, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // 0x19 is showAnimation, trickUiState or full rebind.
            this.animation.setVisibility(animationVisibility);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // Example: setTrickPresenter alone leaves 0x4, and 0x4 & 0x1e = 0x4, so the pager is
            // rebound with the current result and the new presenter.
            PlaybackBindings.bindTrickDetails(this.pager, trickDetailsResultValue, this.tabs, trickPresenter);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsViewModel trickUiState = this.trickUiState;
        if (trickUiState != null) {
            trickUiState.onCategoryClick();
        }
    }
    // bit 0 (0x1L): trickUiState.showAnimation, bit 1 (0x2L): trickUiState.result,
    // bit 2 (0x4L): trickPresenter, bit 3 (0x8L): trickUiState, bit 4 (0x10L): full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
