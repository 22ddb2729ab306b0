package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import res.R;
import app.dogo.com.dogo_android.tricks.items.TrickSteps;

public class TheoryPlayerBindingImpl extends TheoryPlayerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // There are no includes. The guidelines and the player view get slots 2 to 4 by id; slot 1,
    // the title, is found by its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.next_button_guideline, 2);
    sViewsWithIds.put(R.id.prev_button_guideline, 3);
    sViewsWithIds.put(R.id.video_player_view, 4);
  }
  // views
  private final ConstraintLayout rootLayout;
  // variables
  private long mDirtyFlags = -1L;
  public TheoryPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TheoryPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0: nothing observable is watched, so onFieldChange never reports a
    // change.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (Guideline) bindings[2]
        , (Guideline) bindings[3]
        , (PlayerView) bindings[4]
        );
    // Clears the binding tag once the view has been mapped, so it is not mapped again.
    this.titleView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // 28 is the generated id for playerState; other ids return false.
    if (28 == bindingId) {
      setPlayerState((TrickSteps.Video.Step) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPlayerState(TrickSteps.Video.Step playerState) {
    this.mPlayerState = playerState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TrickSteps.Video.Step playerState = mPlayerState;
    String stringValue = null;

    // Either bit refreshes the title. With a null playerState, the title gets null text.
    if ((dirtyFlags & 0x3L) != 0) {
        if (playerState != null) {
          // read playerState.description
          stringValue = playerState.getDescription();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, stringValue);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable , int fieldId) {
    // The switch is empty because no field is observed.
    switch (localFieldId) {
    }
    return false;
  }
}
