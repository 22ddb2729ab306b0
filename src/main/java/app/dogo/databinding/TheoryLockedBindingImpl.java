/*
 * Binds a theory screen with two included layouts and a section view model that supplies a
 * LiveData of content. Setters and observed changes set bits in mDirtyFlags. executeBindings then
 * reads the section's LiveData, puts the quiz name into the body text, passes video data and the
 * answer to PlaybackBindings, and forwards the paywall helper and the answer into includedA. The
 * nested bindings are invalidated, queried and given the lifecycle owner together with this one.
 * They run after it, so they see the values just set.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import a6.ViewExtensions;
import bindings.PlaybackBindings;
import resources.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TheoryLockedBindingImpl extends QuizTheoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;
    static {
        // Uses ten binding slots. The root (slot 0) includes the locked card layout into slot 4,
        // and the top card (slot 2) includes the player cover into slot 3. Slots 5 to 9 are views
        // found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(0, new String[]{"layout_locked_articles_card"}, new int[]{4}, new int[]{R.layout.layout_locked_articles_card});
        INCLUDES.setIncludes(2, new String[]{"dogo_exo_player_cover"}, new int[]{3}, new int[]{R.layout.dogo_exo_player_cover});
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 5);
        VIEW_IDS.put(R.id.card_view, 6);
        VIEW_IDS.put(R.id.text_view, 7);
        VIEW_IDS.put(R.id.image_view, 8);
        VIEW_IDS.put(R.id.button, 9);
    }
    // variables
    private long mDirtyFlags = -1L;
    public TheoryLockedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }
    private TheoryLockedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (AdBinding) bindings[4]
            , (DogoExoPlayerCoverBinding) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (MaterialToolbar) bindings[5]
            );
        this.rootLayout4.setTag(null);
        this.topCard.setTag(null);
        this.body.setTag(null);
        // Registering the includes as contained bindings ties their rebinding to this binding.
        setContainedBinding(this.includedA);
        setContainedBinding(this.includedB);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Flag bits are 0x1 player include, 0x2 section LiveData, 0x4 ad include, 0x8 answer, 0x10
     * section and 0x20 full invalidation.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit. The includes are invalidated as well, so
                // the whole tree is rebound together.
                mDirtyFlags = 32L;
        }
        includedB.invalidateAll();
        includedA.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, because this binding's executeBindings is
        // what runs them.
        if (includedB.hasPendingBindings()) {
            return true;
        }
        if (includedA.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the observer slots: 0 is the player include, 1 is the section's
        // LiveData registered in executeBindings, and 2 is the ad include.
        switch (localFieldId) {
            case 0 :
                return onChangePlayer((DogoExoPlayerCoverBinding) object, fieldId);
            case 1 :
                return onChangeSectionState((androidx.lifecycle.LiveData<app.dogo.com.dogo_android.quizv2.theory.QuizTheoryContent>) object, fieldId);
            case 2 :
                return onChangeLayout((AdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayer(DogoExoPlayerCoverBinding Player, int fieldId) {
        // Field id 0 is the general change notification. Any other property id leaves the flags
        // alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionState(androidx.lifecycle.LiveData<app.dogo.com.dogo_android.quizv2.theory.QuizTheoryContent> SectionState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayout(AdBinding Layout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner has to reach the includes too, or LiveData bound inside them would not be
        // observed.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedB.setLifecycleOwner(lifecycleOwner);
        this.includedA.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6 and 70 select the answer and the section, and other ids return false.
        if (6 == variableId) {
            setAnswer((app.dogo.com.dogo_android.quizv2.theory.TheoryView) variable);
        }
        else if (70 == variableId) {
            setSection((app.dogo.com.dogo_android.quizv2.theory.QuizTheoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnswer(@Nullable app.dogo.com.dogo_android.quizv2.theory.TheoryView Answer) {
        this.theoryAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSection(@Nullable app.dogo.com.dogo_android.quizv2.theory.QuizTheoryViewModel Section) {
        this.theorySection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.quizv2.theory.TheoryView answer = theoryAnswer;
        app.dogo.com.dogo_android.quizv2.theory.QuizTheoryViewModel section = theorySection;
        // flags that touch the section or its state
        long sectionFlags = 0x3aL & dirtyFlags;

        // The mask 0x3a covers the LiveData, answer, section and full-invalidation bits. For a
        // lone setAnswer, dirtyFlags is 0x8, so 0x3a & 0x8 is 0x8 and this block runs. Both 0x30 &
        // 0x8 and 0x32 & 0x8 are 0, so only bindVideoResult and setConfig are redone.
        String sectionModelBodyText;
        app.dogo.com.dogo_android.ads.PaywallHelper sectionAdModel;
        app.dogo.com.dogo_android.library.tricks.VideoPlayerData sectionStateVideoPlayerData;

        if (sectionFlags != 0) {
            // Only a section change or a full invalidation reads the paywall helper. In any other
            // case the null here is never applied, because setAdModel is guarded by the same 0x30
            // mask.
            sectionAdModel = (dirtyFlags & 0x30L) != 0 && section != null ? section.getPaywallHelper() : null;
            androidx.lifecycle.LiveData<app.dogo.com.dogo_android.quizv2.theory.QuizTheoryContent> sectionStateLiveData;
            if (section != null) {
                sectionStateLiveData = section.getTheoryState();
            } else {
                sectionStateLiveData = null;
            }
            // Registering under local field 1 moves observation to the current LiveData, or drops
            // it when that is null, so later value changes arrive through onChangeSectionState as
            // bit 0x2.
            updateLiveDataRegistration(1, sectionStateLiveData);
            app.dogo.com.dogo_android.quizv2.theory.QuizTheoryContent sectionStateValue;
            if (sectionStateLiveData != null) {
                sectionStateValue = sectionStateLiveData.getValue();
            } else {
                sectionStateValue = null;
            }
            // A null section, LiveData or value gives null text and null video data instead of an
            // exception.
            sectionModelBodyText = (dirtyFlags & 0x32L) != 0 && sectionStateValue != null ? sectionStateValue.getQuizName() : null;
            sectionStateVideoPlayerData = sectionStateValue != null ? sectionStateValue.toVideoParams() : null;
        } else {
            sectionStateVideoPlayerData = null;
            sectionAdModel = null;
            sectionModelBodyText = null;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The top inset is applied only on a full invalidation.
            ViewExtensions.setTopInsetPadding(this.rootLayout4, null);
        }
        if (sectionFlags != 0) {
            // Runs for every bit in the 0x3a mask, so a new answer alone also rebinds the player
            // with freshly read video data.
            PlaybackBindings.bindVideoResult(this.rootLayout4, this.includedB, sectionStateVideoPlayerData, answer);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.body, sectionModelBodyText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.includedA.setAdModel(sectionAdModel);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.includedA.setConfig(answer);
        }
        // The includes run last, so they bind with the ad model and config set above.
        executeBindingsOn(this.includedB);
        executeBindingsOn(this.includedA);
    }
}
