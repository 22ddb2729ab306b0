/*
 * Binds a dialog's list to an adapter built from the view model's selected items and the click
 * callback. Each setter records its dirty bit and requests a rebind. executeBindings then takes
 * and clears the bits under the lock and, when any bit is set and a view model is present,
 * replaces the list's adapter. Nothing observes the selection, so later changes to it show only
 * after another setter call or invalidateAll.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ui.EventListAdapter;
import app.calendar.ui.EventSelectionViewModel;
import app.dogo.com.dogo_android.R;

/**
 * Binding of dialog_dog_log_select: lists the view model's selected entries, and hands clicks on
 * them to the callback. Slots: 0 the root, 1 the list. Dirty bits: 0x1 view model, 0x2 callback,
 * 0x4 full rebind.
 */
public class DialogDogLogSelectBinding extends ViewDataBinding {
  public final RecyclerView list;
  protected EventSelectionViewModel mViewModel;
  protected EventListAdapter.Listener mCallback;
  private final FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public DialogDogLogSelectBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects 2 slots, the root and the list, with no includes or id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private DialogDogLogSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are registered, so onFieldChange has nothing to report.
    super(bindingComponent, root, 0);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.list = (RecyclerView) bindings[1];
    this.list.setTag(null);
    setRootTag(root);
    // Overwrites the initial all-ones flags with the full-rebind bit, so the first executeBindings
    // builds the adapter once a view model is set.
    invalidateAll();
  }

  public static DialogDogLogSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.dialog_dog_log_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public void setViewModel(EventSelectionViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  public void setCallback(EventListAdapter.Listener callback) {
    this.mCallback = callback;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so variables can only be set through the typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing in one locked step means a setter that runs during the bind sets its
      // bit again and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EventSelectionViewModel viewModel = mViewModel;
    // Mask 0x7 covers all three bits, so calling setCallback alone (flags 0x2) still builds a
    // whole new adapter with the current selection. With no view model the list keeps whatever
    // adapter it had.
    if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
      this.list.setAdapter(new EventListAdapter(viewModel.getSelectedItems(), mCallback));
    }
  }
}
