/*
 * Binds a dog profile screen. It maps 21 view slots, made up of its own views and three included
 * layouts, and holds three variables: a click callback, a parent-list callback and a header view
 * model. Setters and observer callbacks only OR bits into mDirtyFlags under the object's lock and
 * ask for a rebind. executeBindings later takes and clears those bits and redraws just the groups
 * of views whose masks they hit. On the relevant passes the header view model's dogsVisible,
 * loading and preview streams are registered again as observed fields, and clicks come back
 * through _internalCallbackOnClick to the click callback.
 */
package app.dogo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.dogo.com.dogo_android.profile.DogProfileBindings;
import app.dogo.com.dogo_android.profile.dogprofile.DogProfileClickCallback;
import app.dogo.com.dogo_android.profile.dogprofile.ParentListAdapter;
import app.dogo.com.dogo_android.profile.dogprofile.ProfileHeaderViewModel;
import app.dogo.com.dogo_android.profile.feedback.TorteTroCard;
import app.dogo.com.dogo_android.repository.domain.DogProfile;
import app.dogo.com.dogo_android.repository.domain.ProfilePreview;
import app.dogo.resources.DrawableRes;

import androidx.appcompat.content.res.AppCompatResources;
import a6.ViewExtensions;
import resource.Resource;

public class DogProfileBinding2 extends app.dogo.databinding.DogProfileBinding implements callback.ClickHandler.Listener {

    /**
     * Records which slots host included layouts: slot 2 holds the family banner and exam section
     * in slots 16 and 17, and slot 15 holds the loading spinner in slot 18.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots, the divider to 19 and the
     * footer compose view to 20, so mapBindings can still place them in the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 is the total number of binding slots, the same count the public constructor gives
        // mapBindings, so every index used here, 0 to 20, must stay below it.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(2, 
            new String[] {"layout_profile_family_banner", "layout_profile_exam_section"},
            new int[] {16, 17},
            new int[] {app.dogo.resources.ResourceIds.layout_profile_family_banner, app.dogo.resources.ResourceIds.layout_profile_exam_section});
        sIncludes.setIncludes(15, 
            new String[] {"layout_loading_spinner"},
            new int[] {18},
            new int[] {app.dogo.resources.ResourceIds.layout_loading_spinner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.profile_divider, 19);
        sViewsWithIds.put(app.dogo.resources.ViewIds.profile_footer_compose, 20);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final app.dogo.databinding.LoadingBinding includedLoading;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks the inflated tree once and returns an array indexed by slot, which the
     * private constructor then casts and hands to the base class.
     */
    public DogProfileBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DogProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed fields and matches localFieldId 0 to 4 in onFieldChange; the
        // casts must follow the base class constructor's parameter order, not the slot order.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[19]
            , (androidx.compose.ui.platform.ComposeView) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (app.dogo.databinding.ProfilePreviewBinding) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.compose.ui.platform.ComposeView) bindings[13]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            , (app.dogo.databinding.FeedbackBinding) bindings[17]
            );
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        this.avatarImage.setTag(null);
        this.avatarImage2.setTag(null);
        this.editImage.setTag(null);
        this.shareImage.setTag(null);
        this.profileName.setTag(null);
        this.profileType.setTag(null);
        this.featured.setTag(null);
        // Adopts statsBlock as a child binding, so its rebinds are driven through this binding;
        // headerBlock and includedLoading are adopted the same way below.
        setContainedBinding(this.statsBlock);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView3 takes slot 14 and mboundView4 takes slot 15, so the field names do not
        // follow the slot numbers; slot 15 is the one whose include holds the loading spinner.
        this.mboundView3 = (android.widget.FrameLayout) bindings[14];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[15];
        this.mboundView4.setTag(null);
        this.includedLoading = (app.dogo.databinding.LoadingBinding) bindings[18];
        setContainedBinding(this.includedLoading);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.parentList.setTag(null);
        this.loadingView.setTag(null);
        this.scrollView.setTag(null);
        this.socialPic.setTag(null);
        this.toolbarLayout.setTag(null);
        setContainedBinding(this.headerBlock);
        // Marks the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Each handler's integer is the sourceId switched on in _internalCallbackOnClick:
        // editImage gets 2, featured gets 3 and socialPic gets 1, so both 2 and 3 end in
        // onEditDogClicked.
        mCallback1 = new callback.ClickHandler(this, 2);
        mCallback3 = new callback.ClickHandler(this, 3);
        mCallback2 = new callback.ClickHandler(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with the single full-refresh bit, so
        // the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is bit 8, and every mask in executeBindings includes it, so this bit alone
                // forces a full redraw; assigning instead of ORing drops any finer bits already
                // set.
                mDirtyFlags = 0x100L;
        }
        // Each child is invalidated as well, because its pending state is kept apart from this
        // mask.
        statsBlock.invalidateAll();
        headerBlock.invalidateAll();
        includedLoading.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this mask or any of the three child bindings has any;
            // the children are asked outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statsBlock.hasPendingBindings()) {
            return true;
        }
        if (headerBlock.hasPendingBindings()) {
            return true;
        }
        if (includedLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6, 41 and 70 map to the three variables; any other id changes nothing and returns
        // false, telling the caller the variable does not belong to this layout.
        if (6 == variableId) {
            setProfileItem((app.dogo.com.dogo_android.profile.dogprofile.DogProfileClickCallback) variable);
        }
        else if (41 == variableId) {
            setProfileSection((app.dogo.com.dogo_android.profile.dogprofile.ParentListAdapter.ParentListCallback) variable);
        }
        else if (70 == variableId) {
            setProfileHeader((app.dogo.com.dogo_android.profile.dogprofile.ProfileHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfileItem(@Nullable app.dogo.com.dogo_android.profile.dogprofile.DogProfileClickCallback ProfileItem) {
        this.mProfileItem = ProfileItem;
        synchronized(this) {
            // Each setter ORs its own bit (0x20 item, 0x40 section, 0x80 header), so repeated
            // calls before a pass collapse into one redraw of the affected views.
            mDirtyFlags |= 0x20L;
        }
        // notifyPropertyChanged gets the same id that setVariable routes on.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setProfileSection(@Nullable app.dogo.com.dogo_android.profile.dogprofile.ParentListAdapter.ParentListCallback ProfileSection) {
        this.mProfileSection = ProfileSection;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setProfileHeader(@Nullable app.dogo.com.dogo_android.profile.dogprofile.ProfileHeaderViewModel ProfileHeader) {
        this.mProfileHeader = ProfileHeader;
        synchronized(this) {
            // 0x80 is in the dogsVisible, loading and preview masks, so a new header registers all
            // three streams again on the next pass.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 for dogsVisible, 2 for loading and 3
        // for preview, while slots 1 and 4 receive a FeedbackBinding and a ProfilePreviewBinding;
        // unknown slots return false, so no rebind is asked.
        switch (localFieldId) {
            case 0 :
                return onChangeDogsVisible((androidx.lifecycle.MutableLiveData<resource.Resource<java.lang.Boolean>>) object, fieldId);
            case 1 :
                return onChangeHeader((app.dogo.databinding.FeedbackBinding) object, fieldId);
            case 2 :
                return onChangeLoading((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePreview((livedata.Event<app.dogo.com.dogo_android.repository.domain.ProfilePreview>) object, fieldId);
            case 4 :
                return onChangeTorteTro((app.dogo.databinding.ProfilePreviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(app.dogo.databinding.FeedbackBinding Header, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, marks the flag; any other field
        // id returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 reaches the loading branch through mask 0x184 in executeBindings.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreview(livedata.Event<app.dogo.com.dogo_android.repository.domain.ProfilePreview> preview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 is in masks 0x188, 0x1a8 and 0x1c8, so a new preview value redraws the
                    // summary views, both avatars and the parent list.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTorteTro(app.dogo.databinding.ProfilePreviewBinding TorteTro, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDogsVisible(androidx.lifecycle.MutableLiveData<resource.Resource<java.lang.Boolean>> dogsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 feeds only mask 0x181, which sets mboundView4's visibility.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to each child so LiveData-backed expressions inside the included
        // layouts are observed with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        statsBlock.setLifecycleOwner(lifecycleOwner);
        headerBlock.setLifecycleOwner(lifecycleOwner);
        includedLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied once so a setter running mid-pass cannot mix old and new values
        // within this pass.
        DogProfileClickCallback profileItem = mProfileItem;
        ParentListAdapter.ParentListCallback profileSection = mProfileSection;
        ProfileHeaderViewModel profileHeader = mProfileHeader;
        boolean previewIsFamilyBannerVisible;
        DogProfile previewRightDog;
        Resource dogsVisibleGetValue;
        Drawable navigationIcon;
        DogProfile previewLeftDog;
        DogProfile previewCurrentDogProfile;
        TorteTroCard previewTorteTroCard;
        ProfilePreview profilePreview;
        int loadingVisibility;
        boolean previewIsDogParentsVisible;

        // 0x1ed is the union of the stream masks below. Worked case: setProfileItem alone gives
        // 0x20, which passes 0x1ed and 0x1e8 but not 0x181, 0x184 or 0x188, so the preview is read
        // again for the avatars while dogsVisible stays null and loadingVisibility stays 0,
        // unapplied.
        if ((dirtyFlags & 0x1edL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                androidx.lifecycle.LiveData dogsVisible;
                if (profileHeader != null) {
                    // read profileHeader.dogsVisible
                    dogsVisible = profileHeader.getDogsVisible();
                } else {
                    dogsVisible = null;
                }
                // Registering slot 0 again points the observer at the current header's stream, or
                // drops it when the header is null, so later emissions come back through
                // onChangeDogsVisible.
                updateLiveDataRegistration(0, dogsVisible);
                // read profileHeader.dogsVisible.value
                if (dogsVisible != null) {
                    dogsVisibleGetValue = (Resource) dogsVisible.getValue();
                } else {
                    dogsVisibleGetValue = null;
                }
            } else {
                dogsVisibleGetValue = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> profileHeaderLoading;
                if (profileHeader != null) {
                    // read profileHeader.loading
                    profileHeaderLoading = profileHeader.getLoading();
                } else {
                    profileHeaderLoading = null;
                }
                // Slot 2 is the StateFlow counterpart of the LiveData registration and reports
                // through onChangeLoading.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, profileHeaderLoading);
                // safeUnbox turns a null header, null flow or null value into false, so the
                // spinner view then defaults to GONE.
                boolean loading = ViewDataBinding.safeUnbox(profileHeaderLoading != null ? profileHeaderLoading.getValue() : null);
                if ((dirtyFlags & 0x184L) != 0) {
                    if (loading) {
                            // Bits 0x400 and 0x200 record which visibility branch was chosen.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read loading ? View.VISIBLE : View.GONE
                loadingVisibility = ((loading) ? (View.VISIBLE) : (View.GONE));
            } else {
                // 0 equals View.VISIBLE, but loadingVisibility is applied only when 0x184 matched,
                // and here it did not.
                loadingVisibility = 0;
            }
            if ((dirtyFlags & 0x1e8L) != 0) {
                androidx.lifecycle.LiveData preview;
                if (profileHeader != null) {
                    // read profileHeader.preview
                    preview = profileHeader.getPreview();
                } else {
                    preview = null;
                }
                // The preview is read under the wider mask 0x1e8, so the avatars and parent list
                // still get it when only the item or the section changed.
                updateLiveDataRegistration(3, preview);
                // read profileHeader.preview.value
                if (preview != null) {
                    profilePreview = (ProfilePreview) preview.getValue();
                } else {
                    profilePreview = null;
                }
                if ((dirtyFlags & 0x188L) != 0) {
                    boolean previewIsAddDogVisible;
                    if (profilePreview != null) {
                        // All summary values come from one preview snapshot; a null preview turns
                        // every optional view off and clears the dog profile and card.
                        previewIsDogParentsVisible = profilePreview.isDogParentsVisible();
                        previewCurrentDogProfile = profilePreview.getCurrentDogProfile();
                        previewIsFamilyBannerVisible = profilePreview.isFamilyBannerVisible();
                        previewIsAddDogVisible = profilePreview.isAddDogVisible();
                        previewTorteTroCard = profilePreview.getTorteTroCard();
                    } else {
                        previewIsDogParentsVisible = false;
                        previewIsAddDogVisible = false;
                        previewIsFamilyBannerVisible = false;
                        previewCurrentDogProfile = null;
                        previewTorteTroCard = null;
                    }
                    if ((dirtyFlags & 0x188L) != 0) {
                        if (previewIsAddDogVisible) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    // the toolbar gets a navigation icon only while a dog can be added
                    if (previewIsAddDogVisible) {
                        navigationIcon = AppCompatResources.getDrawable(this.toolbarLayout.getContext(), DrawableRes.ic_navigation);
                    } else {
                        navigationIcon = null;
                    }
                } else {
                    navigationIcon = null;
                    previewIsDogParentsVisible = false;
                    previewIsFamilyBannerVisible = false;
                    previewCurrentDogProfile = null;
                    previewTorteTroCard = null;
                }
                // Left and right dogs need only a non-null preview; when 0x1a8 matched but the
                // preview is null, both avatars are bound with null.
                if ((dirtyFlags & 0x1a8L) != 0 && profilePreview != null) {
                    previewRightDog = profilePreview.getRightDog();
                    previewLeftDog = profilePreview.getLeftDog();
                } else {
                    previewLeftDog = null;
                    previewRightDog = null;
                }
            } else {
                previewCurrentDogProfile = null;
                previewIsDogParentsVisible = false;
                previewLeftDog = null;
                previewRightDog = null;
                profilePreview = null;
                navigationIcon = null;
                previewIsFamilyBannerVisible = false;
                previewTorteTroCard = null;
            }
        } else {
            // Every mask tested below is a subset of 0x1ed, so when it is clear none of these
            // defaults is applied and the pass only flushes the child bindings.
            loadingVisibility = 0;
            previewCurrentDogProfile = null;
            previewIsDogParentsVisible = false;
            previewLeftDog = null;
            previewRightDog = null;
            profilePreview = null;
            navigationIcon = null;
            previewIsFamilyBannerVisible = false;
            previewTorteTroCard = null;
            dogsVisibleGetValue = null;
        }
        if ((dirtyFlags & 0x1a8L) != 0) {

            // Both avatars also take profileItem, so a new click callback rebinds them even when
            // the preview is unchanged.
            DogProfileBindings.bindDogAvatarOptional(this.avatarImage, previewLeftDog, profileItem);
            DogProfileBindings.bindDogAvatarOptional(this.avatarImage2, previewRightDog, profileItem);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // editImage shows the current dog, shareImage and parentList both follow
            // isDogParentsVisible, and statsBlock's root shows only while the family banner is
            // visible.
            DogProfileBindings.loadDogAvatar(this.editImage, previewCurrentDogProfile);
            ViewExtensions.setVisibleOrGone(this.shareImage, previewIsDogParentsVisible);
            DogProfileBindings.bindProfileSummary(this.profileName, profilePreview);
            DogProfileBindings.bindDogName(this.profileType, previewCurrentDogProfile);
            ViewExtensions.setVisibleOrGone(this.statsBlock.getRoot(), previewIsFamilyBannerVisible);
            this.statsBlock.setPreview(profilePreview);
            ViewExtensions.bindProfilePreview(this.mboundView3, profilePreview);
            ViewExtensions.setVisibleOrGone(this.parentList, previewIsDogParentsVisible);
            this.toolbarLayout.setNavigationIcon(navigationIcon);
            this.headerBlock.setFeedbackForm(previewTorteTroCard);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // 0x100 is set only by invalidateAll, so the listeners and the scroll view's top inset
            // padding are set once per full refresh, not on each data change.
            this.editImage.setOnClickListener(mCallback1);
            this.featured.setOnClickListener(mCallback3);
            ViewExtensions.setTopInsetPadding(this.scrollView, Boolean.TRUE);
            this.socialPic.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // Both children take the item callback; this runs on bit 0x20 or a full refresh.
            this.statsBlock.setActions(profileItem);
            this.headerBlock.setFeedbackState(profileItem);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // dogsVisibleGetValue is null when the header or its stream is absent, and that null
            // reaches setVisibleOnSuccess unchanged.
            ViewExtensions.setVisibleOnSuccess(this.mboundView4, dogsVisibleGetValue);
        }
        if ((dirtyFlags & 0x1c8L) != 0) {

            // The parent list needs both the preview and the section callback, so mask 0x1c8 joins
            // the section bit 0x40 with the preview and header bits.
            DogProfileBindings.bindParentList(this.parentList, profilePreview, profileSection);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // loadingView is VISIBLE only while the loading flow holds true.
            this.loadingView.setVisibility(loadingVisibility);
        }
        // The children's pending bindings run in this same pass, so the included layouts show the
        // values just set on them.
        executeBindingsOn(statsBlock);
        executeBindingsOn(headerBlock);
        executeBindingsOn(includedLoading);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the handler built in the constructor; an id matching no case does
        // nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                app.dogo.com.dogo_android.profile.dogprofile.DogProfileClickCallback profileItem = mProfileItem;
                // With no callback set, the click is dropped.
                if (profileItem != null) {
                    profileItem.onSocialClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                app.dogo.com.dogo_android.profile.dogprofile.DogProfileClickCallback profileItem = mProfileItem;
                if (profileItem != null) {
                    profileItem.onEditDogClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                app.dogo.com.dogo_android.profile.dogprofile.DogProfileClickCallback profileItem = mProfileItem;
                if (profileItem != null) {
                    // Case 3, the featured view, calls the same method as case 2, the edit image.
                    profileItem.onEditDogClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileHeader.dogsVisible
        flag 1 (0x2L): headerBlock
        flag 2 (0x4L): profileHeader.loading
        flag 3 (0x8L): profileHeader.preview
        flag 4 (0x10L): statsBlock
        flag 5 (0x20L): profileItem
        flag 6 (0x40L): profileSection
        flag 7 (0x80L): profileHeader
        flag 8 (0x100L): null
        flag 9 (0x200L): profileHeader.loading ? View.VISIBLE : View.GONE
        flag 10 (0x400L): profileHeader.loading ? View.VISIBLE : View.GONE
        flag 11 (0x800L): preview.isAddDogVisible ? navigation icon : null
        flag 12 (0x1000L): preview.isAddDogVisible ? navigation icon : null
    flag mapping end*/
}
