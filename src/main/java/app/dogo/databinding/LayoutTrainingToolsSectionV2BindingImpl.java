package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.library.LibraryBindingAdapters;
import app.dogo.com.dogo_android.library.tricks.trickdetails.videodetails.TrickVideoDetailsViewModel;
import app.dogo.com.dogo_android.util.TrickTimerViewModel;
import app.dogo.com.dogo_android.view.dailytraining.ClickerSoundMaterialButton;
import callback.ClickHandler;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

/**
 * Binds a TrickVideoDetailsViewModel to the video details screen. All four buttons report through
 * onClick by source id.
 */
public class LayoutTrainingToolsSectionV2BindingImpl extends LayoutTrainingToolsSectionV2Binding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found only by id fill binding slots 7–15. Slots 0–6 hold the root and the tagged
        // views, 16 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.header_image, 7);
        sViewsWithIds.put(ViewIds.header_title, 8);
        sViewsWithIds.put(ViewIds.header_icon, 9);
        sViewsWithIds.put(ViewIds.start_guideline, 10);
        sViewsWithIds.put(ViewIds.divider, 11);
        sViewsWithIds.put(ViewIds.buttons_barrier, 12);
        sViewsWithIds.put(ViewIds.preview_image, 13);
        sViewsWithIds.put(ViewIds.end_guideline, 14);
        sViewsWithIds.put(ViewIds.top_guideline, 15);
    }
    /**
     * Dirty bits: 1 running LiveData, 2 elapsed-seconds LiveData, 4 videoDetails variable, 8 full
     * invalidate.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public LayoutTrainingToolsSectionV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutTrainingToolsSectionV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field 0 is the running flag and field 1 the elapsed seconds, matching onFieldChange and
        // the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2, (Barrier)bindings[12], (ClickerSoundMaterialButton)bindings[2], (ImageView)bindings[7], (ImageView)bindings[9], (TextView)bindings[8], (TextView)bindings[3], (Guideline)bindings[15], (ConstraintLayout)bindings[0], (Guideline)bindings[14], (TextView)bindings[4], (Button)bindings[6], (View)bindings[11], (Guideline)bindings[10], (Button)bindings[5], (ImageView)bindings[13], (Button)bindings[1]);
        this.playButton.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        this.rootLayout.setTag((Object)null);
        this.durationText.setTag((Object)null);
        this.shareButton.setTag((Object)null);
        this.downloadButton.setTag((Object)null);
        this.retryButton.setTag((Object)null);
        this.setRootTag(root);
        // Source ids: 1 retry, 2 play, 3 download, 4 share, as dispatched in onClick.
        this.mCallback4 = new ClickHandler(this, 4);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback1 = new ClickHandler(this, 1);
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 is the only one that attaches click listeners. Masks 12, 13 and 14 all include
            // it, so a full invalidate rebinds everything.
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
        switch (localFieldId) {
            case 0:
                return this.onChangeFlagData((androidx.lifecycle.MutableLiveData)object, fieldId);
            case 1:
                return this.onChangeTimeData((androidx.lifecycle.MutableLiveData)object, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeFlagData(androidx.lifecycle.MutableLiveData<Boolean> bool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeTimeData(androidx.lifecycle.MutableLiveData<Long> l, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 70 is the videoDetails variable id. Any other id returns false.
        if (70 == variableId) {
            this.setVideoDetails((TrickVideoDetailsViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setVideoDetails(TrickVideoDetailsViewModel videoDetails) {
        this.videoDetails = videoDetails;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TrickVideoDetailsViewModel viewModel = this.videoDetails;

        boolean styleFlagValue = false;
        boolean articleIdMissing;
        long timerSeconds;
        Long timeLiveDataValue;
        Boolean flagsLiveDataValue;

        if ((dirtyFlags & 15L) != 0L) {
            // Mask 12 (view model or invalidate): the saved state and the article url are read
            // only then.
            if ((dirtyFlags & 12L) != 0L) {
                String trickViewModelId;
                if (viewModel != null) {
                    trickViewModelId = viewModel.getSupportArticleUrl();
                    styleFlagValue = viewModel.isTrickSaved();
                } else {
                    styleFlagValue = false;
                    trickViewModelId = null;
                }
                // A null view model or a null article url hides the retry button.
                articleIdMissing = trickViewModelId == null;
            } else {
                articleIdMissing = false;
                styleFlagValue = false;
            }
            TrickTimerViewModel timerViewModel;
            if (viewModel != null) {
                timerViewModel = viewModel.getTrickTimerHelper();
            } else {
                timerViewModel = null;
            }
            // Mask 13: the running LiveData is re-registered when it emits, when the view model is
            // replaced, or on invalidate.
            if ((dirtyFlags & 13L) != 0L) {
                androidx.lifecycle.LiveData flagsLiveData;
                if (timerViewModel != null) {
                    flagsLiveData = timerViewModel.getRunning();
                } else {
                    flagsLiveData = null;
                }
                // Registering as field 0 routes later emissions to onChangeFlagData.
                this.updateLiveDataRegistration(0, flagsLiveData);
                if (flagsLiveData != null) {
                    flagsLiveDataValue = (Boolean)flagsLiveData.getValue();
                } else {
                    flagsLiveDataValue = null;
                }
            } else {
                flagsLiveDataValue = null;
            }
            if ((dirtyFlags & 14L) != 0L) {
                androidx.lifecycle.LiveData timeLiveData;
                if (timerViewModel != null) {
                    // With a null timer model, total seconds are 0 and elapsed is null.
                    timerSeconds = timerViewModel.getTotalSeconds();
                    timeLiveData = timerViewModel.getElapsedSecondsLive();
                } else {
                    timerSeconds = 0L;
                    timeLiveData = null;
                }
                this.updateLiveDataRegistration(1, timeLiveData);
                if (timeLiveData != null) {
                    timeLiveDataValue = (Long)timeLiveData.getValue();
                } else {
                    timeLiveDataValue = null;
                }
            } else {
                timerSeconds = 0L;
                timeLiveDataValue = null;
            }
        } else {
            timerSeconds = 0L;
            articleIdMissing = false;
            flagsLiveDataValue = null;
            timeLiveDataValue = null;
        }

        if ((dirtyFlags & 12L) != 0L) {
            // The play button is gone while isTrickSaved is true.
            ViewExtensions.setGoneIf(this.playButton, styleFlagValue);
            ViewExtensions.setGoneIf(this.retryButton, articleIdMissing);
        }

        // Listeners are attached only on a full invalidate. They read videoDetails at click time,
        // so swapping the view model needs no reattachment.
        if ((dirtyFlags & 8L) != 0L) {
            this.playButton.setOnClickListener(this.mCallback2);
            this.shareButton.setOnClickListener(this.mCallback4);
            this.downloadButton.setOnClickListener(this.mCallback3);
            this.retryButton.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 14L) != 0L) {
            LibraryBindingAdapters.setTimerProgressText(this.subtitleView, timeLiveDataValue, timerSeconds);
            LibraryBindingAdapters.setTimerDurationText(this.durationText, timeLiveDataValue, timerSeconds);
        }
        if ((dirtyFlags & 13L) != 0L) {
            // Share and download follow the same running value in opposite ways.
            ViewExtensions.setVisibleIf(this.shareButton, flagsLiveDataValue);
            ViewExtensions.setInvisibleIf(this.downloadButton, flagsLiveDataValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        TrickVideoDetailsViewModel vm = this.videoDetails;
        if (sourceId == 1) {
            if (vm != null) {
                vm.showSupportArticle();
            }
        } else if (sourceId == 2) {
            if (vm != null) {
                vm.trackTrickSelected();
            }
        } else if (sourceId == 3) {
            if (vm != null) {
                vm.closeVideo();
            }
        } else if (sourceId == 4 && vm != null) {
            vm.stopTimer();
        }
    }
}
