/*
 * Concrete binding for the dog-parents layout that holds a list item and a ParentProfileViewModel
 * and pushes two LiveData values from the view model into the views. The setters and the LiveData
 * callbacks only mark bits in dirtyFlags and request a rebind. executeBindings then takes a
 * snapshot of those bits, re-reads only the affected LiveData, and updates the primary button, the
 * parent list and the refresh layout. The constructor calls invalidateAll so the first pass binds
 * everything.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dogo.com.dogo_android.profile.DogProfileBindings;
import app.dogo.com.dogo_android.profile.invitation.DogParentInviteInfo;
import app.dogo.com.dogo_android.profile.parents.ParentProfileViewModel;
import app.dogo.com.dogo_android.profile.parents.ParentsAdapter;
import app.dogo.com.dogo_android.repository.domain.DogParentUIState;

import resource.Resource;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

public class ParentsBinding extends ParentsListBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Maps ids of untagged views to slots 4 to 7 of the eight-slot array that mapBindings builds;
   * slots 0 to 3 hold the root and the tagged views cast in the constructor.
   */
  private static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(ViewIds.parentsText, 4);
    VIEW_IDS.put(ViewIds.parentsImage, 5);
    VIEW_IDS.put(ViewIds.parentsSecondImage, 6);
    VIEW_IDS.put(ViewIds.parentsButton, 7);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Bits are 0x1 for a parent state LiveData change, 0x2 for an invite info LiveData change, 0x4
   * for listItem set, 0x8 for the view model set and 0x10 for a full invalidation. The field
   * starts with all bits set until the constructor narrows it to 0x10.
   */
  private long dirtyFlags = -1L;

  public ParentsBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 8, INCLUDES, VIEW_IDS));
  }

  private ParentsBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 2
        , (Button) bindings[3]
        , (Button) bindings[7]
        , (ImageView) bindings[6]
        , (ImageView) bindings[5]
        , (RecyclerView) bindings[2]
        , (SwipeRefreshLayout) bindings[1]
        , (TextView) bindings[4]
        );
    // Clears the binding tags that mapBindings read, now that these views are held in fields.
    this.primaryButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.list.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x10 is enough, because every mask tested in executeBindings includes that
        // bit.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 6 and 70 are this layout's variables; any other id returns false so the caller knows it
    // does not apply here.
    boolean variableSet = true;
    if (6 == variableId) {
      setListItem((ParentsAdapter.ParentListItem) variable);
    }
    else if (70 == variableId) {
      setParentViewModel((ParentProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListItem(ParentsAdapter.ParentListItem ListItem) {
    this.listItem = ListItem;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setParentViewModel(ParentProfileViewModel ParentViewModel) {
    this.parentViewModel = ParentViewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the slot passed to updateLiveDataRegistration: 0 for parent state and 1
    // for invite info. Returning true marks the binding as needing a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeParentStateLiveData((MutableLiveData<Resource<DogParentUIState>>) object, fieldId);
      case 1 :
        return onChangeInviteInfoLiveData((MutableLiveData<Resource<DogParentInviteInfo>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeParentStateLiveData(MutableLiveData<Resource<DogParentUIState>> ParentStateLiveData, int fieldId) {
    // Only a field id of 0 sets the dirty bit; any other id is ignored and reported as no change.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeInviteInfoLiveData(MutableLiveData<Resource<DogParentInviteInfo>> inviteInfoLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so that changes arriving during this pass set fresh bits
    // for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ParentsAdapter.ParentListItem listItem = this.listItem;
    ParentProfileViewModel parentViewModel = this.parentViewModel;
    Resource<DogParentInviteInfo> inviteInfoLiveDataGetValue = null;
    LiveData<Resource<DogParentUIState>> parentStateLiveData = null;
    Resource<DogParentUIState> parentStateLiveDataGetValue = null;
    LiveData<Resource<DogParentInviteInfo>> inviteInfoLiveData = null;

    if ((dirtyFlags & 0x1fL) != 0) {

        // 0x1d covers parent state, list item, view model and full invalidation. For example, a
        // call to setListItem alone leaves 0x4. Since 0x4 & 0x1d is non-zero, the parent list is
        // rebound, while 0x4 & 0x1a and 0x4 & 0x19 are zero, so the button and the refresh layout
        // are left alone.
        if ((dirtyFlags & 0x1dL) != 0) {

                if (parentViewModel != null) {
                    // read parentViewModel.parentStateLiveData
                    parentStateLiveData = parentViewModel.getParentStateLiveData();
                }
            // Runs even when the view model is null, in which case null is passed for slot 0.
            updateLiveDataRegistration(0, parentStateLiveData);

            if (parentStateLiveData != null) {
                // read parentViewModel.parentStateLiveData.value
                parentStateLiveDataGetValue = parentStateLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (parentViewModel != null) {
                    // read parentViewModel.inviteInfoLiveData
                    inviteInfoLiveData = parentViewModel.getInviteInfoLiveData();
                }
            updateLiveDataRegistration(1, inviteInfoLiveData);

            if (inviteInfoLiveData != null) {
                // read parentViewModel.inviteInfoLiveData.value
                inviteInfoLiveDataGetValue = inviteInfoLiveData.getValue();
            }
        }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      ViewExtensions.setLoadingIcon(this.primaryButton, inviteInfoLiveDataGetValue);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
      DogProfileBindings.bindParentList(this.list, parentStateLiveDataGetValue, listItem);
    }
    // 0x19 leaves out the list item bit, since the refresh state is driven only by the parent
    // state value.
    if ((dirtyFlags & 0x19L) != 0) {
      ViewExtensions.setRefreshingOnLoad(this.refreshLayout, parentStateLiveDataGetValue);
    }
  }
}
