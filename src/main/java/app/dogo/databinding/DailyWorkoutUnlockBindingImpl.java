/*
 * Connects the daily workout unlock layout to DailyWorkoutUnlockedViewModel through two
 * ClickHandler listeners: each forwards its source id to _internalCallbackOnClick, which calls the
 * view model's unlocked or locked event. executeBindings attaches the listeners and the root's top
 * inset padding only on bit 0x2, set by invalidateAll. setViewModel sets bit 0x1, which changes
 * nothing on screen, because the click path reads viewModel2 at click time.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.dogo.com.dogo_android.dailyworkout.unlock.DailyWorkoutUnlockedViewModel;
import callback.ClickHandler;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

public class DailyWorkoutUnlockBindingImpl extends DailyWorkoutUnlockBinding implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds2;
    static {
        // The root and both buttons in slots 0 to 2 carry binding tags instead of map entries;
        // slots 3 to 5 come from this map, within the six-slot array.
        sViewsWithIds2 = new SparseIntArray();
        sViewsWithIds2.put(ViewIds.unlockAnimation, 3);
        sViewsWithIds2.put(ViewIds.unlockSubtitle, 4);
        sViewsWithIds2.put(ViewIds.unlockTitle, 5);
    }
    @NonNull
    private final CoordinatorLayout rootLayout5;
    @Nullable
    private final android.view.View.OnClickListener secondaryClickListener;
    @Nullable
    private final android.view.View.OnClickListener primaryClickListener;

    public DailyWorkoutUnlockBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds2));
    }
    private DailyWorkoutUnlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (LottieAnimationView) bindings[3]
            , (Button) bindings[2]
            , (TextView) bindings[4]
            , (Button) bindings[1]
            );
        this.primaryButton.setTag(null);
        this.rootLayout5 = (CoordinatorLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Source id 2 is paired with secondaryClickListener and 1 with primaryClickListener;
        // executeBindings then sets secondaryClickListener on primaryButton, so a primaryButton
        // tap emits the locked event and a secondaryButton tap the unlocked one.
        this.secondaryClickListener = new ClickHandler(this, 2);
        this.primaryClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 70 is the only one accepted; any other id returns false.
        if (70 == variableId) {
            setViewModel((DailyWorkoutUnlockedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DailyWorkoutUnlockedViewModel ViewModel) {
        this.viewModel2 = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners of variable 70 hear of the change before the rebind is queued.
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // source ids are the ones given to the ClickHandler instances in the constructor
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // Reads viewModel2 into a local once, so the null check and the call use the same
            // instance; with no view model the tap is ignored.
            case 1: {
                DailyWorkoutUnlockedViewModel viewModel = viewModel2;
                if (viewModel != null) {
                    viewModel.emitUnlockedEvent();
                }
                break;
            }
            case 2: {
                DailyWorkoutUnlockedViewModel viewModel = viewModel2;
                if (viewModel != null) {
                    viewModel.emitLockedEvent();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 alone, from setViewModel, skips this block: the listeners already reach whatever
        // view model is current, so they are set only on the first or an invalidated pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(this.secondaryClickListener);
            ViewExtensions.setTopInsetPadding(this.rootLayout5, null);
            this.secondaryButton.setOnClickListener(this.primaryClickListener);
        }
    }

    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x2.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
