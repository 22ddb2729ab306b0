/*
 * Binds one String caption into a ConstraintLayout row: the caption text view and the root are
 * found by tag and the icon by view id. setText stores the string, marks the binding dirty and
 * asks the framework for a rebind, and executeBindings later copies the string into the text view.
 * Bit 0x1 of dirtyFlags means the text changed and bit 0x2 means a full rebind; the constructor
 * sets 0x2, so the first pass always writes the text.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dogo.resources.ViewIds;

public class CaptionBinding extends CaptionBase {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdsMap;


  private long dirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  static {
    viewIdsMap = new SparseIntArray();
    // Index 2 of the bindings array is filled from this id, while indexes 0 and 1 come from the
    // tagged root and caption views.
    viewIdsMap.put(ViewIds.captionIcon, 2);
  }

  public CaptionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdsMap));
  }

  private CaptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
    this.captionText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // Variable id 4 is the only one handled; any other id returns false, so the caller sees that
    // nothing was applied.
    if (4 == variableId) {
      setText((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setText(String Text) {
    this.text = Text;
    synchronized (this) {
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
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
    String captionString = this.text;
    // Mask 0x3 accepts either a new text or a full rebind; for example, dirtyFlags 0x1 after
    // setText passes this test.
    if ((dirtyFlags & 0x3) != 0) {
      TextViewBindingAdapter.setText(this.captionText, captionString);
    }
  }
}
