/*
 * Two-way binding for a profile name form: the name field shows viewModel.getName() and writes
 * user edits back into it, and the save button follows viewModel.getState(). The two LiveData
 * values are observed in slots 0 and 1, and their changes set dirty bits 0x1 and 0x2; setViewModel
 * sets 0x4 and invalidateAll sets 0x8. executeBindings re-registers the observers and updates only
 * the views whose bits are set. It installs the text watcher and inset listener only on a full
 * rebind.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.dogo.com.dogo_android.profile.dogprofile.edit.name.ProfileNameViewModel;
import app.dogo.resources.ViewIds;
import a6.ViewExtensions;
import resource.Resource;

public class NameEditBinding extends ProfileNameBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdsMap;


  /**
   * Called by the text watcher that is installed during a full rebind. It does nothing when the
   * view model or its name LiveData is null, so edits made before setViewModel are not stored.
   */
  private InverseBindingListener nameInverseListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the edited text back into viewModel.getName()
      String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
      ProfileNameViewModel viewModel = NameEditBinding.this.viewModel;
      if (viewModel != null) {
        MutableLiveData<String> viewModelName = viewModel.getName();
        if (viewModelName != null) {
          viewModelName.setValue(callbackArg_0);
        }
      }
    }
  };
  private long dirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  static {
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(ViewIds.toolbar, 3);
    viewIdsMap.put(ViewIds.nameLayout, 4);
    viewIdsMap.put(ViewIds.titleLabel, 5);
  }

  public NameEditBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdsMap));
  }

  private NameEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2, (TextInputEditText) bindings[1], (TextInputLayout) bindings[4],
        (Button) bindings[2], (TextView) bindings[5], (MaterialToolbar) bindings[3]);
    this.nameInput.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.saveButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning instead of OR-ing is enough, because the 0x8 bit alone already selects every
      // branch in executeBindings.
      dirtyFlags = 0x8;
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (70 == variableId) {
      setViewModel((ProfileNameViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ProfileNameViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onNameChanged((MutableLiveData<String>) object, fieldId);
      case 1:
        return onStateChanged((MutableLiveData<Resource<ProfileNameViewModel.SaveState>>) object,
            fieldId);
    }
    return false;
  }

  private boolean onNameChanged(MutableLiveData<String> Name, int fieldId) {
    // LiveData observers report changes with field id 0; any other id is ignored and returns
    // false, so no rebind is requested.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1;
        return true;
      }
    }
    return false;
  }

  private boolean onStateChanged(MutableLiveData<Resource<ProfileNameViewModel.SaveState>> State,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ProfileNameViewModel viewModel = this.viewModel;
    String viewModelNameValue;
    Resource<ProfileNameViewModel.SaveState> viewModelStateValue;
    if ((dirtyFlags & 0xf) != 0) {
      // Mask 0xd covers a name change, a new view model or a full rebind; for example, a
      // state-only change (0x2) skips this branch and leaves the name field untouched.
      if ((dirtyFlags & 0xd) != 0) {
        LiveData<String> viewModelName = viewModel != null ? viewModel.getName() : null;
        // Moves the slot 0 observer onto the current name LiveData and drops the one on any
        // earlier view model's LiveData; a null LiveData just clears the slot.
        updateLiveDataRegistration(0, viewModelName);
        viewModelNameValue = viewModelName != null ? viewModelName.getValue() : null;
      } else {
        viewModelNameValue = null;
      }
      if ((dirtyFlags & 0xe) != 0) {
        LiveData<Resource<ProfileNameViewModel.SaveState>> viewModelState =
            viewModel != null ? viewModel.getState() : null;
        updateLiveDataRegistration(1, viewModelState);
        viewModelStateValue = viewModelState != null ? viewModelState.getValue() : null;
      } else {
        viewModelStateValue = null;
      }
    } else {
      viewModelStateValue = null;
      viewModelNameValue = null;
    }
    if ((dirtyFlags & 0xd) != 0) {
      // A user edit goes through the inverse listener into the LiveData, which sets 0x1 and comes
      // back here. TextViewBindingAdapter.setText leaves the view alone when the text is
      // unchanged, which ends that loop.
      TextViewBindingAdapter.setText(this.nameInput, viewModelNameValue);
    }
    if ((dirtyFlags & 8) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null,
          this.nameInverseListener);
      ViewExtensions.setInsetPaddingListener(this.rootLayout, null);
    }
    if ((dirtyFlags & 0xe) != 0) {
      // viewModelStateValue is null when there is no view model or no state value yet, and it is
      // passed on as is.
      ViewExtensions.setLoadingIcon(this.saveButton, viewModelStateValue);
    }
  }
}
