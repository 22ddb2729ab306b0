/*
 * Shows or hides a premium card and sets the body and heading text sizes for one PremiumViewModel
 * item. setItem (variable id 70) stores the item, sets dirty bit 0x1 and requests a rebind, and
 * the constructor's invalidateAll sets bit 0x2, so the first pass always runs. executeBindings
 * reads isPremiumType once and passes that single flag to the visibility helper and to both
 * text-size helpers. No LiveData is observed, so later changes inside the item only show after
 * setItem or invalidateAll.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.dogo.resources.ViewIds;
import a6.ViewExtensions;
import app.premium.ui.PremiumTextSizes;
import app.premium.ui.PremiumViewModel;

public class ItemActionBinding extends ItemActionBase {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdsMap;


  private long dirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  static {
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(ViewIds.leftIcon, 4);
    viewIdsMap.put(ViewIds.rightIcon, 5);
    viewIdsMap.put(ViewIds.titleText, 6);
    // These four views are looked up by id into indexes 4 to 7; indexes 1 to 3 are tagged views
    // and index 0 is the root.
    viewIdsMap.put(ViewIds.actionButton, 7);
  }

  public ItemActionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdsMap));
  }

  private ItemActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[5], (MaterialButton) bindings[7],
        (MaterialCardView) bindings[3], (TextView) bindings[6], (AppCompatImageView) bindings[4],
        (TextView) bindings[2], (TextView) bindings[1]);
    // Clearing the tags on the tagged views removes the markers that were only needed for the
    // lookup in mapBindings.
    this.card.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.bodyText.setTag(null);
    this.headingText.setTag(null);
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
      setItem((PremiumViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(PremiumViewModel item) {
    this.viewModel = item;
    synchronized (this) {
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(70);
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
    PremiumViewModel viewModel = this.viewModel;
    // With a null item the flag stays false, so all three helpers receive false.
    boolean viewModelIsPremium = false;
    if ((dirtyFlags & 0x3) != 0) {
      if (viewModel != null) {
        viewModelIsPremium = viewModel.isPremiumType();
      }
    }
    if ((dirtyFlags & 0x3) != 0) {
      ViewExtensions.setVisibleIf(this.card, viewModelIsPremium);
      PremiumTextSizes.applyBodyTextSize(this.bodyText, viewModelIsPremium);
      PremiumTextSizes.applyHeadingTextSize(this.headingText, viewModelIsPremium);
    }
  }
}
