/*
 * Binds an in-app feedback form to a RateFeedbackViewModel. Two text views take their text from
 * the view model's message data, and the edit field shows the input-text live data and writes back
 * to it. The cancel button shows a loading state from the submit-state live data and calls
 * submitFeedback when clicked. Setting the view model, or a change in either live data, sets a
 * dirty bit and requests a rebind; executeBindings then uses bit masks to refresh only the views
 * those bits touch. Typed text flows the other way through an inverse listener, which updates the
 * live data and so causes the field to be rebound.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dogo.com.dogo_android.rate.feedback.RateFeedbackViewModel;
import callback.ClickHandler;
import resource.Resource;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

public class RateFeedbackBinding extends FragmentInnAppFeedbackBinding implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    private final android.view.View.OnClickListener mCallback5;
    // Pushes text typed into the feedback field back into the view model
    private final InverseBindingListener feedbackEditext = new InverseBindingListener() {
        @Override
        public void onChange() {
            String feedbackText = TextViewBindingAdapter.getTextString(mboundView3);
            RateFeedbackViewModel viewModel = feedbackState;
            MutableLiveData<String> t = null;

            // If the view model or its input-text live data is null, the typed text is dropped.
            if (viewModel != null) {

                t = viewModel.getInputText();
                if (t != null) {
                    // Setting the value fires the live data observer registered as field 0, which
                    // sets bit 1 and rebinds the field.
                    t.setValue(feedbackText);
                }
            }
        }
    };
    // One bit per observed live data or variable, the highest bit forces the first full binding pass
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Five views are found by id at slots 5 to 9. Slots 0 to 4 are bound views found by tag,
        // making 10 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.bottomGuideline, 5);
        sViewsWithIds.put(ViewIds.topGuideline, 6);
        sViewsWithIds.put(ViewIds.iconImage, 7);
        sViewsWithIds.put(ViewIds.inputLayout, 8);
        sViewsWithIds.put(ViewIds.submitButton, 9);
    }

    public RateFeedbackBinding(
        androidx.databinding.DataBindingComponent bindingComponent, View root
    ) {
        this(
            bindingComponent,
            root,
            androidx.databinding.ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                10,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private RateFeedbackBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // 2 is the number of observed local fields: the input-text live data at id 0 and the
        // submit-state live data at id 1.
        super(
            bindingComponent,
            root,
            2,
            (android.widget.TextView) bindings[2],
            (android.widget.TextView) bindings[1],
            (androidx.constraintlayout.widget.Guideline) bindings[6],
            (android.widget.ImageView) bindings[7],
            (android.widget.Button) bindings[9],
            (com.google.android.material.textfield.TextInputLayout) bindings[8],
            (androidx.constraintlayout.widget.Guideline) bindings[5],
            (android.widget.Button) bindings[4]
        );
        // Tags used only to find bound views are cleared after mapping.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // The handler forwards clicks to _internalCallbackOnClick with source id 1.
        this.mCallback5 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-pass bit. Every mask in executeBindings includes it, so every block
            // runs.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 70 is accepted. Any other id returns false, so the caller knows the
        // variable was not set.
        if (70 == variableId) {
            setFeedbackState((RateFeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeedbackState(RateFeedbackViewModel FeedbackState) {
        this.feedbackState = FeedbackState;
        synchronized (this) {
            // Bit 4 is part of masks 0xd, 0xe and 0xc, so a new view model re-registers both live
            // data and rereads the message text.
            mDirtyFlags |= 4;
        }
        // Observers of property 70 on this binding are told the variable changed, and then a
        // rebind is scheduled.
        notifyPropertyChanged(70);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        // Ids 0 and 1 match the two live data registered in executeBindings. Other ids report no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeFeedbackStateFeedbackText((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeFeedbackStateSubmitState((MutableLiveData<Resource<Boolean>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFeedbackStateFeedbackText(MutableLiveData<String> FeedbackStateFeedbackText, int fieldId) {
        // fieldId 0 means the live data value changed. It sets bit 1 here and bit 2 in the
        // submit-state handler.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackStateSubmitState(MutableLiveData<Resource<Boolean>> FeedbackStateSubmitState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // The view model is read once into a local. A click before a view model is set does
        // nothing, and sourceId is not consulted.
        RateFeedbackViewModel feedbackState = this.feedbackState;
        if (feedbackState != null) {
            feedbackState.submitFeedback();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are swapped out under the lock, so changes arriving mid-pass are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RateFeedbackViewModel feedbackState = this.feedbackState;
        String feedbackTextFeedbackStateFeedbackTextValue = null;
        Resource<Boolean> feedbackStateSubmitStateValue = null;
        String feedbackTitle = null;
        String feedbackSubtitle = null;

        // 0xf covers the bits 1, 2, 4 and 8. When none is set, no value is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 1|4|8, so this block runs when the text live data changed, the view model
            // changed, or on a full pass.
            if ((dirtyFlags & 0xdL) != 0) {

                    LiveData<String> feedbackStateFeedbackText = null;
                    if (feedbackState != null) {
                        feedbackStateFeedbackText = feedbackState.getInputText();
                    }
                    // Registering under id 0 moves the observer to the current live data. With a
                    // null view model it passes null and stops observing the old one.
                    updateLiveDataRegistration(0, feedbackStateFeedbackText);


                    if (feedbackStateFeedbackText != null) {
                        feedbackTextFeedbackStateFeedbackTextValue = feedbackStateFeedbackText.getValue();
                    }
            }
            // 0xe is 2|4|8, the same rule applied to the submit state.
            if ((dirtyFlags & 0xeL) != 0) {

                    LiveData<Resource<Boolean>> feedbackStateSubmitState = null;
                    if (feedbackState != null) {
                        feedbackStateSubmitState = feedbackState.getSubmitState();
                    }
                    updateLiveDataRegistration(1, feedbackStateSubmitState);


                    if (feedbackStateSubmitState != null) {
                        feedbackStateSubmitStateValue = feedbackStateSubmitState.getValue();
                    }
            }
            // 0xc is 4|8. Message data is not observed, so it is reread only when the view model
            // is set or on a full pass.
            if ((dirtyFlags & 0xcL) != 0) {

                    app.dogo.com.dogo_android.repository.domain.InAppMessageDataHolder feedbackTimelineInAppMessage = null;
                    if (feedbackState != null) {
                        feedbackTimelineInAppMessage = feedbackState.getMessageData();
                    }


                    // With no view model or no message data, both texts stay null and are set to
                    // null below.
                    if (feedbackTimelineInAppMessage != null) {

                        feedbackTitle = feedbackTimelineInAppMessage.getTitle();
                        feedbackSubtitle = feedbackTimelineInAppMessage.getBodyText();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, feedbackSubtitle);
            TextViewBindingAdapter.setText(this.subtitleText, feedbackTitle);
        }
        // The inset padding and listeners are set only on the full pass and are kept across later
        // view models.
        if ((dirtyFlags & 8L) != 0) {
            ViewExtensions.setTopInsetPadding(this.mboundView0, null);
            // Only the inverse listener is attached; it is called as the text changes.
            TextViewBindingAdapter.setTextWatcher(
                    this.mboundView3,
                    null,
                    null,
                    null,
                    feedbackEditext);
            this.cancelButton.setOnClickListener(mCallback5);
        }
        // For example, typing sets the live data, onChange sets bit 1, and 1 & 0xd is nonzero, so
        // the field is given its own text again. The adapter leaves the text unchanged when it
        // already matches, which breaks the loop.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, feedbackTextFeedbackStateFeedbackTextValue);
        }
        // A submit-state change (bit 2) refreshes only this view.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewExtensions.setLoadingIcon(this.cancelButton, feedbackStateSubmitStateValue);
        }
    }
}
