/*
 * Binds the trick library screen. A TrickListViewModel supplies three LiveData sources (section
 * load state, tags and trick items) plus category parameters, and a TrickLibraryContract is handed
 * to the chip group and the trick grid. Each setter or LiveData emission ORs its bit into
 * dirtyFlags. executeBindings takes and clears the bits, refetches only the values whose mask was
 * hit, and updates only the matching views. Pull-to-refresh calls the view model's loadList
 * through a RefreshHandler built in the constructor.
 */
package app.dogo.databinding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dogo.com.dogo_android.repository.domain.LibrarySection;
import app.dogo.com.dogo_android.repository.domain.LibraryTag;

import java.util.List;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.dogo.com.dogo_android.library.LibraryBindingAdapters;
import app.dogo.com.dogo_android.library.tricks.TrickCategory;
import app.dogo.com.dogo_android.library.tricks.TrickLibraryContract;
import app.dogo.com.dogo_android.library.tricks.TrickListViewModel;

import a6.ViewExtensions;

import callback.RefreshHandler;

import app.dogo.com.dogo_android.tricks.items.TrickItem;

import bindings.PlaybackBindings;

import resource.Resource;

/**
 * Binds a TrickLibraryContract and a TrickListViewModel and observes three LiveData fields. Flag
 * bits: 0x1 sections, 0x2 tags, 0x4 tricks, 0x8 setTrick, 0x10 setCategory, 0x20 full rebind.
 */
public class LibraryTricksBinding extends TrickListBinding
        implements
        RefreshHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All six views carry binding tags, so slots 0 to 5 are filled without an id map.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    // runtime
    private long dirtyFlags = -1L;

    public LibraryTricksBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 0; only field id 0 sets bit 0x1 and returns true so a rebind is scheduled, and
     * other ids are ignored. The tags and tricks handlers below follow the same rule for bits 0x2
     * and 0x4.
     */
    private boolean onSectionsChanged(androidx.lifecycle.MutableLiveData<Resource<LibrarySection.TrickSection>> sections, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTagsChanged(LiveData<List<LibraryTag>> tags, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTricksChanged(LiveData<List<TrickItem>> tricks, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x20 alone; every mask in executeBindings includes 0x20,
            // so all steps still run.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 match the ids passed to updateLiveDataRegistration for sections,
        // tags and tricks.
        switch (localFieldId) {
            case 0:
                return onSectionsChanged((androidx.lifecycle.MutableLiveData<Resource<LibrarySection.TrickSection>>) object, fieldId);
            case 1:
                return onTagsChanged((LiveData<List<LibraryTag>>) object, fieldId);
            case 2:
                return onTricksChanged((LiveData<List<TrickItem>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        switch (variableId) {
            case 6:
                setTrick((app.dogo.com.dogo_android.library.tricks.TrickLibraryContract) object);
                break;
            case 70:
                setCategory((app.dogo.com.dogo_android.library.tricks.TrickListViewModel) object);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setTrick(app.dogo.com.dogo_android.library.tricks.TrickLibraryContract Trick) {
        this.mTrick = Trick;
        synchronized (this) {
            // Bit 0x8 is part of the tags and tricks masks because bindTags and bindTrickGrid both
            // take the contract.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setCategory(app.dogo.com.dogo_android.library.tricks.TrickListViewModel Category) {
        this.mCategory = Category;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnRefresh(int flag) {
        // Reads mCategory when the refresh happens, so a later setCategory is picked up without a
        // rebind; with no view model, the gesture does nothing.
        app.dogo.com.dogo_android.library.tricks.TrickListViewModel handler =
                mCategory;
        if (handler != null) {
            handler.loadList();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TrickLibraryContract library = mTrick;
        TrickListViewModel trickModel = mCategory;
        LiveData<Resource<LibrarySection.TrickSection>> sections;
        List<LibraryTag> tags;
        List<TrickItem> tricks;
        boolean includeEmptyResult = false;
        int stringRes;
        Resource<LibrarySection.TrickSection> androidxLifecycleLiveDataGetValue;
        boolean titleMissing;

        // 0x3f is every bit; the else branch below only gives the locals defaults.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x30 is category set or full rebind. The category and preselected tag come from the
            // parameter bundle, not from LiveData, so they are recomputed only then.
            if ((dirtyFlags & 0x30L) != 0) {

                TrickListViewModel.ParameterBundle categoryState = (trickModel != null) ? trickModel.getParameterBundle() : null;

                TrickCategory category = null;
                String label = null;
                if (categoryState != null) {
                    category = categoryState.getCategory();
                    label = categoryState.getPreselectedTag();
                }
                // A null model, bundle or category yields string resource 0. A null preselected
                // tag makes titleMissing true, which shows the filter scroll.
                stringRes = (category != null) ? category.getStringRes() : 0;
                titleMissing = (label == null);
            } else {
                titleMissing = false;
                stringRes = 0;
            }

            // 0x31 adds the sections bit: a new view model re-registers and reads the sections
            // LiveData, and an emission only rereads its value.
            if ((dirtyFlags & 0x31L) != 0) {
                sections = (trickModel != null) ? trickModel.getResult() : null;
                updateLiveDataRegistration(0, sections);
                androidxLifecycleLiveDataGetValue = (sections != null) ? sections.getValue() : null;
            } else {
                androidxLifecycleLiveDataGetValue = null;
            }
            // For example, setTrick sets 0x8. Because 0x8 & 0x3a and 0x8 & 0x3c are nonzero, the
            // chips and the grid are rebound with the new contract. Because 0x8 & 0x30 and 0x8 &
            // 0x31 are zero, the toolbar and the refresh state stay as they are.
            if ((dirtyFlags & 0x3aL) != 0) {

                LiveData<List<LibraryTag>> tagsLiveDataJavaUtilListLibraryTag = (trickModel != null) ? trickModel.getTags() : null;
                updateLiveDataRegistration(1, tagsLiveDataJavaUtilListLibraryTag);
                tags = tagsLiveDataJavaUtilListLibraryTag != null ? tagsLiveDataJavaUtilListLibraryTag.getValue() : null;
            } else {
                tags = null;
            }
            if ((dirtyFlags & 0x3cL) != 0) {
                LiveData<List<TrickItem>> tricksLiveDataJavaUtilListTrickItem = null;
                if (trickModel != null) {
                    // Stays false without a view model; it is read alongside the tricks LiveData,
                    // so it is refreshed only under the 0x3c mask.
                    includeEmptyResult = trickModel.isRemoteFlagEnabled();
                    tricksLiveDataJavaUtilListTrickItem = trickModel.getTricks();
                }

                updateLiveDataRegistration(2, tricksLiveDataJavaUtilListTrickItem);
                tricks = (tricksLiveDataJavaUtilListTrickItem != null) ? tricksLiveDataJavaUtilListTrickItem.getValue() : null;
            } else {
                tricks = null;
            }
        } else {
            titleMissing = false;
            stringRes = 0;
            tricks = null;
            androidxLifecycleLiveDataGetValue = null;
            tags = null;
        }
        // Each view step uses the same mask as the block that computed its input, so a view is
        // never fed a default that was not computed in this pass.
        if ((dirtyFlags & 0x3aL) != 0) {
            LibraryBindingAdapters.bindTags(this.mChipGroup, tags, library);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Insets and the refresh listener depend on no variable, so they are wired only on
            // full rebinds.
            ViewExtensions.setTopInsetPadding(this.mContainer, null);
            ViewExtensions.setBottomInsetPadding(this.mTrickList, null);
            this.mRefreshLayout.setOnRefreshListener(refreshListener);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            PlaybackBindings.bindTrickGrid(this.mTrickList, tricks, includeEmptyResult, library);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewExtensions.setVisibleIf(this.mFilterScroll, titleMissing);
            this.mToolbar.setTitle(stringRes);
        }
        if ((dirtyFlags & 0x31) != 0) {
            // Receives the sections Resource, or null when there is no view model or no value yet.
            ViewExtensions.setRefreshingOnLoad(this.mRefreshLayout, androidxLifecycleLiveDataGetValue);
        }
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

    private LibraryTricksBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 is the count of observed local fields, ids 0 to 2.
        super(bindingComponent, root, 3
                , (app.dogo.com.dogo_android.view.compat.ChipGroupWithState) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.HorizontalScrollView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
        );
        this.mChipGroup.setTag(null);
        this.mContainer.setTag(null);
        this.mTrickList.setTag(null);
        this.mFilterScroll.setTag(null);
        this.mRefreshLayout.setTag(null);
        this.mToolbar.setTag(null);
        setRootTag(root);
        // listeners
        this.refreshListener = new RefreshHandler(this, 1);
        invalidateAll();
    }

}
