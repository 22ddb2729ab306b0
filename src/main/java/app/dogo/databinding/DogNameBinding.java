/*
 * Binds a dialog layout to a DogNameDialogViewModel: its name, result and error LiveData feed the
 * text of nameInput, the save button's enabled state, ViewExtensions.setLoadingIcon on that button
 * and SubscriptionBindingAdapters.setupErrorHandling on inputLayout. Change callbacks and
 * setDogName only set dirty bits and request a rebind. executeBindings later takes and clears the
 * bits under the lock and updates only the views whose masks match. Typed text flows back through
 * nameChangedListener into the name LiveData, which marks bit 1 so the next pass writes the text
 * again.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters;
import app.dogo.com.dogo_android.view.dogname.DogNameDialogViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import resource.Resource;

import app.dogo.resources.ViewIds;

import a6.ViewExtensions;

/**
 * Dirty bits: 1 name, 2 result, 4 error, 8 the DogNameDialogViewModel variable, 16 first pass. Each view
 * update in executeBindings() runs only when one of its bits is set.
 */
public class DogNameBinding  extends DialogDogNameBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Two-way path for the name field: it reads the current text of nameInput and stores it in the
     * view model's name LiveData, and does nothing while no view model or name LiveData is set.
     */
    private androidx.databinding.InverseBindingListener nameChangedListener;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public DogNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Five slots are mapped: index 0 is the root, 1 to 3 are bound views, and 4 comes from the
        // id table in the static block.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private DogNameBinding(androidx.databinding.DataBindingComponent bindingComponent,  View view, Object[] bindings) {
        // The 3 is the number of LiveData slots, matching indices 0 to 2 in onFieldChange; the
        // order of the views must follow the parent constructor's parameters.
        super(bindingComponent, view, 3, (TextInputLayout) bindings[1], (TextInputEditText) bindings[2], (Button) bindings[3], (TextView) bindings[4]);
        nameChangedListener = new androidx.databinding.InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                String name = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
                DogNameDialogViewModel vm = dogName;
                if (vm != null) {
                    androidx.lifecycle.MutableLiveData<String> nameLiveData = vm.getName();
                    if (nameLiveData != null) {
                        nameLiveData.setValue(name);
                    }
                }
            }
        };
        // All bits are set here, but invalidateAll() below narrows them to 16.
        mDirtyFlags = -1;
        inputLayout.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        nameInput.setTag(null);
        saveButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 appears in every mask used in executeBindings(), so this pass re-reads every LiveData and
            // also installs the text watcher.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        // The slot index matches the updateLiveDataRegistration(...) call in executeBindings(): 0 name, 1 result, 2 error. Any other
        // index reports no change.
        switch (index) {
            case 0:
                return onChangeName((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 1:
                return onChangeResult((androidx.lifecycle.MutableLiveData<Resource<Boolean>>) obj, fieldId);
            case 2:
                return onChangeError((androidx.lifecycle.MutableLiveData<Throwable>) obj, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 counts as a value change; any other id returns false and sets no bit.
     */
    private boolean onChangeName( androidx.lifecycle.MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Same rule as onChangeName; bit 2 makes the next pass refresh only the loading icon.
     */
    private boolean onChangeResult( androidx.lifecycle.MutableLiveData<Resource<Boolean>> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Bit 4 makes the next pass re-read the error LiveData and redo only the error handling on
     * inputLayout.
     */
    private boolean onChangeError( androidx.lifecycle.MutableLiveData<Throwable> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object obj) {
        // Only variable id 70 belongs here; any other id returns false so the caller knows it was
        // not taken.
        if (70 != variableId) {
            return false;
        }
        setDogName((DogNameDialogViewModel) obj);
        return true;
    }

    @Override // app.dogo.databinding.DialogDogNameBinding
    public void setDogName( DogNameDialogViewModel dogName) {
        // Bit 8 is in every mask in executeBindings, so a new view model makes all three LiveData
        // be re-read and re-registered, which moves observation off the previous model's LiveData.
        this.dogName = dogName;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        boolean nameNotEmpty;
        String name;
        Throwable error;
        Resource<Boolean> result;
        synchronized (this) {
            // Copying and zeroing the bits under the lock keeps any change flagged while this pass
            // runs for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DogNameDialogViewModel vm = dogName;
        // 31 covers every bit; when none is set all values fall back to null or false, and no view
        // below changes, because every later mask is a subset of 31.
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 25) != 0) {
                // With no view model every LiveData is null and registering null clears the slot,
                // so the views get a null name, an enabled save button, no result and no error.
                androidx.lifecycle.MutableLiveData<String> liveData = vm != null ? vm.getName() : null;
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    name = liveData.getValue();
                } else {
                    name = null;
                }
                // Example: "" disables the save button, "abc" enables it, and a null name leaves
                // it enabled.
                if (name != null) {
                    nameNotEmpty = !name.isEmpty();
                } else {
                    nameNotEmpty = true;
                }
            } else {
                nameNotEmpty = false;
                name = null;
            }
            if ((dirtyFlags & 26) != 0) {
                androidx.lifecycle.MutableLiveData<Resource<Boolean>> liveData2 = vm != null ? vm.getResult() : null;
                updateLiveDataRegistration(1, liveData2);
                if (liveData2 != null) {
                    result = liveData2.getValue();
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
            if ((dirtyFlags & 28) != 0) {
                androidx.lifecycle.MutableLiveData<Throwable> liveData3 = vm != null ? vm.getOnError() : null;
                updateLiveDataRegistration(2, liveData3);
                if (liveData3 != null) {
                    error = liveData3.getValue();
                } else {
                    error = null;
                }
            } else {
                error = null;
            }
        } else {
            name = null;
            nameNotEmpty = false;
            result = null;
            error = null;
        }
        // Example: a change to result alone sets bit 2, which matches only mask 26, so just the
        // loading icon is updated.
        if ((dirtyFlags & 28) != 0) {
            SubscriptionBindingAdapters.setupErrorHandling(inputLayout, error);
        }
        if ((dirtyFlags & 25) != 0) {
            // Echoing the typed name back does not set the text again, since the adapter skips
            // setText when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameInput, name);
            saveButton.setEnabled(nameNotEmpty);
        }
        if ((dirtyFlags & 16) != 0) {
            // Installed on the first pass only; later passes leave the watcher in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, nameChangedListener);
        }
        if ((dirtyFlags & 26) != 0) {
            ViewExtensions.setLoadingIcon(saveButton, result);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 4 is found by view id rather than by binding tag and is passed to the parent as the
        // fourth view.
        sparseIntArray.put(ViewIds.name_input_layout, 4);
    }
}
