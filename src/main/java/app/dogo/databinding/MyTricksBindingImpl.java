/*
 * Binds a my-tricks section from a MyTricksSection and a ProgressHandler. The section chooses
 * between an included empty-state layout (header) and an included recently-viewed layout (footer),
 * toggles an action button and sets a greeting text. The handler is passed down to the footer and
 * receives the button's clicks. Setters and child-binding changes set bits in mDirtyFlags, and
 * executeBindings consumes them, updates this layout's views, then runs the two child bindings so
 * values pushed into them show in the same pass.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.progress.ProgressHandler;
import app.dogo.com.dogo_android.progress.ProgressListener;
import app.dogo.com.dogo_android.progress.ProgressViewBinder;
import app.dogo.com.dogo_android.repository.domain.DogProfile;
import app.dogo.com.dogo_android.repository.domain.MyTricksSection;
import callback.ClickHandler;
import app.dogo.resources.ResourceIds;
import a6.ViewExtensions;

public class MyTricksBindingImpl extends MyTricksBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 0, the root, includes two layouts whose bindings go into slots 3 and 4 of the array
        // mapBindings fills.
        sIncludes.setIncludes(0,
            new String[] {"layout_progress_empty_my_exercise", "layout_dashboard_recently_viewed_tricks"},
            new int[] {3, 4},
            new int[] {ResourceIds.layoutProgressEmptyMyExercise,
                ResourceIds.layoutDashboardRecentlyViewedTricks});
        // No views are looked up by id alone.
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;

    // Bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public MyTricksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyTricksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two cases in onFieldChange, header at 0 and
        // footer at 1.
        super(bindingComponent, root, 2
            , (SimpleItemBinding) bindings[3]
            , (RecentlyViewedTricksBinding) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.header);
        setContainedBinding(this.footer);
        this.actionButton.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // A single ClickHandler with id 1 routes the button's clicks to _internalCallbackOnClick.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, and hasPendingBindings also asks them, so the
        // parent counts their pending work as its own.
        header.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setTricks((MyTricksSection) variable);
        }
        else if (6 == variableId) {
            setProgress((ProgressHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTricks(MyTricksSection Tricks) {
        this.mTricks = Tricks;
        synchronized(this) {
            // Bit 0x4 falls in mask 0x14, which drives visibility, the footer section and the
            // greeting.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setProgress(ProgressHandler Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            // Bit 0x8 falls only in mask 0x18, so a new handler just reaches the footer.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((SimpleItemBinding) object, fieldId);
            case 1 :
                return onChangeFooter((RecentlyViewedTricksBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(SimpleItemBinding Header, int fieldId) {
        // Only fieldId 0 marks bit 0x1 (0x2 for the footer); no mask in executeBindings tests
        // these bits, but they keep hasPendingBindings true until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(RecentlyViewedTricksBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyTricksSection tricks = mTricks;
        ProgressHandler progress = mProgress;
        boolean tricksIsEmpty = false;
        DogProfile tricksDogProfile = null;
        boolean tricksIsEmptyNot = false;

        if ((dirtyFlags & 0x14L) != 0) {
                // A null section leaves tricksIsEmpty false: the header's setVisibleIf gets false,
                // while the footer and the button get true.
                if (tricks != null) {
                    tricksDogProfile = tricks.getDogProfile();
                    tricksIsEmpty = tricks.isEmpty();
                }
                tricksIsEmptyNot = !(tricksIsEmpty);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewExtensions.setVisibleIf(this.header.getRoot(), tricksIsEmpty);
            ViewExtensions.setVisibleIf(this.footer.getRoot(), tricksIsEmptyNot);
            // The footer receives the same section; its own bindings, run by executeBindingsOn at
            // the end, apply it.
            this.footer.setSection(tricks);
            ViewExtensions.setVisibleIf(this.actionButton, tricksIsEmptyNot);
            ProgressViewBinder.setGreeting(this.emptyText, tricksDogProfile);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.footer.setProgress(progress);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.actionButton.setOnClickListener(mCallback1);
        }
        executeBindingsOn(header);
        executeBindingsOn(footer);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // mProgress is read when the click arrives, and a click before a handler is set does
        // nothing; sourceId is not checked because only one callback exists.
        ProgressListener presenter = mProgress;
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onAction();
        }
    }
}
