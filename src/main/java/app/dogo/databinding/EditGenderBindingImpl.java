/*
 * Concrete binding for the gender editor. It keeps the number picker in two-way sync with the view
 * model's picker value, shows the model's save status on the save button and puts the gender name
 * in the title. Setters and LiveData change callbacks set bits in dirtyFlags and request a rebind,
 * and executeBindings snapshots and clears those bits under the lock, then re-reads and re-applies
 * only the parts whose bits are set. User edits to the picker flow back through
 * pickerValueListener into the model's MutableLiveData. Two LiveData fields are observed, in local
 * slots 0 and 1, and both are registered during executeBindings.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dogo.com.dogo_android.profile.DogProfileBindings;
import app.dogo.com.dogo_android.profile.dogprofile.edit.gender.GenderViewModel;

import a6.ViewExtensions;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.resources.ViewIds;

import resource.Resource;

public class EditGenderBindingImpl extends EditGenderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the toolbar is found by id; the title, picker and save button take slots 1, 2 and 3
    // from their binding tags, and the root takes slot 0.
    sViewsWithIds.put(ViewIds.toolbar, 4);
  }

  // views
  private final ConstraintLayout rootLayout;
  // Inverse Binding Event Handlers
  private InverseBindingListener pickerValueListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.getPickerValue()
      int pickerValue = picker.getValue();
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.getPickerValue()
      androidx.lifecycle.MutableLiveData<Integer> viewModelPickerValue = null;
      // viewModel
      GenderViewModel viewModel = EditGenderBindingImpl.this.viewModel;
      // viewModel != null
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        // viewModel.getPickerValue()
        viewModelPickerValue = viewModel.getPickerValue();

        if (viewModelPickerValue != null) {
          // write the picker value back to viewModel.getPickerValue()
          viewModelPickerValue.setValue(pickerValue);
        }
      }
    }
  };

  public EditGenderBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root, title, picker, save button and toolbar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private EditGenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observed local fields: pickerValue in slot 0 and status in slot 1.
    super(bindingComponent, root, 2, (NumberPicker) bindings[2],
        (Button) bindings[3],
        (TextView) bindings[1],
        (MaterialToolbar) bindings[4]);
    // Tags on the mapped views are cleared once mapping has found them.
    this.picker.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.saveButton.setTag(null);
    this.titleText.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 65 selects the gender name and 70 the view model, the same ids the setters pass to
    // notifyPropertyChanged; any other id returns false and stores nothing.
    if (65 == variableId) {
      setGenderName((String) variable);
    } else if (70 == variableId) {
      setViewModel((GenderViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGenderName(String GenderName) {
    this.genderName = GenderName;
    synchronized (this) {
      // Flag 2 (0x4) falls inside mask 0x14, so the next executeBindings reapplies the title text.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  public void setViewModel(
      GenderViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // Flag 3 (0x8) falls inside both 0x19 and 0x1a, so a new model causes both pickerValue and
      // status to be re-read and their observers to be re-registered.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This replaces rather than ORs the flags, but 0x10 is inside every mask tested in
      // executeBindings, so a full rebind redoes every step, including the one-time picker setup.
      this.dirtyFlags = 0x10L;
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
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for pickerValue and 1 for
    // status; any other slot returns false.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelPickerValue(
            (androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
      case 1:
        return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<Resource<Boolean>>) object,
            fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelPickerValue(
      androidx.lifecycle.MutableLiveData<Integer> ViewModelPickerValue,
      int fieldId) {
    // Only fieldId 0 marks the flag and reports a change; any other id is ignored.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  private boolean onChangeViewModelStatus(
      androidx.lifecycle.MutableLiveData<Resource<Boolean>> ViewModelStatus,
      int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;

    androidx.lifecycle.LiveData<Resource<Boolean>> viewModelStatus = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelPickerValueGetValue = 0;
    androidx.lifecycle.LiveData<Integer> viewModelPickerValue = null;
    Integer viewModelPickerValueGetValue = null;
    Resource<Boolean> viewModelStatusGetValue = null;

    synchronized (this) {
      // Taking a snapshot and clearing it under the lock means changes that arrive during binding
      // set fresh bits and trigger another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String genderName = this.genderName;
    GenderViewModel viewModel = this.viewModel;
    // 0x1b covers the picker value, status, model and full-rebind bits. For example, if only the
    // status changed (0x2), then 0x2 & 0x19 is 0, so the picker is skipped, while 0x2 & 0x1a is
    // non-zero, so the status is re-read.
    if ((dirtyFlags & 0x1bL) != 0) {

      if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read viewModel.getPickerValue()
          viewModelPickerValue = viewModel.getPickerValue();
        }
        // Called even when the value is null, so that slot 0 follows the current model's LiveData,
        // or stops observing when there is none.
        updateLiveDataRegistration(0, viewModelPickerValue);

        if (viewModelPickerValue != null) {
          // read viewModel.getPickerValue().getValue()
          viewModelPickerValueGetValue = viewModelPickerValue.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getPickerValue().getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelPickerValueGetValue = ViewDataBinding.safeUnbox(
            viewModelPickerValueGetValue);
      }
      if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.getStatus()
          viewModelStatus = viewModel.getStatus();
        }
        updateLiveDataRegistration(1, viewModelStatus);


        // read viewModel.getStatus().getValue()
        viewModelStatusGetValue = viewModelStatus != null ? viewModelStatus.getValue() : null;
      }
    }
    // Runs only on a full rebind (flag 4). The work here does not depend on any variable: picker
    // setup, attaching the inverse listener and binding the root view.
    if ((dirtyFlags & 0x10L) != 0) {

      DogProfileBindings.setGenderPickerValues(this.picker,
          true);
      NumberPickerBindingAdapter.setListeners(this.picker, null, this.pickerValueListener);
      ViewExtensions.bindRootView(this.rootLayout, null);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // Applied when the picker value, the model or a full rebind is flagged.
      NumberPickerBindingAdapter.setValue(this.picker,
          androidxDatabindingViewDataBindingSafeUnboxViewModelPickerValueGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // The value passed here is null when there is no model or no status value yet.
      ViewExtensions.setLoadingIcon(this.saveButton, viewModelStatusGetValue);
    }
    if ((dirtyFlags & 0x14L) != 0) {

      // Mask 0x14 means the gender name or a full rebind; a new view model alone does not touch
      // the title.
      TextViewBindingAdapter.setText(this.titleText, genderName);
    }
  }
  // dirty flag
  private long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping

  flag 0 (0x1L): viewModel.pickerValue
  flag 1 (0x2L): viewModel.status
  flag 2 (0x4L): genderName
  flag 3 (0x8L): viewModel
  flag 4 (0x10L): null
  flag mapping end*/
}
