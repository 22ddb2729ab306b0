/*
 * Fills the rendatia tracker screen from a TelnoVexViewModel: a title formatted from
 * getMinutesText, a subtitle built from the tracker record and the current timer text, and top
 * inset padding on the root. Dirty bit 0x1 comes from the observed timer text, 0x2 from
 * setViewModel and 0x4 from invalidateAll. executeBindings copies and clears these bits under the
 * lock and refreshes only the parts whose inputs changed.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dogo.com.dogo_android.repository.domain.RendatiaTracker;
import app.dogo.resources.ResourceIds2;
import app.dogo.resources.ViewIds;
import a6.ViewBindingAdapters;
import a6.ViewExtensions;
import telnovex.TelnoVexViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

/**
 * Concrete rendatia tracker binding. Slot 0 observes the timer text LiveData. The tracker data and
 * name are read through plain getters and are not observed.
 */
public class RendatiaTrackerBinding extends RendatiaTrackerDetailBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdsMap;


  private long dirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  static {
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(ViewIds.toolbar, 3);
    viewIdsMap.put(ViewIds.icon, 4);
    viewIdsMap.put(ViewIds.subtitle, 5);
    viewIdsMap.put(ViewIds.card, 6);
    // Indexes 3 to 7 are found by id, indexes 1 and 2 are tagged text views, and index 0 is the
    // root.
    viewIdsMap.put(ViewIds.footerButton, 7);
  }

  public RendatiaTrackerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdsMap));
  }

  private RendatiaTrackerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ImageView) bindings[4], (MaterialCardView) bindings[6],
        (TextView) bindings[1], (Button) bindings[7], (TextView) bindings[2], (TextView) bindings[5],
        (MaterialToolbar) bindings[3]);
    this.titleText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 0x4 instead of OR-ing is enough, because every mask checked in executeBindings
      // includes this bit.
      dirtyFlags = 0x4;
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
      setViewModel((TelnoVexViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(TelnoVexViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return onTitleChanged((MutableLiveData<String>) object, fieldId);
  }

  private boolean onTitleChanged(MutableLiveData<String> Title, int fieldId) {
    // A LiveData change arrives with field id 0 and sets bit 0x1, which on its own refreshes only
    // the subtitle.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1;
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
    TelnoVexViewModel viewModel = this.viewModel;
    // Mask 0x7 covers every bit, so any change re-reads the timer text and the tracker. A timer
    // tick alone (0x1) does this without recomputing the title.
    long trackerDirty = dirtyFlags & 0x7;
    String viewModelTimerTextGetValue;
    RendatiaTracker tracker;
    String titleString;
    if (trackerDirty != 0) {
      LiveData<String> viewModelTimerText;
      TelnoVexViewModel.PropertyBundle trackerData;
      if (viewModel != null) {
        viewModelTimerText = viewModel.getTimerText();
        trackerData = viewModel.getPropertyBundle();
      } else {
        viewModelTimerText = null;
        trackerData = null;
      }
      // Runs on every dirty pass, so the slot 0 observer follows the current view model's timer
      // LiveData, or is cleared when there is none.
      updateLiveDataRegistration(0, viewModelTimerText);
      viewModelTimerTextGetValue = viewModelTimerText != null ? viewModelTimerText.getValue() : null;
      tracker = trackerData != null ? trackerData.getRendatiaTracker() : null;
      // The title depends only on getMinutesText, which is not observed, so it is rebuilt only for
      // a new view model (0x2) or a full rebind (0x4). For example, flags 0x1 skip it and the
      // shown title stays.
      if ((dirtyFlags & 0x6) != 0) {
        String name = viewModel != null ? viewModel.getMinutesText() : null;
        titleString = this.titleText.getResources().getString(ResourceIds2.rendatiaTrackerTitle, name);
      } else {
        titleString = null;
      }
    } else {
      titleString = null;
      viewModelTimerTextGetValue = null;
      tracker = null;
    }
    if ((dirtyFlags & 0x6) != 0) {
      TextViewBindingAdapter.setText(this.titleText, titleString);
    }
    if ((dirtyFlags & 0x4) != 0) {
      // Inset padding is set up once per full rebind, not on each data change.
      ViewExtensions.setTopInsetPadding(this.rootLayout, null);
    }
    if (trackerDirty != 0) {
      // tracker and the timer text may each be null, and both are handed to the adapter unchanged.
      ViewBindingAdapters.setTrackerDisplayText(this.subtitle, tracker, viewModelTimerTextGetValue);
    }
  }
}
