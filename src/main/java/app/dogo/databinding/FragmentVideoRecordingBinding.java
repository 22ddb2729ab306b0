/*
 * Binds the video recording screen: camera preview, record button, flip camera, timer, status
 * text, hint and close controls, driven by a RecordState and a RecordHandler. Setters and two
 * observed LiveData values, the recording result (local field 0) and the compressing flag (local
 * field 1), OR bits 0x1 to 0x8 into mDirtyFlags, and invalidateAll sets 0x10. executeBindings
 * takes and clears those bits, reads only what the marked inputs need and then sets the views. The
 * compressing value is read as the recording-enabled flag that decides which controls show, and a
 * further local bit decides whether the front-camera check is made.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import resource.Resource;
import app.dogo.resources.ViewIds;
import app.dogo.com.dogo_android.tortetro.TorteTroUploadItem;
import a6.ViewExtensions;

public class FragmentVideoRecordingBinding extends VideoRecordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views with no expressions: backButton in slot 10 and progress in slot 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.backButton, 10);
        sViewsWithIds.put(ViewIds.progress, 11);
    }
    private final android.widget.FrameLayout mboundView0;

    public FragmentVideoRecordingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots; 0 to 9 are bound views and 10 and 11 are the id-only ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentVideoRecordingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields, the ids 0 and 1 handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.TextureView) bindings[2]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (app.dogo.com.dogo_android.tortetro.VideoRecordingButton) bindings[5]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.previewTexture.setTag(null);
        this.flipCameraButton.setTag(null);
        this.timerText.setTag(null);
        this.statusText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[4];
        this.mboundView0.setTag(null);
        this.recordingButton.setTag(null);
        this.controls.setTag(null);
        this.previewContainer.setTag(null);
        this.closeButton.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask executeBindings tests, so this single bit forces every
                // view to be set.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setRecordHandler((app.dogo.com.dogo_android.tortetro.record.RecordHandler) variable);
        }
        else if (70 == variableId) {
            setRecordState((app.dogo.com.dogo_android.tortetro.record.RecordState) variable);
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
                // Field 0 is the recording result and field 1 the LiveData from getCompressing;
                // other ids cause no rebind.
                return onChangeRecordingState((androidx.lifecycle.MutableLiveData<Resource<app.dogo.com.dogo_android.tortetro.record.RecordState.RecordUiState>>) object, fieldId);
            case 1 :
                return onChangeRecordingEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecordingState(androidx.lifecycle.MutableLiveData<Resource<app.dogo.com.dogo_android.tortetro.record.RecordState.RecordUiState>> RecordingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRecordingEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> RecordingEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRecordHandler(app.dogo.com.dogo_android.tortetro.record.RecordHandler RecordHandler) {
            this.mRecordHandler = RecordHandler;
        synchronized(this) {
            // 0x4 is only in the masks 0x14 and 0x1c, so a new handler rebinds the preview and the
            // record button and nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setRecordState(app.dogo.com.dogo_android.tortetro.record.RecordState RecordState) {
            this.mRecordState = RecordState;
        synchronized(this) {
            // 0x8 lies in every data mask except 0x14, so a new state re-reads every value and
            // re-registers both observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set while binding wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean recordStateShouldShowHint = false;
        app.dogo.com.dogo_android.tortetro.record.RecordHandler recordHandler = mRecordHandler;
        androidx.lifecycle.LiveData<java.lang.Boolean> recordAttemptRecordingEnabled = null;
        long recordStateTrickSubmissionTimeLimitSec = 0;
        Resource<app.dogo.com.dogo_android.tortetro.record.RecordState.RecordUiState> recordAttemptRecordingState = null;
        java.lang.Boolean recordAttemptRecordingEnabledGetValue = null;
        int statusTextVisibility = 0;
        java.lang.String recordStateTrickTrickDescription = null;
        app.dogo.com.dogo_android.tortetro.record.RecordState recordState = mRecordState;
        boolean recordStateRecordingEnabled = false;
        boolean recordStateRecordingDisabled = false;
        TorteTroUploadItem recordStateTrick = null;
        androidx.lifecycle.LiveData<Resource<app.dogo.com.dogo_android.tortetro.record.RecordState.RecordUiState>> recordAttemptRecordingState1 = null;

        // 0x1f covers the five input bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the recording result, the state or a full rebind.
            if ((dirtyFlags & 0x19L) != 0) {
                        if (recordState != null) {
                            // read recordAttempt.recordingState
                            recordAttemptRecordingState1 = recordState.getRecordingResult();
                        }
                        // Observes the recording result as field 0; a null state passes null and
                        // drops the old observation.
                        updateLiveDataRegistration(0, recordAttemptRecordingState1);


                        if (recordAttemptRecordingState1 != null) {
                            // read recordAttempt.recordingState.getValue()
                            recordAttemptRecordingState = recordAttemptRecordingState1.getValue();
                        }
            }
            // 0x1c adds the handler bit because setRecordingButton needs the time limit and the
            // handler together; this block also fills recordStateTrick for the next block.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (recordState != null) {
                        // read recordState.trick
                        recordStateTrick = recordState.getUploadItem();
                    }


                    // A missing upload item leaves the limit at 0.
                    if (recordStateTrick != null) {
                        // read recordState.trick.getSubmissionTimeLimitSec()
                        recordStateTrickSubmissionTimeLimitSec = recordStateTrick.getSubmissionTimeLimitSec();
                    }
            }
            // 0x18 is a subset of 0x1c, so recordStateTrick has already been read whenever this
            // block runs.
            if ((dirtyFlags & 0x18L) != 0) {


                        if (recordStateTrick != null) {
                            // read recordState.trick.trickDescription
                            recordStateTrickTrickDescription = recordStateTrick.getTrickDescription();
                        }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                        if (recordState != null) {
                            // read recordAttempt.recordingEnabled
                            recordAttemptRecordingEnabled = recordState.getCompressing();
                        }
                        // Observes the getCompressing LiveData as field 1; a null state passes
                        // null.
                        updateLiveDataRegistration(1, recordAttemptRecordingEnabled);


                        if (recordAttemptRecordingEnabled != null) {
                            // read recordAttempt.recordingEnabled.getValue()
                            recordAttemptRecordingEnabledGetValue = recordAttemptRecordingEnabled.getValue();
                        }


                        // read safeUnbox(recordAttempt.recordingEnabled.getValue())
                        recordStateRecordingEnabled = androidx.databinding.ViewDataBinding.safeUnbox(recordAttemptRecordingEnabledGetValue);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(recordStateRecordingEnabled) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read recordState.recordingEnabled ? View.INVISIBLE : View.VISIBLE
                        statusTextVisibility = ((recordStateRecordingEnabled) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                        // safeUnbox turns a null value into false, so with no state or no value
                        // yet the status text is VISIBLE and true goes to setVisibleIf for flip
                        // camera and timer.
                        recordStateRecordingDisabled = !recordStateRecordingEnabled;
                    // Bit 0x100 marks the disabled case and 0x80 the enabled one; they live only
                    // in the local copy and gate the front-camera read below.
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(!recordStateRecordingEnabled) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
            }
        }
        // Example: value true sets 0x80, the camera check is skipped and the hint stays false;
        // value false with a state sets 0x100 and the hint becomes isFrontCameraAvailable().
        if (((dirtyFlags & 0x100L) != 0) && (recordState != null)) {
                // read recordState.isFrontCameraAvailable()
                recordStateShouldShowHint = recordState.isFrontCameraAvailable();
        }
        // the hint is only shown while recording is disabled
        if (((dirtyFlags & 0x1aL) == 0) || !recordStateRecordingDisabled) {
            recordStateShouldShowHint = false;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // 0x14 is the handler or a full rebind.
            app.dogo.com.dogo_android.tortetro.TorteTroBindings.bindVideo(this.previewTexture, recordHandler);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // 0x1a is the compressing flag, the state or a full rebind.
            ViewExtensions.setVisibleIf(this.flipCameraButton, recordStateRecordingDisabled);
            ViewExtensions.setVisibleIf(this.timerText, recordStateRecordingDisabled);
            // INVISIBLE rather than GONE keeps the status text's space in the layout while
            // recording is enabled.
            this.statusText.setVisibility(statusTextVisibility);
            ViewExtensions.setVisibleIf(this.closeButton, recordStateShouldShowHint);
            ViewExtensions.setVisibleIf(this.hintText, recordStateShouldShowHint);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null upload item or state gives null text.
            TextViewBindingAdapter.setText(this.statusText, recordStateTrickTrickDescription);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Animates the frame held in slot 4 from the recording result Resource.
            ViewExtensions.animateVisibleOnSuccess(this.mboundView0, recordAttemptRecordingState);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The limit is 0 when there is no upload item.
            app.dogo.com.dogo_android.tortetro.TorteTroBindingAdapters.setRecordingButton(this.recordingButton, recordStateTrickSubmissionTimeLimitSec, recordHandler);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full rebind, since only invalidateAll sets 0x10.
            ViewExtensions.setTopInsetPadding(this.previewContainer, null);
        }
    }
    // one bit per binding that still has to be re-evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
