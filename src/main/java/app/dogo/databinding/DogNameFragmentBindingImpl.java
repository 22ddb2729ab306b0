/*
 * Binds DogNameViewModel to the dog-name screen in both directions. Two LiveData fields are
 * observed: the save state, whose value drives the save button's loading icon, and the name, which
 * is written into the text field. A text watcher installed on the first full bind sends edits back
 * into the name LiveData. Each change source raises its own dirty bit, and executeBindings masks
 * those bits to refresh only the views that depend on what changed, re-registering observers
 * whenever the view model or a LiveData is replaced.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dogo.com.dogo_android.dogcreation.name.DogNameViewModel;
import resource.Resource;
import app.dogo.resources.ViewIds;
import a6.ViewExtensions;

public class DogNameFragmentBindingImpl extends DogNameFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Views with no binding expression still get fixed slots: toolbar 3, name layout 4 and status
    // text 5, after root 0, input 1 and button 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 3);
    sViewsWithIds.put(ViewIds.name_layout, 4);
    sViewsWithIds.put(ViewIds.status_text, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 is the save-state value, 0x2 is the name value, 0x4 means the view model was
   * replaced, and 0x8 means a full invalidate.
   */
  private long mDirtyFlags = -1L;

  // variables
  @Override
  public void setViewModel(@Nullable DogNameViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (70 == variableId) {
      setViewModel((DogNameViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public DogNameFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DogNameFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields give observer slot 0 to the save-state LiveData and slot 1 to the name
    // LiveData.
    super(bindingComponent, root, 2
        , (TextInputLayout) bindings[4]
        , (TextInputEditText) bindings[1]
        , (Button) bindings[2]
        , (TextView) bindings[5]
        , (MaterialToolbar) bindings[3]
        );
    this.nameInput.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.saveButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // These slot numbers must match the ids passed to updateLiveDataRegistration in
        // executeBindings.
        return onSaveStateChanged((MutableLiveData<Resource<DogNameViewModel.SubmitResult>>) object, fieldId);
      case 1 :
        return onNameChanged((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onSaveStateChanged(MutableLiveData<Resource<DogNameViewModel.SubmitResult>> ViewModelSaveState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onNameChanged(MutableLiveData<String> ViewModelName, int fieldId) {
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LiveData<Resource<DogNameViewModel.SubmitResult>> viewModelSaveState = null;
    String viewModelNameGet = null;
    Resource<DogNameViewModel.SubmitResult> viewModelSaveStateGet = null;
    MutableLiveData<String> viewModelName = null;
    DogNameViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is 0x8|0x4|0x1: the save state is re-read on a full invalidate, a new view model or
        // a save-state change, but not when only the name changed.
        if ((dirtyFlags & 0xdL) != 0) {
          if (viewModel != null) {
            // read viewModel.saveState
            viewModelSaveState = viewModel.getSaveState();
          }
          updateLiveDataRegistration(0, viewModelSaveState);


          if (viewModelSaveState != null) {
            // read viewModel.saveState.getValue()
            viewModelSaveStateGet = viewModelSaveState.getValue();
          }
        }
        // 0xe is 0x8|0x4|0x2, which applies the same rule to the name LiveData.
        if ((dirtyFlags & 0xeL) != 0) {
          if (viewModel != null) {
            // read viewModel.name
            viewModelName = viewModel.getName();
          }
          updateLiveDataRegistration(1, viewModelName);


          if (viewModelName != null) {
            // read viewModel.name.getValue()
            viewModelNameGet = viewModelName.getValue();
          }
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // setText compares against the current text before writing, so feeding back the value the
      // inverse listener just stored does not restart the cycle.
      TextViewBindingAdapter.setText(this.nameInput, viewModelNameGet);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // The watcher is attached only on a full invalidate; its three null callbacks leave just the
      // inverse listener active.
      TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameInputListener);
      ViewExtensions.setInsetPaddingListener(this.rootLayout, null);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // A null view model or saveState passes null to setLoadingIcon.
      ViewExtensions.setLoadingIcon(this.saveButton, viewModelSaveStateGet);
    }
  }
  /**
   * Inverse binding for the name field: each text change is read back as a String and stored in
   * viewModel.name.
   */
  private InverseBindingListener nameInputListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of: TextViewBindingAdapter.getTextString(nameInput)
      String textValue = TextViewBindingAdapter.getTextString(nameInput);
      // Inverse of: viewModel.name
      DogNameViewModel viewModel = DogNameFragmentBindingImpl.this.viewModel;
      MutableLiveData<String> nameJava = null;
      // viewModel.name != null
      boolean viewModelNameJavaNull = false;
      // viewModel != null
      boolean viewModelJavaNull = false;



      // If the view model or its name LiveData is missing, the edit is dropped instead of stored.
      viewModelJavaNull = (viewModel) != (null);
      if (viewModelJavaNull) {


        nameJava = viewModel.getName();

        viewModelNameJavaNull = (nameJava) != (null);
        if (viewModelNameJavaNull) {




          // setValue must run on the main thread; text watcher callbacks arrive on the UI thread,
          // so that requirement is met here.
          nameJava.setValue((textValue));
        }
      }
    }
  };
}
