/*
 * Implements the debug_fragment binding: a FrameLayout container whose loading state is driven by
 * the view model's sign-in LiveData, plus an included loading-spinner layout bound as a child.
 * setViewModel and the LiveData change callback each set a dirty bit. executeBindings reads those
 * bits to re-register the LiveData observer and push the current Resource value to the container,
 * and then it runs the child spinner binding. The lifecycle owner, invalidation and pending-work
 * checks are all forwarded to the included binding, so parent and child stay in step.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.dogo.com.dogo_android.debug.MasqueradeLandingViewModel;
import common.Resource;
import app.dogo.resources.ResourceIds;
import a6.ViewExtensions;

public class DebugFragmentBindingImpl extends DebugFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // The included-layout table has two slots: the root at index 0 includes
    // layout_loading_spinner, and that layout's binding lands at bindings index 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, new String[] {"layout_loading_spinner"}, new int[] {1}, new int[] {ResourceIds.layout_loading_spinner});
  }

  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LoadingBinding loadingSpinnerBinding;

  /**
   * Bits: 0x1 means the loading LiveData value changed, 0x2 means the view model was replaced, and
   * 0x4 means a full invalidate; -1 marks everything pending until the constructor resets it.
   */
  private long mDirtyFlags = -1L;

  // variables
  @Override
  public void setViewModel(@Nullable MasqueradeLandingViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included spinner observes LiveData under the same owner as this binding.
    loadingSpinnerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (70 == variableId) {
      setViewModel((MasqueradeLandingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public DebugFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private DebugFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for the loading LiveData that
    // executeBindings registers.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[0]
        );
    this.loadingSpinnerBinding = (LoadingBinding) bindings[1];
    // Registers the spinner as a child binding, so it is executed along with this one.
    setContainedBinding(this.loadingSpinnerBinding);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The child gets its own full invalidation, so a full rebind here also redraws the spinner.
    loadingSpinnerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the child also counts as pending for the parent.
    if (loadingSpinnerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((MutableLiveData<Resource<Boolean>>) object, fieldId);
    }
    return false;
  }
  private boolean onLoadingChanged(MutableLiveData<Resource<Boolean>> ViewModelLoading, int fieldId) {
    // Field id 0 means the whole LiveData value changed. Any other id returns false, which tells
    // the framework that no rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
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
    LiveData<Resource<Boolean>> viewModelLoading = null;
    Resource<Boolean> viewModelLoadingGet = null;
    MasqueradeLandingViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {
          if (viewModel != null) {
            // read viewModel.loading
            viewModelLoading = viewModel.getSignInState();
          }
          // Registering with null drops any earlier observer, so clearing or replacing the view
          // model detaches the old LiveData.
          updateLiveDataRegistration(0, viewModelLoading);


          if (viewModelLoading != null) {
            // read viewModel.loading.getValue()
            viewModelLoadingGet = viewModelLoading.getValue();
          }
    }
    // Only a full invalidate installs the inset listener, so it is set on the first bind and not
    // on every loading change.
    if ((dirtyFlags & 0x4L) != 0) {
      ViewExtensions.setInsetPaddingListener(this.container, null);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Any of the three bits re-sends the current Resource; with no view model or no value yet,
      // null is passed.
      ViewExtensions.bindLoadingResource(this.container, viewModelLoadingGet);
    }
    // Runs the included spinner binding after this binding's own views are updated.
    executeBindingsOn(loadingSpinnerBinding);
  }
}
