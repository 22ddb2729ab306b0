/*
 * Concrete binding that wires the two buttons to the ActionPresenter through click handlers
 * instead of copying data into views. The constructor maps five views, creates one handler per
 * button with source ids 1 and 2, and schedules the first pass. executeBindings attaches the
 * handlers only on that initial pass. Clicks come back to _internalCallbackOnClick, which reads
 * the current mAction, so replacing the presenter takes effect at once without a rebind.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import actions.ActionPresenter;
import callback.ClickHandler;
import app.dogo.resources.ViewIds;

public class ActionButtonsBindingImpl extends ActionButtonsBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two labels carry view ids rather than binding tags, so this map places them in slots 3
     * and 4 during mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallbackOne;
    private final View.OnClickListener mCallbackTwo;
    // bit 0: action, bit 1: initial binding
    private long mDirtyFlags;

    // view ids that are not bound by tag, mapped to their binding slots
    static {
        sViewsWithIds.put(ViewIds.secondary_label, 3);
        sViewsWithIds.put(ViewIds.primary_label, 4);
    }

    public ActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 for the root, 1 and 2 for the buttons found by tag, and 3 and 4 for the
        // labels found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (primary_label) becomes primaryLabel and slot 3 (secondary_label) becomes
        // secondaryLabel, following the id map above.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (TextView) bindings[4]
            , (Button) bindings[2]
            , (TextView) bindings[3]
            );
        this.mDirtyFlags = -1L;
        this.primaryButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // The switch in _internalCallbackOnClick sends source id 1 to onRateClicked and source id
        // 2 to onDismissClicked.
        mCallbackOne = new ClickHandler(this, 1);
        mCallbackTwo = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 70 is this layout's id for the action variable. Any other id returns false.
        if (70 == variableId) {
            setAction((ActionPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAction(ActionPresenter Action) {
        this.mAction = Action;
        synchronized(this) {
            // executeBindings never tests bit 0, so this only makes hasPendingBindings true until
            // the next pass clears it. Clicks pick up the new presenter directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                // The field is read at click time. With no presenter set, the click is ignored.
                final ActionPresenter action = mAction;
                // action != null
                boolean actionJavaLangObjectNull = false;
                actionJavaLangObjectNull = (action) != (null);
                if (actionJavaLangObjectNull) {
                    action.onRateClicked();
                }
                break;
            }
            case 2: {
                final ActionPresenter action1 = mAction;
                // action != null
                boolean actionJavaLangObjectNull1 = false;
                actionJavaLangObjectNull1 = (action1) != (null);
                if (actionJavaLangObjectNull1) {
                    action1.onDismissClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the initial-binding bit matters here. The handlers are attached once and stay,
        // since each click reads mAction afresh. Example: flags of 0x1 from setAction give 0x1 &
        // 0x2 = 0, so nothing is re-attached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(mCallbackOne);
            this.secondaryButton.setOnClickListener(mCallbackTwo);
        }
    }
}
