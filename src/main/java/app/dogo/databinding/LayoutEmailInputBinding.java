/*
 * Binds the email input layout to an EmailViewModel. It observes the model's loading, email and
 * results LiveData, pushes their values into the error text, the email field and the results
 * container, and writes typed text back to email. onFieldChange, setViewModel and invalidateAll
 * record changes as bits in dirtyFlags. executeBindings then reads only the LiveData whose bits
 * are set and updates only the matching views. An included loading spinner binding is invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dogo.com.dogo_android.email.EmailViewModel;
import callback.ClickHandler;
import resource.Resource;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LayoutEmailInputBinding extends LayoutEmailInputBaseBinding implements ClickHandler.Listener {

  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    // Nine slots in all: the include at slot 5 is the layout_loading_spinner layout, placed inside
    // the view at slot 4, which is the results container.
    INCLUDES = new ViewDataBinding.IncludedLayouts(9);
    INCLUDES.setIncludes(4, new String[] {"layout_loading_spinner"},
            new int[] {5},new int[]{app.dogo.resources.ResourceIds.layout_loading_spinner});
    VIEWS_WITH_IDS = new SparseIntArray();
    // The toolbar, avatar and label are found by id in slots 6 to 8; slots 0 to 5 are tagged
    // views.
    VIEWS_WITH_IDS.put(app.dogo.resources.ViewIds.toolbar, 6);
    VIEWS_WITH_IDS.put(app.dogo.resources.ViewIds.avatar, 7);
    VIEWS_WITH_IDS.put(app.dogo.resources.ViewIds.label, 8);
  }

  // views
  private final ConstraintLayout rootLayout;
  private final FrameLayout resultsContainer;
  private final LoadingBinding loadingSpinnerBinding;
  // listeners
  private final View.OnClickListener clickListener;

  /**
   * Bits are 0x1 loading, 0x2 email and 0x4 results, set by onFieldChange, plus 0x8 for
   * setViewModel and 0x10 for invalidateAll; the constructor replaces the -1 start with 0x10.
   */
  private long dirtyFlags = -1L;

  public LayoutEmailInputBinding(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 9, INCLUDES, VIEWS_WITH_IDS));
  }

  private LayoutEmailInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots reach the base constructor out of order: avatar 7, emailLayout 1, emailField 2, hint 8
    // (the view with ViewIds.label), toolbar 6 and submitButton 3. Three local fields are reserved
    // for the observed LiveData.
    super(bindingComponent, root, 3, (ImageView) bindings[7], (TextInputLayout) bindings[1],
        (TextInputEditText) bindings[2], (TextView) bindings[8], (MaterialToolbar) bindings[6],
        (Button) bindings[3]);
    this.emailLayout.setTag(null);
    this.emailField.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.resultsContainer = (FrameLayout) bindings[4];
    this.resultsContainer.setTag(null);
    this.loadingSpinnerBinding = (LoadingBinding) bindings[5];
    this.setContainedBinding( this.loadingSpinnerBinding);

    this.submitButton.setTag(null);

    this.setRootTag( root);
    this.clickListener = new ClickHandler(this, 1);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only 0x10, but every mask in executeBindings includes it, so a full pass rereads all
      // three LiveData and reattaches the listeners.
      dirtyFlags = 0x10;
    }
    // The spinner binding is invalidated too, and hasPendingBindings below also reports its
    // pending work.
    loadingSpinnerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (loadingSpinnerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration: 0 loading, 1 email, 2
    // results; other ids are ignored.
    switch (localFieldId) {
      case 0:
        return onLoadingChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
      case 1:
        return onEmailChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 2:
        return onResultsChanged((androidx.lifecycle.MutableLiveData<Resource<String>>) object, fieldId);
    }
    return false;
  }
  private boolean onLoadingChanged(androidx.lifecycle.LiveData<Boolean> Loading, int fieldId) {
    // fieldId 0 means the LiveData value itself changed; only then is the bit set and true
    // returned, which makes the base class schedule a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onEmailChanged(androidx.lifecycle.MutableLiveData<String> Email, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onResultsChanged(androidx.lifecycle.MutableLiveData<Resource<String>> Results,
                                   int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passes the owner on, so the spinner's own LiveData is observed with the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.loadingSpinnerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 70 is the only variable id accepted; any other id returns false and changes nothing.
    if (70 == variableId) {
      setViewModel((app.dogo.com.dogo_android.email.EmailViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(EmailViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    // Notifies with the same id that setVariable checks, then requests a rebind that picks up bit
    // 0x8.
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    Resource<String> resourceResultsValue = null;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    EmailViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData<Boolean> viewModelLoading = null;
    androidx.lifecycle.MutableLiveData<String> viewModelEmail = null;
    androidx.lifecycle.MutableLiveData<Resource<String>> viewModelResults = null;
    java.lang.String javaLangStringViewEmailDetailEmailValidationError = null;
    boolean viewModelLoadingGetValue = false;
    java.lang.String viewModelEmailGetValue = null;

    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 is 0x10, 0x8 and 0x1, so loading is reread after a full invalidate, a new view model
      // or a loading change. For example, flags of 0x1 alone pass here but skip the email and
      // results blocks.
      if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read viewModel.loading
          viewModelLoading = viewModel.getLoading();
        }
        // Registering slot 0 on every pass moves the observation to the current model's LiveData,
        // or drops it when that is null.
        updateLiveDataRegistration(0, viewModelLoading);

        // safeUnbox turns a null Boolean into false, so a missing loading value counts as false.
        if (viewModelLoading != null) {
          // read viewModel.loading.getValue()
          viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading.getValue());
        }
        if((dirtyFlags & 0x19L) != 0) {
          if(viewModelLoadingGetValue) {
              dirtyFlags |= 0x40L;
          }
          else {
              dirtyFlags |= 0x20L;
          }
        }

        // When loading is true the error is the email_error string; otherwise null clears it.
        javaLangStringViewEmailDetailEmailValidationError = ((viewModelLoadingGetValue) ? emailLayout.getResources().getString(app.dogo.resources.ResourceIds2.email_error) : null);
      }
      if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.email
          viewModelEmail = viewModel.getEmail();
        }
        updateLiveDataRegistration(1, viewModelEmail);

        if (viewModelEmail != null) {
          // read viewModel.email.getValue()
          viewModelEmailGetValue = viewModelEmail.getValue();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

        if (viewModel != null) {
          // read viewModel.results
          viewModelResults = viewModel.getResults();
        }
        updateLiveDataRegistration(2, viewModelResults);

        if (viewModelResults != null) {
          // read viewModel.results.getValue()
          resourceResultsValue = viewModelResults.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.emailLayout.setError(javaLangStringViewEmailDetailEmailValidationError);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // setText leaves the field alone when its text already matches, so the value
      // emailInverseListener just wrote back does not start the cycle again.
      TextViewBindingAdapter.setText(this.emailField, viewModelEmailGetValue);
    }
    // The text watcher, insets and click listener depend on no data, so they are set only on a
    // full pass (0x10).
    if ((dirtyFlags & 0x10L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, emailInverseListener);
      a6.ViewExtensions.setTopInsetPadding(this.rootLayout, null);
      this.submitButton.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // resourceResultsValue stays null when there is no view model or no results LiveData, and it
      // is passed on as is.
      a6.ViewExtensions.animateVisibleOnSuccess(this.resultsContainer, resourceResultsValue);
    }
    // Runs the spinner's pending bindings at the end of every pass of this binding.
    ViewDataBinding.executeBindingsOn(this.loadingSpinnerBinding);
  }

  @Override
  public final void _internalCallbackOnClick(int fId, View view)  {
    EmailViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.onSubmit();

    }
  }
  // Writes the text typed into the email field back into viewModel.email
  private androidx.databinding.InverseBindingListener emailInverseListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String emailAddress = TextViewBindingAdapter.getTextString(emailField);
      EmailViewModel viewModel = LayoutEmailInputBinding.this.viewModel;
      // Without a view model or an email LiveData, the typed text is dropped.
      androidx.lifecycle.MutableLiveData<String> emailValueContainer = viewModel != null ? viewModel.getEmail() : null;
      if (emailValueContainer != null) {
        emailValueContainer.setValue(emailAddress);
      }
    }
};
}
