package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.dogo.com.dogo_android.library.tricks.Trick;
import app.dogo.com.dogo_android.library.tricks.VideoPlayerData;
import app.dogo.com.dogo_android.library.tricks.trickdetails.videodetails.TrickVideoDetailsViewModel;
import bindings.PlaybackBindings;
import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;
import app.dogo.com.dogo_android.tricks.items.TrickItem;
import a6.ViewExtensions;

/**
 * Binds the trick details screen. It has a video player cover as the header, a training tools
 * section as the body, and a toolbar whose title comes from the video details.
 */
public class FragmentTrickVideoDetailsBindingImpl extends TrickDetailBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six view slots: 0 is the root layout, 1 the toolbar, 2 and 3 the included
        // header and body, 4 the info text and 5 the action button.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Both includes hang off slot 0. Their names, slot numbers and layout ids must stay in the
        // same order across the three arrays.
        sIncludes.setIncludes(0,
                new String[]{"dogo_exo_player_cover", "layout_training_tools_section_v2"},
                new int[]{2, 3},
                new int[]{ResourceIds.dogo_exo_player_cover,
                        ResourceIds.layout_training_tools_section_v2});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.info_text, 4);
        sViewsWithIds.put(ViewIds.action_button, 5);
    }

    public FragmentTrickVideoDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTrickVideoDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: header binding (0), body binding (1) and
        // the video data live data (2), as handled in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (DogoExoPlayerCoverBinding) bindings[2]
            , (LayoutTrainingToolsSectionV2Binding) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            );
        this.rootLayout.setTag(null);
        setContainedBinding(this.includedHeader);
        setContainedBinding(this.includedBody);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag value with the single 0x20 bit, so the first pass
        // runs every block in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. Assigning it clears every other bit, and both the
                // 0x3c and 0x30 masks contain it.
                mDirtyFlags = 0x20L;
        }
        includedHeader.invalidateAll();
        includedBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        if (includedBody.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 6 and 70 are accepted. Any other id leaves state untouched and returns false.
        if (6 == variableId) {
            setTrick((Trick) variable);
        }
        else if (70 == variableId) {
            setVideoDetails((TrickVideoDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrick(@Nullable Trick Trick) {
        this.mTrick = Trick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setVideoDetails(@Nullable TrickVideoDetailsViewModel VideoDetails) {
        this.mVideoDetails = VideoDetails;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
        includedBody.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCoverBinding((DogoExoPlayerCoverBinding) object, fieldId);
            case 1 :
                return onChangeTrainingToolsBinding((LayoutTrainingToolsSectionV2Binding) object, fieldId);
            case 2 :
                return onChangeTrickLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCoverBinding(DogoExoPlayerCoverBinding CoverBinding, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the binding dirty. Other property
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0x1 and 0x2 are not tested in executeBindings. They only keep
                    // hasPendingBindings true so the next pass reaches executeBindingsOn for the
                    // includes.
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeTrainingToolsBinding(LayoutTrainingToolsSectionV2Binding LayoutTrainingToolsSectionV2Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeTrickLiveData(androidx.lifecycle.LiveData<VideoPlayerData> TrickLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running during the pass
            // adds bits for a later pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String trickVideoDetailsTrickItemContentName = null;
        Trick trick = mTrick;
        TrickVideoDetailsViewModel videoDetails = mVideoDetails;
        VideoPlayerData videoDetailsVideoDataLiveDataVideoPlayerData = null;
        androidx.lifecycle.LiveData videoDetailsVideoDataLiveData = null;

        // 0x3c covers the live data (0x4), trick (0x8), videoDetails (0x10) and full refresh
        // (0x20). For example, a trick change alone gives 0x08 & 0x3c = 0x08, so the player is
        // rebound but the toolbar title is not.
        if ((dirtyFlags & 0x3cL) != 0) {
                if (videoDetails != null) {
                    // read videoDetails.videoDataLiveData
                    videoDetailsVideoDataLiveData = videoDetails.getResultLiveData();
                }
                // This is called even with null, so replacing or clearing videoDetails drops the
                // observer on the previous live data.
                updateLiveDataRegistration(2, videoDetailsVideoDataLiveData);

                if (videoDetailsVideoDataLiveData != null) {
                    // read videoDetails.videoDataLiveData.value
                    videoDetailsVideoDataLiveDataVideoPlayerData = (VideoPlayerData) videoDetailsVideoDataLiveData.getValue();
                }
            // Only a new videoDetails or a full refresh (0x30) re-reads the toolbar title. A null
            // anywhere in the chain leaves the title null.
            if ((dirtyFlags & 0x30L) != 0) {
                    TrickItem trickVideoDetailsTrickItem = null;
                    TrickItem.Content trickVideoDetailsTrickItemContent = null;
                if (videoDetails != null) {
                    // read videoDetails.getTrickItem()
                    trickVideoDetailsTrickItem = videoDetails.getTrick();
                }
                if (trickVideoDetailsTrickItem != null) {
                    // read videoDetails.getTrickItem().getContent()
                    trickVideoDetailsTrickItemContent = trickVideoDetailsTrickItem.getContent();
                }
                if (trickVideoDetailsTrickItemContent != null) {
                    // read videoDetails.getTrickItem().getContent().getName()
                    trickVideoDetailsTrickItemContentName = trickVideoDetailsTrickItemContent.getName();
                }
            }
        }
        // Inset padding is applied once per full refresh, not on every data change.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewExtensions.setTopInsetPadding(this.rootLayout, null);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            PlaybackBindings.bindVideoResultAutoStart(this.rootLayout, this.includedHeader, videoDetailsVideoDataLiveDataVideoPlayerData, trick, true);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.includedBody.setVideoDetails(videoDetails);
            this.toolbar.setTitle(trickVideoDetailsTrickItemContentName);
        }
        // The includes bind after the outer values have been pushed into them.
        executeBindingsOn(includedHeader);
        executeBindingsOn(includedBody);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedHeader
        flag 1 (0x2L): includedBody
        flag 2 (0x4L): videoDetails.videoDataLiveData
        flag 3 (0x8L): trick
        flag 4 (0x10L): videoDetails
        flag 5 (0x20L): null
    flag mapping end*/
}
