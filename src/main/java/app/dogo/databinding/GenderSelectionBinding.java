/*
 * Binds a gender picker screen to a GenderState. On a full refresh it fills the NumberPicker's
 * choices and hooks a listener that writes each picked value back into the state's gender index
 * LiveData. On later passes it pushes that index into the picker and the save state into the next
 * button. Setting the variable, or a change to either observed LiveData, ORs a bit into
 * mDirtyFlags (0x1 gender index, 0x2 save state, 0x4 new GenderState, 0x8 full refresh) and
 * requests a rebind, and executeBindings then touches only the views whose inputs changed.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.NumberPickerBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dogo.com.dogo_android.dogcreation.gender.GenderState;
import app.dogo.com.dogo_android.profile.DogProfileBindings;

import com.google.android.material.appbar.MaterialToolbar;

import a6.ViewExtensions;
import resource.Resource;
import app.dogo.resources.ViewIds;

public class GenderSelectionBinding extends GenderPickerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of untagged views to their slots in the bindings array, so mapBindings
        // finds the toolbar, both texts and the skip button by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.title_text, 4);
        sViewsWithIds.put(ViewIds.subtitle_text, 5);
        sViewsWithIds.put(ViewIds.skip_button, 6);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private InverseBindingListener picker_valueAttrChanged = new InverseBindingListener() {
        // Inverse binding for the picker: each value change is stored into gender.genderIndex, and
        // nothing is written while no GenderState or index LiveData is set. When slot 0 observes
        // that LiveData, the write returns as bit 0x1, and the next pass sets the picker to the
        // same value.
        @Override
        public void onChange() {
            int callbackArg_0 = picker.getValue();
            // localize variables for thread safety
            // gender
            GenderState gender = mGender;
            if (gender != null) {
                // gender.genderIndex
                MutableLiveData<Integer> genderGenderIndex = gender.getGenderIndex();
                if (genderGenderIndex != null) {
                    genderGenderIndex.setValue(callbackArg_0);
                }
            }
        }
    };

    public GenderSelectionBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0..2 are the tagged root, picker and next button; 3..6 are the views listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 is the number of observed-field slots, matching localFieldId 0 and 1 in onFieldChange.
     */
    private GenderSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (NumberPicker) bindings[1]
            , (Button) bindings[2]
            , (TextView) bindings[4]
            , (MaterialToolbar) bindings[3]
            , (TextView) bindings[5]
            , (Button) bindings[6]
            );
        // Clears the tags by which mapBindings located these views.
        this.picker.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is in both masks tested later (0xd, 0xe), so this
                // one bit forces every view update plus the one-time setup.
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
        // Only variable id 70 belongs to this layout; any other id returns false and changes
        // nothing.
        if (70 == variableId) {
            setGender((GenderState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGender(GenderState Gender) {
        this.mGender = Gender;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new GenderState rereads its index and save state
            // and moves both observations onto it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
        // gender.genderIndex, 1 is gender.saveState. Only fieldId 0, a change of the LiveData
        // value, counts, and returning true makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCounter((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelFlag((MutableLiveData<Resource<Boolean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCounter(MutableLiveData<Integer> ViewModelCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(MutableLiveData<Resource<Boolean>> ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCounter = 0;
        Resource viewModelFlagValue;
        GenderState gender = mGender;

        if (((dirtyFlags & 0xfL) != 0)) {

            if (((dirtyFlags & 0xdL) != 0)) {
                LiveData genderGenderIndex;
                if (gender != null) {
                    // read gender.genderIndex
                    genderGenderIndex = gender.getGenderIndex();
                } else {
                    genderGenderIndex = null;
                }
                // Slot 0 now follows the current index LiveData; with no GenderState it gets null,
                // which drops the old observation. A null state or unset value unboxes to 0, so
                // the picker is set to 0.
                updateLiveDataRegistration(0, genderGenderIndex);

                // read safeUnbox(gender.genderIndex.getValue())
                viewModelCounter = ViewDataBinding.safeUnbox(genderGenderIndex != null ? (Integer) genderGenderIndex.getValue() : null);
            }
            if (((dirtyFlags & 0xeL) != 0)) {
                LiveData viewModelFlag;
                if (gender != null) {
                    // read gender.saveState
                    viewModelFlag = gender.getSaveState();
                } else {
                    viewModelFlag = null;
                }
                // Slot 1 follows the save state; a missing state or value reaches setLoadingIcon
                // as null.
                updateLiveDataRegistration(1, viewModelFlag);

                if (viewModelFlag != null) {
                    // read gender.saveState.getValue()
                    viewModelFlagValue = (Resource) viewModelFlag.getValue();
                } else {
                    viewModelFlagValue = null;
                }
            } else {
                viewModelFlagValue = null;
            }
        } else {
            viewModelFlagValue = null;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only invalidateAll sets 0x8, so picker choices, the value listener and inset padding
            // are set up on a full refresh rather than on every change.
            DogProfileBindings.setGenderPickerValues(this.picker, true);
            NumberPickerBindingAdapter.setListeners(this.picker, (android.widget.NumberPicker.OnValueChangeListener) null, this.picker_valueAttrChanged);
            ViewExtensions.setInsetPaddingListener(this.rootLayout, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs for 0x1, 0x4 or 0x8; for example, genderIndex holding 1 moves the picker to 1.
            NumberPickerBindingAdapter.setValue(this.picker, viewModelCounter);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                ViewExtensions.setLoadingIcon(this.nextButton, viewModelFlagValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
