/*
 * Binds a daily-training layout to a LibraryTabViewModel: trick name, category, favorite state and
 * support-article link are read from the view model, and elapsed seconds and an over-limit flag
 * are observed through LiveData on its trick timer helper. A long bit mask records what changed:
 * 0x1 for elapsed seconds, 0x2 for over-limit, 0x4 for a new view model and 0x8 for a full
 * invalidation. Setters and LiveData callbacks set bits and request a rebind, and executeBindings
 * later takes the mask and refreshes only the view groups whose bits are set. Clicks on the second
 * chip come back through ClickHandler into _internalCallbackOnClick, which forwards them to the
 * view model.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dogo.com.dogo_android.util.TrickTimerViewModel;
import a6.ViewExtensions;
import librarytab.LibraryTabViewModel;
import callback.ClickHandler;
import app.dogo.resources.ViewIds;

public class DailyTrainingBinding2 extends DailyTrainingBinding implements ClickHandler.Listener {

    /**
     * No included layouts exist, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids that carry no binding tag to their fixed slots 13 to 24 in the bindings array;
     * slots 0 to 12 are filled from tagged views in the layout.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.toolbar, 13);
        viewsWithIds.put(ViewIds.topBar, 14);
        viewsWithIds.put(ViewIds.statusChip, 15);
        viewsWithIds.put(ViewIds.actionButton, 16);
        viewsWithIds.put(ViewIds.middleGuideline, 17);
        viewsWithIds.put(ViewIds.barrierTop, 18);
        viewsWithIds.put(ViewIds.barrierBottom, 19);
        viewsWithIds.put(ViewIds.guidelineStart, 20);
        viewsWithIds.put(ViewIds.guidelineEnd, 21);
        viewsWithIds.put(ViewIds.guidelineBottom, 22);
        viewsWithIds.put(ViewIds.overlayView, 23);
        viewsWithIds.put(ViewIds.separatorView, 24);
    }

    // views
    private final TextView descriptionText;
    /**
     * One listener shared by every click that routes into _internalCallbackOnClick; it is attached
     * in executeBindings only during a full invalidation pass.
     */
    private final View.OnClickListener clickListener;


    public DailyTrainingBinding2(DataBindingComponent bindingComponent, View root) {
        // The array size of 25 must cover the highest slot index used below, 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includedLayouts,
                viewsWithIds));
    }

    private DailyTrainingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable fields this binding may register, matching local field
        // ids 0 and 1 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (app.dogo.com.dogo_android.util.customview.ArcProgressBar) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[12]
                , (androidx.constraintlayout.widget.Barrier) bindings[18]
                , (androidx.constraintlayout.widget.Guideline) bindings[20]
                , (androidx.constraintlayout.widget.Barrier) bindings[19]
                , (app.dogo.com.dogo_android.view.dailytraining.ClickerSoundMaterialButton) bindings[10]
                , (android.view.View) bindings[24]
                , (androidx.constraintlayout.widget.Guideline) bindings[21]
                , (androidx.constraintlayout.widget.Guideline) bindings[22]
                , (androidx.legacy.widget.Space) bindings[11]
                , (android.widget.Button) bindings[16]
                , (android.widget.Button) bindings[9]
                , (com.google.android.material.chip.Chip) bindings[15]
                , (com.google.android.material.chip.Chip) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[17]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[13]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[23]
        );
        // The tags that marked views for mapBindings are cleared once the views are resolved, so
        // they no longer hold binding markers.
        this.progressBar.setTag(null);
        this.contentLayout.setTag(null);
        this.divider.setTag(null);
        this.clickerButton.setTag(null);
        this.spacer.setTag(null);
        this.secondaryButton.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.chipTwo.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.counterText.setTag(null);
        this.footerLayout.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Starts with only the 0x8 bit, so the first executeBindings refreshes every group and
        // attaches the click listener. This replaces the all-ones initial value of the field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, dropping finer bits because 0x8 alone already selects
            // every group in executeBindings.
            dirtyFlags = 0x8L;
        }
        requestRebind();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTimerValue((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 1:
                return onChangeBooleanFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimerValue(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelTrickTimerHelperElapsedSeconds, int fieldId) {
        // Only fieldId 0, the whole LiveData value, marks the timer group dirty; other field ids
        // return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTrickTimerHelperOverLimit, int fieldId) {
        // Sets 0x2, which selects only the over-limit group through the 0xe mask.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 70 is the only id this binding accepts; any other returns false so the
        // caller knows it was not handled.
        if (70 == variableId) {
            setViewModel((LibraryTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LibraryTabViewModel ViewModel) {
        // Bit 0x4 falls in the 0xc, 0xd and 0xe masks, so a new view model refreshes everything
        // except the click listener wiring.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The view model is read at click time, not when the listener was made, so a later
        // setViewModel takes effect; a null view model makes the click do nothing.
        LibraryTabViewModel viewModel = DailyTrainingBinding2.this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openSupportArticle();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and clearing it under the lock means bits set by a LiveData change
        // during this pass survive and cause another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Long> viewModelTrickTimerHelperElapsedSeconds = null;
        java.lang.Long viewModelTrickTimerHelperElapsedSecondsGetValue = null;
        long viewModelTrickTimerHelperTotalSeconds = 0L;
        java.lang.String stringValueOfViewModelTrickCategoryViewModelTrickCategory = null;
        int viewModelTrickFavoriteViewModelTrickFavoriteVISIBLEViewModelTrickFavoriteINVISIBLE = 0;
        int viewModelTrickFavoriteViewModelTrickFavoriteVISIBLE = 0;
        boolean viewModelSupportArticleUrlNull = false;
        androidx.lifecycle.LiveData<Boolean> viewModelTrickTimerHelperOverLimit = null;
        int viewModelSupportArticleUrlNullVISIBLEViewModelSupportArticleUrlNullGONE = 0;
        java.lang.Boolean viewModelTrickTimerHelperOverLimitGetValue = null;
        boolean viewModelTrickFavorite = false;
        java.lang.String viewModelTrickName = null;
        java.lang.String viewModelSupportArticleUrl = null;
        // When the view model is null, every value below keeps its default: name and category
        // null, favorite false, URL null, elapsed null and total 0.
        LibraryTabViewModel viewModel = DailyTrainingBinding2.this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc is the view model bit or the full-invalidation bit; only then are the plain,
            // non-observed view model properties read again.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.trickCategory
                    stringValueOfViewModelTrickCategoryViewModelTrickCategory = viewModel.getTrickCategory();
                    // read viewModel.trickFavorite
                    viewModelTrickFavorite = viewModel.isTrickFavorite();
                    // read viewModel.supportArticleUrl
                    viewModelSupportArticleUrl = viewModel.getSupportArticleUrl();
                    // read viewModel.trickName
                    viewModelTrickName = viewModel.getTrickName();
                }
            // The 0x10 to 0x200 bits record which branch was taken; none of the checks below tests
            // them.
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelTrickFavorite) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.trickFavorite ? View.VISIBLE : View.INVISIBLE
                viewModelTrickFavoriteViewModelTrickFavoriteVISIBLEViewModelTrickFavoriteINVISIBLE = ((viewModelTrickFavorite) ? (View.VISIBLE) : (View.INVISIBLE));
                // read viewModel.trickFavorite ? View.GONE : View.VISIBLE
                viewModelTrickFavoriteViewModelTrickFavoriteVISIBLE = ((viewModelTrickFavorite) ? (View.GONE) : (View.VISIBLE));
                // read viewModel.supportArticleUrl == null
                viewModelSupportArticleUrlNull = (viewModelSupportArticleUrl) == (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelSupportArticleUrlNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.supportArticleUrl == null ? View.GONE : View.VISIBLE
                viewModelSupportArticleUrlNullVISIBLEViewModelSupportArticleUrlNullGONE = ((viewModelSupportArticleUrlNull) ? (View.GONE) : (View.VISIBLE));
            }


                // read viewModel.trickTimerHelper
                TrickTimerViewModel viewModelTrickTimerHelper = null;
                // The timer helper is read on every pass with any bit set, since both LiveData
                // groups below need it.
                if (viewModel != null) {
                    viewModelTrickTimerHelper = viewModel.getTrickTimerHelper();
                }
                // 0xd combines the elapsed-seconds bit with the view model and invalidation bits.
                // For example, a tick sets only 0x1: 0x1 & 0xd is nonzero so the timer views
                // refresh, while 0x1 & 0xc and 0x1 & 0xe are zero, leaving the other groups
                // untouched.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModelTrickTimerHelper != null) {
                        // read viewModel.trickTimerHelper.totalSeconds
                        viewModelTrickTimerHelperTotalSeconds = viewModelTrickTimerHelper.getTotalSeconds();
                        // read viewModel.trickTimerHelper.elapsedSeconds
                        viewModelTrickTimerHelperElapsedSeconds = viewModelTrickTimerHelper.getElapsedSecondsLive();
                    }
                    // Registering even when the LiveData is null swaps the observer in slot 0, so
                    // a replaced or missing helper stops feeding stale values.
                    updateLiveDataRegistration(0, viewModelTrickTimerHelperElapsedSeconds);


                    if (viewModelTrickTimerHelperElapsedSeconds != null) {
                        // read viewModel.trickTimerHelper.elapsedSeconds.getValue()
                        viewModelTrickTimerHelperElapsedSecondsGetValue = viewModelTrickTimerHelperElapsedSeconds.getValue();
                    }
                }
                // 0xe pairs the over-limit bit 0x2 with the view model and invalidation bits.
                if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModelTrickTimerHelper != null) {
                        // read viewModel.trickTimerHelper.overLimit
                        viewModelTrickTimerHelperOverLimit = viewModelTrickTimerHelper.getOverLimit();
                    }
                    updateLiveDataRegistration(1, viewModelTrickTimerHelperOverLimit);


                    if (viewModelTrickTimerHelperOverLimit != null) {
                        // read viewModel.trickTimerHelper.overLimit.getValue()
                        viewModelTrickTimerHelperOverLimitGetValue = viewModelTrickTimerHelperOverLimit.getValue();
                    }
                }
        }
        // Progress bar, title and counter all get the same elapsed value, which may be null, and
        // total seconds, which is 0 without a helper.
        if ((dirtyFlags & 0xdL) != 0) {

            app.dogo.com.dogo_android.library.LibraryBindingAdapters.setTimerProgress(this.progressBar, viewModelTrickTimerHelperElapsedSecondsGetValue, viewModelTrickTimerHelperTotalSeconds);
            app.dogo.com.dogo_android.library.LibraryBindingAdapters.setTimerText(this.titleText, viewModelTrickTimerHelperElapsedSecondsGetValue, viewModelTrickTimerHelperTotalSeconds);
            app.dogo.com.dogo_android.library.LibraryBindingAdapters.setCounterText(this.counterText, viewModelTrickTimerHelperElapsedSecondsGetValue, viewModelTrickTimerHelperTotalSeconds);
        }
        // Favorite, name, category and chip visibility change only with the view model or a full
        // invalidation, never on timer ticks.
        if ((dirtyFlags & 0xcL) != 0) {

            this.divider.setVisibility(viewModelTrickFavoriteViewModelTrickFavoriteVISIBLEViewModelTrickFavoriteINVISIBLE);
            this.clickerButton.setVisibility(viewModelTrickFavoriteViewModelTrickFavoriteVISIBLE);
            this.spacer.setVisibility(viewModelTrickFavoriteViewModelTrickFavoriteVISIBLE);
            TextViewBindingAdapter.setText(this.descriptionText, viewModelTrickName);
            this.chipTwo.setVisibility(viewModelSupportArticleUrlNullVISIBLEViewModelSupportArticleUrlNullGONE);
            app.dogo.com.dogo_android.library.LibraryBindingAdapters.setFavorite(this.footerLayout, viewModelTrickFavorite);
            app.dogo.com.dogo_android.library.LibraryBindingAdapters.setCategoryText(this.footerText, stringValueOfViewModelTrickCategoryViewModelTrickCategory);
        }
        // The secondary button and subtitle text follow the over-limit value, which may be null
        // when no helper or LiveData exists.
        if ((dirtyFlags & 0xeL) != 0) {

            app.dogo.com.dogo_android.library.LibraryBindingAdapters.setOverLimit(this.secondaryButton, viewModelTrickTimerHelperOverLimitGetValue);
            ViewExtensions.setVisibleIf(this.subtitleText, viewModelTrickTimerHelperOverLimitGetValue);
        }
        // Only a full invalidation enters here, so the listener and inset padding are set up once
        // and not on each view model change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.chipTwo.setOnClickListener(clickListener);
            ViewExtensions.setTopInsetPadding(this.footerLayout, null);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
