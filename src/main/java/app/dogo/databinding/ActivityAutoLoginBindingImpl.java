package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.autologin.AutoLoginViewModel;
import app.dogo.com.dogo_android.util.customview.AnimatedTextView;
import app.dogo.resources.ViewIds;
import a6.ViewExtensions;

/**
 * Auto-login screen binding. It observes no LiveData, so only invalidateAll triggers a rebind.
 */
public class ActivityAutoLoginBindingImpl extends AutoLoginBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdsMap;


  private long dirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  static {
    viewIdsMap = new SparseIntArray();
    // Slots 2 to 6 are found by view id. Slot 0 is the root, and slot 1, the walking dog image, is
    // found by its binding tag.
    viewIdsMap.put(ViewIds.imageTopLeft, 2);
    viewIdsMap.put(ViewIds.imageTopRight, 3);
    viewIdsMap.put(ViewIds.imageBottomLeft, 4);
    viewIdsMap.put(ViewIds.imageBottomRight, 5);
    viewIdsMap.put(ViewIds.animatedText, 6);
  }

  public ActivityAutoLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdsMap));
  }

  private ActivityAutoLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AnimatedTextView) bindings[6], (ImageView) bindings[2],
        (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5],
        (ImageView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clear the binding tags once these views are captured.
    this.rootLayout.setTag(null);
    this.menuImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2;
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
      setViewModel((AutoLoginViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(AutoLoginViewModel viewModel) {
    // Stores the model without setting a dirty bit, so no rebind follows. executeBindings never
    // reads it.
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2) != 0) {
      // Bit 0x2 is set only by invalidateAll, so the image reloads on the first bind and after
      // each invalidateAll.
      ViewExtensions.loadRawResourceImage(this.menuImage, "walking_dog");
    }
  }
}
