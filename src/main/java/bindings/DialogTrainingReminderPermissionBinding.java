/*
 * Holds the dialog's root and its two buttons. There is no variable or observed value, so each
 * binding pass only clears the dirty flag and nothing here touches the buttons.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.R;

/**
 * Binding of dialog_training_reminder_permission: the dialog's cancel and confirm buttons, whose
 * clicks the fragment handles. Slots: 0 the root, 1 cancel, 2 confirm.
 */
public class DialogTrainingReminderPermissionBinding extends ViewDataBinding {
  public final Button cancelButton;
  public final Button confirmButton;
  private final FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public DialogTrainingReminderPermissionBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings gathers 3 slots in tag order: root, cancel, confirm.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private DialogTrainingReminderPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (FrameLayout) bindings[0];
    // The layout tags only serve mapBindings in finding the views, so each is cleared once its
    // view is mapped.
    this.mboundView0.setTag(null);
    this.cancelButton = (Button) bindings[1];
    this.cancelButton.setTag(null);
    this.confirmButton = (Button) bindings[2];
    this.confirmButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static DialogTrainingReminderPermissionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.dialog_training_reminder_permission, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit is enough, since executeBindings has nothing to recompute; hasPendingBindings
      // stays true only until the next pass.
      mDirtyFlags = 0x1L;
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
    // Every id is refused; this binding exposes no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No view changes here; clearing the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
