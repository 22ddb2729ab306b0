/*
 * Concrete binding for a workout session card. It passes the WorkoutSession and a
 * ConfirmationListener to PlaybackBindings.bindWorkoutCovers for the exercise RecyclerView, and
 * routes two click targets back to that listener. Setters store a value, set a dirty bit and
 * request a rebind. executeBindings consumes the bits: it reruns the cover binding on any change
 * but attaches the click listeners only on a full invalidate. Clicks arrive through
 * _internalCallbackOnClick, which reads the listener at click time.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.repository.domain.WorkoutSession;
import bindings.PlaybackBindings;
import callback.ClickHandler;
import g3.ConfirmationListener;
import app.dogo.resources.ViewIds;

public class WorkoutSessionCardBinding extends WorkoutSessionBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CardView mCardView;
    private final View.OnClickListener mFirstClickListener;
    private final View.OnClickListener mSecondClickListener;
    /**
     * Dirty bits: 0x1 session, 0x2 listener, 0x4 full invalidate. The field starts at -1 until the
     * constructor's invalidateAll leaves 0x4.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.sessionImage, 4);
        sViewsWithIds.put(ViewIds.sessionTitle, 5);
        sViewsWithIds.put(ViewIds.sessionDescription, 6);
        // Views found by id fill slots 4 to 7 of the eight-slot bindings array; slots 0 to 3 hold
        // the card and the views whose tags the constructor clears.
        sViewsWithIds.put(ViewIds.sessionIcon, 7);
    }

    public WorkoutSessionCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 28 maps to the session and 6 to the listener. Any other id returns false, and a
            // variable of the wrong class throws ClassCastException.
            if (28 == variableId) {
                setSession((WorkoutSession) variable);
            }
            else if (6 == variableId) {
                setViewModel((ConfirmationListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(ConfirmationListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSession(WorkoutSession Session) {
        this.session = Session;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source 1 is the first icon and calls onConfirm; source 2 is the action button and calls
        // onCancel. Both do nothing while no listener is set.
        switch(sourceId) {
            case 1: {
                ConfirmationListener viewModel = this.viewModel;


                if ((viewModel) != null) {
                    viewModel.onConfirm();
                }
                break;
            }
            case 2: {
                ConfirmationListener viewModel = this.viewModel;


                if ((viewModel) != null) {
                    viewModel.onCancel();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WorkoutSession session = this.session;
        ConfirmationListener viewModel = this.viewModel;


        // 0x7 is the union of all three bits. For example, setSession alone (0x1) reruns
        // bindWorkoutCovers with the current listener, while 0x1 & 0x4 is 0, so the click
        // listeners are not reattached.
        if ((dirtyFlags & 0x7L) != 0) {
            PlaybackBindings.bindWorkoutCovers(this.exerciseList, session, viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.iconOne.setOnClickListener(mFirstClickListener);
            this.actionButton.setOnClickListener(mSecondClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private WorkoutSessionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order for the superclass: 6 is the description text, 2 the exercise list, 1 the
        // first icon, 4 the session image, 7 the session icon, 3 the action button and 5 the
        // title. Slot 0, the card, is kept privately below.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (RecyclerView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (Button) bindings[3]
            , (TextView) bindings[5]
            );
        this.exerciseList.setTag(null);
        this.iconOne.setTag(null);
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mFirstClickListener = new ClickHandler(this, 1);
        // Source ids match the switch in _internalCallbackOnClick. Both listeners exist before
        // invalidateAll requests the first bind that attaches them.
        mSecondClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

}
