/*
 * Binds a layout with an action button, a recycler list and a text view to a sound-selection
 * listener and a sound picker view model. The setters record each change as a bit in mDirtyFlags
 * and request a rebind. executeBindings later consumes those bits: it rebuilds the list adapter
 * from the selected sound and the listener, and it wires the button only after a full
 * invalidation. A button click goes through ClickHandler back into _internalCallbackOnClick, which
 * asks the view model to save its selection.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import clicker.ClickerSoundListAdapter;
import clicker.SoundPickerViewModel;
import a6.ViewExtensions;
import res.R;

public class ButtonListBinding extends RecyclerButtonBinding implements ClickHandler.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Puts the description text view in slot 3 of the array that mapBindings fills; the private
    // constructor casts that slot to TextView.
    sViewsWithIds.put(R.id.sound_description_text, 3);
  }
  // listeners
  private final View.OnClickListener mInternalClickListener0;
  // variables
  private long mDirtyFlags = -1L;
  public ButtonListBinding(DataBindingComponent bindingComponent, View root) {
    // The array has four slots: 0 is the root layout, 1 the list, 2 the button and 3 the
    // description text, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ButtonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[1]
        , (TextView) bindings[3]
        );
    this.actionButton.setTag(null);
    this.contentLayout.setTag(null);
    this.itemList.setTag(null);
    setRootTag(root);
    // listeners
    mInternalClickListener0 = new ClickHandler(this, 1);
    // Marks everything dirty, so the first executeBindings both sets the click listener and builds
    // the adapter.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 means full invalidation, 0x1 means listState changed and 0x2 means itemState
      // changed.
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int bindingId, Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false, so the caller can tell the variable does not belong to this
    // layout; a value of the wrong type makes the cast throw ClassCastException.
    if (6 == bindingId) {
      setListState((ClickerSoundListAdapter.SoundSelectionListener) variable);
    }
    else if (70 == bindingId) {
      setItemState((SoundPickerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListState(ClickerSoundListAdapter.SoundSelectionListener listState) {
    this.mListState = listState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setItemState(SoundPickerViewModel itemState) {
    this.mItemState = itemState;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a setter called during binding sets
      // fresh bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickerSoundListAdapter.SoundSelectionListener listState = mListState;
    SoundPickerViewModel itemState = mItemState;
    int itemStateSelectedSound = 0;

    // With no view model, the selected sound falls back to 0.
    if ((dirtyFlags & 0x7L) != 0) {
                    // read itemState.selectedSound
                    itemStateSelectedSound = (itemState != null) ? itemState.getSelectedSound() : 0;
    }
    // For example, setItemState alone leaves 0x2: that passes the 0x7 test but fails 0x4, so only
    // the adapter is rebuilt and the listener is left as it was.
    if ((dirtyFlags & 0x4L) != 0) {
      this.actionButton.setOnClickListener(mInternalClickListener0);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ViewExtensions.setClickerSoundAdapter(this.itemList, itemStateSelectedSound, listState);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable , int fieldId) {
    switch (localFieldId) {
    }
    // The local field count is 0, so no observed field can trigger a rebind here.
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    SoundPickerViewModel itemState = mItemState;
    boolean itemStateJavaLangObjectNull = false;

    itemStateJavaLangObjectNull = (itemState) != (null);
    // With no view model set, the click is ignored.
    if (itemStateJavaLangObjectNull) {
      itemState.saveSelection();
    }
  }
}
