/*
 * Binds a WhistleViewModel and a WhistleClickHandler to the whistle screen, keeping the slider
 * two-way in step with the view model's frequency LiveData. The frequency is the only observed
 * value (slot 0, bit 0x1). The view-model and handler setters set bits 0x4 and 0x2, and
 * invalidateAll sets 0x8 for one-time setup. Moving the slider fires sliderValueListener, which
 * writes the value into the frequency LiveData. That change sets 0x1, and the next executeBindings
 * pushes the value back into the slider. Taps on iconTwo go through clickListener to
 * _internalCallbackOnClick and on to the handler.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dogo.com.dogo_android.tools.whistle.WhistleClickHandler;
import app.dogo.com.dogo_android.tools.whistle.WhistleViewModel;

import com.google.android.material.slider.Slider;

public class WhistleBindingImpl extends WhistleBinding implements callback.ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions, mapped to indices 5–8 of the 9-slot bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.whistleIconThree, 5);
        sViewsWithIds.put(app.dogo.resources.ViewIds.whistleContent, 6);
        sViewsWithIds.put(app.dogo.resources.ViewIds.whistleIconOne, 7);
        sViewsWithIds.put(app.dogo.resources.ViewIds.whistleIconFour, 8);
    }
    // views
    private final ConstraintLayout rootLayout3;
    // listeners
    private final View.OnClickListener clickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener sliderValueListener = new InverseBindingListener() {
        // Reads the slider's current value through tools.ToolBindingAdapters.getFrequency and
        // stores it in viewModel.getFrequency(). If there is no view model or no frequency
        // LiveData, the value is discarded.
        @Override
        public void onChange() {
            // Inverse of viewModel.frequency.getValue()
            float frequency = tools.ToolBindingAdapters.getFrequency(volumeSlider);
            WhistleViewModel viewModel = mWhistleViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.frequency
            MutableLiveData<Float> viewModelFrequency = null;
            // viewModel.frequency != null
            boolean viewModelFrequencyJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelFrequency = viewModel.getFrequency();

                viewModelFrequencyJavaLangObjectNull = (viewModelFrequency) != (null);
                if (viewModelFrequencyJavaLangObjectNull) {
                    // This fires onChangeViewModelFrequency, so the next pass writes the same
                    // value back into the slider.
                    viewModelFrequency.setValue(frequency);
                }
            }
        }
    };

    public WhistleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WhistleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single LiveData observer slot, used for the frequency.
        super(bindingComponent, root, 1
            , (ImageView) bindings[7]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (Slider) bindings[4]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[6]
            );
        this.titleView.setTag(null);
        this.iconTwo.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.volumeSlider.setTag(null);
        this.iconFive.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask executeBindings tests, so this refreshes all views and
                // reruns the one-time slider setup.
                mDirtyFlags = 0x8L;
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
        // 70 is the view-model variable id and 6 the click-handler id; any other id returns false.
        if (70 == variableId) {
            setWhistleViewModel((WhistleViewModel) variable);
        }
        else if (6 == variableId) {
            setWhistleSettings((WhistleClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWhistleViewModel(WhistleViewModel WhistleViewModel) {
        this.mWhistleViewModel = WhistleViewModel;
        synchronized(this) {
            // 0x4 is only in mask 0xd. A new view model re-registers the frequency observer and
            // re-pushes its value, but hold-to-play is not rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setWhistleSettings(WhistleClickHandler WhistleSettings) {
        this.mWhistleSettings = WhistleSettings;
        synchronized(this) {
            // 0x2 is only in mask 0xa, so a new handler reruns bindHoldToPlay and nothing else.
            // Clicks read mWhistleSettings when they happen, so they need no rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFrequency((MutableLiveData<Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFrequency(MutableLiveData<Float> ViewModelFrequency, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int flag, View callbackArg_0) {
        // Read at click time, so taps reach whichever handler was set last. A null handler ignores
        // the tap.
        WhistleClickHandler whistleSettings = this.mWhistleSettings;
        // whistleSettings != null
        boolean whistleSettingsJavaLangObjectNull = false;

        whistleSettingsJavaLangObjectNull = (whistleSettings) != (null);
        if (whistleSettingsJavaLangObjectNull) {
            whistleSettings.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        // Mark the invalidated state as consumed.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // safeUnbox turns a null frequency, or a missing view model, into 0f before it reaches the
        // slider.
        float androidxDatabindingViewDataBindingSafeUnbox = 0;
        LiveData<Float> viewModelFrequency = null;
        WhistleClickHandler whistleSettings = this.mWhistleSettings;
        WhistleViewModel whistleViewModel = this.mWhistleViewModel;

        if ((dirtyFlags & 0xdL) != 0) {
            if (whistleViewModel != null) {
                // read viewModel.frequency
                viewModelFrequency = whistleViewModel.getFrequency();
            }
            updateLiveDataRegistration(0, viewModelFrequency);

            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.frequency.getValue())
            androidxDatabindingViewDataBindingSafeUnbox = safeUnbox(viewModelFrequency != null ? viewModelFrequency.getValue() : null);
        }
        // One-time setup. The range 67–22000 is set here, ahead of the value block below, so on
        // the first pass the slider has its range before setValue runs.
        if ((dirtyFlags & 0x8L) != 0) {
                tools.ToolBindingAdapters.bindFrequencyLabelToSlider(this.titleView, this.volumeSlider);
                this.iconTwo.setOnClickListener(this.clickListener);
                a6.ViewExtensions.setTopInsetPadding(this.rootLayout3, null);
                Slider slider = this.volumeSlider;
                tools.ToolBindingAdapters.setThumbDrawable(slider, androidx.appcompat.content.res.AppCompatResources.getDrawable(slider.getContext(), app.dogo.resources.DrawableRes.sliderThumb));
                tools.ToolBindingAdapters.bindSliderValueListener(this.volumeSlider, this.sliderValueListener);
                this.volumeSlider.setValueTo(22000f);
                this.volumeSlider.setValueFrom(67f);
            }
        if ((dirtyFlags & 0xdL) != 0) {
            this.volumeSlider.setValue(androidxDatabindingViewDataBindingSafeUnbox);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Reruns when the handler changes or on full invalidation, passing the current
            // handler, which may be null.
            tools.ToolBindingAdapters.bindHoldToPlay(this.iconFive, this.iconOne, whistleSettings);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): whistleViewModel.getFrequency()
        flag 1 (0x2L): whistleSettings
        flag 2 (0x4L): whistleViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
