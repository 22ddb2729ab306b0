/*
 * Wires a dog preview screen: button clicks go to the view object, and each binding pass loads the
 * picture, summary and parent list from the view model's preview LiveData. The view model, view
 * and listener are held as plain Objects and used only when they are the expected types, so a null
 * or wrong value makes a click do nothing and binds empty content. Setting the view model or
 * listener forces a full rebind. Setting the view does not, since the click handlers read mView
 * only when tapped. The preview LiveData sits in observed slot 0, so its new values also trigger
 * rebinds.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.profile.DogProfileBindings;
import app.dogo.com.dogo_android.profile.dogprofile.DogPreviewViewModel;
import app.dogo.com.dogo_android.profile.dogprofile.DogProfileView;
import app.dogo.com.dogo_android.profile.dogprofile.ParentListAdapter;
import app.dogo.com.dogo_android.repository.domain.ProfilePreview;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of fragment_dog_preview: the toolbar and the two compose views (certificates, rendatia
 * achievements) that the dog preview fragment fills, and the dog's picture and summary from the view
 * model's preview; a tap on the picture opens the profile's edit (the view's onDeleteDog), the
 * buttons call the view's other actions (settings, feedback list, invite, dismiss). The parent list
 * shows the preview's parents, its cells calling the listener. Slots: 0 the root, 1 the toolbar,
 * 2 the certificate list, 3 the rendatia achievements, 4 the dog's picture, 5 its summary,
 * 6 settings, 7 the feedback list, 8 invite family, 9 dismiss, 10 the parent list.
 */
public class FragmentDogPreviewBinding extends ViewDataBinding {
  public final MaterialToolbar toolbar;
  public final ComposeView certificateComposeView;
  public final ComposeView rendatiaAchievementsComposeView;
  public final ImageView dogImage;
  public final TextView dogSummary;
  public final Button settingsButton;
  public final Button feedbackListButton;
  public final Button inviteButton;
  public final Button dismissButton;
  public final RecyclerView dogParentsList;
  private final LinearLayout mboundView0;
  private Object mViewModel;
  private Object mView;
  private Object mListener;
  private long mDirtyFlags = -1L;

  public FragmentDogPreviewBinding(DataBindingComponent bindingComponent, View root) {
    // 11 slots, from the root at 0 to the parent list at 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
  }

  private FragmentDogPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field slot, filled by the preview LiveData in executeBindings.
    super(bindingComponent, root, 1);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbar = (MaterialToolbar) bindings[1];
    this.toolbar.setTag(null);
    this.certificateComposeView = (ComposeView) bindings[2];
    this.certificateComposeView.setTag(null);
    this.rendatiaAchievementsComposeView = (ComposeView) bindings[3];
    this.rendatiaAchievementsComposeView.setTag(null);
    this.dogImage = (ImageView) bindings[4];
    this.dogImage.setTag(null);
    this.dogImage.setOnClickListener(v -> {
      // The instanceof check also rejects null, so taps before setView do nothing.
      if (mView instanceof DogProfileView) ((DogProfileView) mView).onDeleteDog();
    });
    this.dogSummary = (TextView) bindings[5];
    this.dogSummary.setTag(null);
    this.settingsButton = (Button) bindings[6];
    this.settingsButton.setTag(null);
    this.settingsButton.setOnClickListener(v -> {
      if (mView instanceof DogProfileView) ((DogProfileView) mView).onAddDog();
    });
    this.feedbackListButton = (Button) bindings[7];
    this.feedbackListButton.setTag(null);
    this.feedbackListButton.setOnClickListener(v -> {
      if (mView instanceof DogProfileView) ((DogProfileView) mView).onFeedbackListClicked();
    });
    this.inviteButton = (Button) bindings[8];
    this.inviteButton.setTag(null);
    this.inviteButton.setOnClickListener(v -> {
      // The preview is read at tap time, not taken from the last bind, so it is the LiveData's
      // current value. With no view model, or no value yet, the tap is ignored.
      ProfilePreview preview = mViewModel instanceof DogPreviewViewModel ? ((DogPreviewViewModel) mViewModel).getProfilePreview().getValue() : null;
      if (mView instanceof DogProfileView && preview != null) ((DogProfileView) mView).showProfilePreview(preview);
    });
    this.dismissButton = (Button) bindings[9];
    this.dismissButton.setTag(null);
    this.dismissButton.setOnClickListener(v -> {
      if (mView instanceof DogProfileView) ((DogProfileView) mView).onBackPressed();
    });
    this.dogParentsList = (RecyclerView) bindings[10];
    this.dogParentsList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentDogPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.fragment_dog_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public Object getViewModel() {
    return mViewModel;
  }

  public void setViewModel(Object viewModel) {
    this.mViewModel = viewModel;
    // invalidateAll is used rather than a single bit because executeBindings ignores which bits
    // are set and always redoes every binding.
    invalidateAll();
  }

  public Object getView() {
    return mView;
  }

  public void setView(Object view) {
    // No rebind: the click lambdas read this field at tap time, and executeBindings never uses it.
    this.mView = view;
  }

  public Object getListener() {
    return mListener;
  }

  public void setListener(Object listener) {
    this.mListener = listener;
    invalidateAll();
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change reported for the observed slot marks the binding dirty, and returning true makes
    // the framework request a rebind. The value is read again in executeBindings, so which field
    // changed does not matter.
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<ProfilePreview> preview = mViewModel instanceof DogPreviewViewModel ? ((DogPreviewViewModel) mViewModel).getProfilePreview() : null;
    // Registering on each pass moves the observer to the current view model's LiveData. It drops
    // the observer when the view model is absent or of another type, so an old preview no longer
    // triggers rebinds.
    updateLiveDataRegistration(0, preview);
    ProfilePreview profilePreview = preview != null ? preview.getValue() : null;
    // With no preview, the avatar loader gets a null profile and the summary helper gets a null
    // preview.
    DogProfileBindings.loadDogAvatar(dogImage, profilePreview != null ? profilePreview.getCurrentDogProfile() : null);
    DogProfileBindings.bindProfileSummary(dogSummary, profilePreview);
    // The listener is passed only when it implements ParentListAdapter.Listener; otherwise the
    // list gets null.
    DogProfileBindings.bindDogParents(dogParentsList, profilePreview, mListener instanceof ParentListAdapter.Listener ? (ParentListAdapter.Listener) mListener : null);
  }
}
