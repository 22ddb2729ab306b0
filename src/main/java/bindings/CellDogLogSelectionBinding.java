/*
 * Data binding for one dog log selection row. setItem stores a schedule event and requests a
 * rebind, and executeBindings writes the event's title into the text view. Bit 0x1 marks a new
 * item and 0x2 a full invalidate; either one makes the next pass set the title again.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems;

/**
 * Binding of cell_dog_log_selection: one row of the dog log select dialog, showing the entry's
 * title. Slots: 0 the root, 1 the title. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class CellDogLogSelectionBinding extends ViewDataBinding {
  public final TextView title;
  protected ScheduleItems.ScheduleEvent mItem;
  private final FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public CellDogLogSelectionBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects the root and the title view into a two-slot array, with no includes and
    // no id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private CellDogLogSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title = (TextView) bindings[1];
    this.title.setTag(null);
    setRootTag(root);
    // Sets 0x2, so the first pass writes the title even if setItem is never called.
    invalidateAll();
  }

  public static CellDogLogSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.cell_dog_log_selection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public void setItem(ScheduleItems.ScheduleEvent item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
    // No variable is accepted by id; the item is set only through setItem.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ScheduleItems.ScheduleEvent item = mItem;
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: with no item set, the first pass after construction sees 0x2 and sets the title
      // to null, which clears the layout's text. After setItem(event) only 0x1 is set, and the
      // title becomes event.getTitle().
      TextViewBindingAdapter.setText(this.title, item != null ? item.getTitle() : null);
    }
  }
}
