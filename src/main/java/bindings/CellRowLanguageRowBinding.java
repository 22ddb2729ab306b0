/*
 * Data binding for one row of the language list. setLanguage stores the text and requests a
 * rebind, and executeBindings puts the text on the radio button. Bit 0x1 marks a new language and
 * 0x2 a full invalidate; either one rewrites the button's text.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dogo.com.dogo_android.R;

/**
 * Binding of cell_row_language_row: one language of the language list, shown on its radio button.
 * Slots: 0 the root, 1 the radio button. Dirty bits: 0x1 language, 0x2 full rebind.
 */
public class CellRowLanguageRowBinding extends ViewDataBinding {
  public final RadioButton radioButton;
  /**
   * Null until setLanguage is called, so a pass before that sets the button's text to null.
   */
  protected String mLanguage;
  private final FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public CellRowLanguageRowBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private CellRowLanguageRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.radioButton = (RadioButton) bindings[1];
    this.radioButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static CellRowLanguageRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.cell_row_language_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public void setLanguage(String language) {
    this.mLanguage = language;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Only requests the rebind; the text changes on the next binding pass, not inside this call.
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
    // No variable is set by id; the language goes only through setLanguage.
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
    // Example: setLanguage("English") sets 0x1, and 0x1 & 0x3 is nonzero, so the radio button then
    // shows English. A pass with dirty flags of 0 changes nothing.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.radioButton, this.mLanguage);
    }
  }
}
