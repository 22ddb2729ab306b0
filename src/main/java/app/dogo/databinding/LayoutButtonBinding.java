package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.databinding.n_2;

public class LayoutButtonBinding extends LayoutButtonBaseBinding {

  private static final n_2.i_2 INCLUDES = null;

  /**
   * The button maps to slot 1 and the root is slot 0, so the array size passed to D is 2.
   */
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    VIEWS_WITH_IDS.put(app.dogo.resources.ViewIds.button, 1);
  }

  // views
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public LayoutButtonBinding(e_2 component, View view) {
    this(component, view, n_2.D(component, view, 2, INCLUDES, VIEWS_WITH_IDS));
  }

  private LayoutButtonBinding(e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    this.P( root);
    this.A();
  }

  @Override
  public void A() {
    synchronized (this) {
      // Bit 1 marks a full rebind, which is the only state this binding tracks.
      dirtyFlags = 1;
    }
    I();
  }

  @Override
  public boolean y() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected boolean E(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean Q(int variableId, Object variable) {
    return true;
  }

  @Override
  protected void o() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // The top inset padding is applied only on a full rebind, not on every pass.
    if ((dirtyFlags & 1L) != 0) {
      a6.ViewExtensions.setTopInsetPadding(this.rootLayout, null);
    }
  }

}
