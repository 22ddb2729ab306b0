/*
 * Data binding for the dog parent cell. It maps the root, the tinted background and the name into
 * three slots and exposes the last two as fields that code fills directly. It has no variables, so
 * a binding pass only clears the dirty bits and leaves the views as they are.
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

import app.dogo.com.dogo_android.R;

/**
 * Binding of cell_dog_preview_parent: a parent of the dog, its name over a tinted background.
 * Slots: 0 the root, 1 the tinted background, 2 the name.
 */
public class CellDogPreviewParentBinding extends ViewDataBinding {
  public final View tintBackground;
  public final TextView nameText;
  private final FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public CellDogPreviewParentBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots, with no includes and no id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private CellDogPreviewParentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (FrameLayout) bindings[0];
    // Once a view is mapped, the tag it was found by is cleared.
    this.mboundView0.setTag(null);
    this.tintBackground = (View) bindings[1];
    this.tintBackground.setTag(null);
    this.nameText = (TextView) bindings[2];
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static CellDogPreviewParentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.cell_dog_preview_parent, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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

  /**
   * Returns false for every id, so no variable can be set on this binding.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind. Clearing the flags makes hasPendingBindings report false until the
    // next invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
