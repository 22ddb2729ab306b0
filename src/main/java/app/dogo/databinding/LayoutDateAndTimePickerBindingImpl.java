package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dogo.com.dogo_android.util.PlanState;

import com.google.android.material.button.MaterialButton;

import binding.ViewBindings;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

/**
 * Binds a plan card to a PlanState. Dirty bits: 0x1 elapsedTime, 0x2 startHour, 0x4 endHour, 0x8
 * state replaced, 0x10 full rebind. Bits 0x20 and 0x40 are used only inside executeBindings.
 */
public class LayoutDateAndTimePickerBindingImpl extends LayoutDateAndTimePickerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.heading_text, 6);
        sViewsWithIds.put(ViewIds.caption_text, 7);
    }

    public LayoutDateAndTimePickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutDateAndTimePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed LiveData slots, matching cases 0..2 in onFieldChange.
        super(bindingComponent, root, 3
            , (Group) bindings[5]
            , (TextView) bindings[6]
            , (MaterialButton) bindings[1]
            , (ImageView) bindings[2]
            , (Group) bindings[4]
            , (TextView) bindings[7]
            , (MaterialButton) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.primaryGroup.setTag(null);
        this.primaryButton.setTag(null);
        this.heroImage.setTag(null);
        this.secondaryGroup.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone suffices, because every mask in executeBindings includes 0x10.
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
        if (16 == variableId) {
            setState((PlanState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(PlanState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots as registered in executeBindings: 0 elapsedTime, 1 startHour, 2 endHour. Only
        // fieldId 0 marks a change.
        switch (localFieldId) {
            case 0 :
                return onChangeStateElapsedTime((MutableLiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeStateStartHour((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeStateEndHour((MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateElapsedTime(MutableLiveData<java.lang.Long> StateElapsedTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateStartHour(MutableLiveData<java.lang.Integer> StateStartHour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateEndHour(MutableLiveData<java.lang.Integer> StateEndHour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are snapshotted and cleared under the lock, so changes during this pass get a
            // pass of their own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlanState state = mState;
        java.lang.Long stateElapsedTimeValue;
        java.lang.Integer stateStartHourGetValue = null;
        java.lang.Integer stateEndHourGetValue = null;
        boolean statePrimaryValue;
        boolean stateSecondaryValue;
        boolean notStatePrimaryValue;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                    LiveData stateElapsedTime;
                    if (state != null) {
                        // read state.elapsedTime
                        stateElapsedTime = state.getTimeLiveData();
                    } else {
                        stateElapsedTime = null;
                    }
                    updateLiveDataRegistration(0, stateElapsedTime);

                    if (stateElapsedTime != null) {
                        // read state.elapsedTime.getValue()
                        stateElapsedTimeValue = (java.lang.Long) stateElapsedTime.getValue();
                    } else {
                        stateElapsedTimeValue = null;
                    }
            } else {
                stateElapsedTimeValue = null;
            }
            // Start and end hour are read and registered together. 0x1e covers either one
            // changing, so the time text is always rebuilt from both values.
            if ((dirtyFlags & 0x1eL) != 0) {
                    LiveData stateStartHour;
                    LiveData stateEndHour;
                    if (state != null) {
                        // read state.startHour
                        stateStartHour = state.getHourLiveData();
                        // read state.endHour
                        stateEndHour = state.getMinuteLiveData();
                    } else {
                        stateEndHour = null;
                        stateStartHour = null;
                    }
                    updateLiveDataRegistration(1, stateStartHour);
                    updateLiveDataRegistration(2, stateEndHour);

                    // These stay null when the LiveData is absent or empty, and that null is
                    // passed on to setTimeText.
                    if (stateStartHour != null) {
                        // read state.startHour.getValue()
                        stateStartHourGetValue = (java.lang.Integer) stateStartHour.getValue();
                    }
                    if (stateEndHour != null) {
                        // read state.endHour.getValue()
                        stateEndHourGetValue = (java.lang.Integer) stateEndHour.getValue();
                    }
            }
            // isPrimary and isSecondary are plain reads and are not observed. A change on the same
            // state shows only after setState or invalidateAll sets bit 0x18.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (state != null) {
                        // read state.primary
                        statePrimaryValue = state.isDateVisible();
                        // read state.secondary
                        stateSecondaryValue = state.isTimeVisible();
                    } else {
                        stateSecondaryValue = false;
                        statePrimaryValue = false;
                    }

                    // read !state.primary
                    notStatePrimaryValue = !statePrimaryValue;
                // Local-only bits: 0x40 means not primary, 0x20 means primary. Only 0x20 is read
                // below, to decide whether secondary matters.
                if((dirtyFlags & 0x18L) != 0) {
                    if(notStatePrimaryValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            } else {
                stateSecondaryValue = false;
                statePrimaryValue = false;
                notStatePrimaryValue = false;
            }
        } else {
            stateElapsedTimeValue = null;
            stateSecondaryValue = false;
            statePrimaryValue = false;
            notStatePrimaryValue = false;
        }
        // !state.primary || !state.secondary
        boolean notPrimaryOrNotSecondary = ((dirtyFlags & 0x20L) != 0) ? !stateSecondaryValue : false;
        if ((dirtyFlags & 0x18L) != 0) {
            if (notStatePrimaryValue) {
                notPrimaryOrNotSecondary = true;
            }
        } else {
            notPrimaryOrNotSecondary = false;
        }
        // secondaryIcon is shown only when primary and secondary are both true. Both groups follow
        // their own flag.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewExtensions.setVisibleIf(this.primaryGroup, statePrimaryValue);
            ViewExtensions.setGoneIf(this.heroImage, notPrimaryOrNotSecondary);
            ViewExtensions.setVisibleIf(this.secondaryGroup, stateSecondaryValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindings.setDateText(this.primaryButton, stateElapsedTimeValue);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            ViewBindings.setTimeText(this.secondaryButton, stateStartHourGetValue, stateEndHourGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
