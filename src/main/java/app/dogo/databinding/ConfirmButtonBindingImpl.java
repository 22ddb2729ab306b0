/*
 * Connects a confirm layout to a SharePromptViewModel: two buttons and a message text, inside a
 * ConstraintLayout root. Views are found once through mapBindings, and a bit mask of dirty flags
 * then records which rebinding work is pending. Clicks go through two ClickHandler instances with
 * ids 1 and 2, which _internalCallbackOnClick routes to the view model's share or dismiss action.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import a6.ViewExtensions;
import callback.ClickHandler;
import app.dogo.resources.ViewIds;
import shareprompt.SharePromptViewModel;

public class ConfirmButtonBindingImpl extends ButtonBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Puts the message text in slot 3 of the mapped bindings array, which is the TextView the
        // constructor reads as bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.message_text, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener primaryClickListener;
    @Nullable
    private final View.OnClickListener secondaryClickListener;
    private long mDirtyFlags;

    public ConfirmButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count: root layout, primary button, secondary button and message text.
        this(bindingComponent,
                root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ConfirmButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[3],
                (Button) bindings[2]);
        mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views, once the views are held as
        // fields.
        this.primaryButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 given here are the sourceId values that _internalCallbackOnClick
        // switches on.
        this.primaryClickListener = new ClickHandler(this, 1);
        this.secondaryClickListener = new ClickHandler(this, 2);
        // Replaces the earlier -1 with the single full-rebind bit, so the first executeBindings
        // attaches the listeners and sets the message.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 asks for a full rebind, and bit 0x1 marks a changed view model.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 70 is the view model's variable id, the same one passed to notifyPropertyChanged; any
        // other id is reported back as not handled.
        if (70 == variableId) {
            setViewModel((SharePromptViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SharePromptViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a change that arrives during binding
            // sets fresh bits and asks for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x2 bit leads to view work here; a change that sets just bit 0x1 touches no
        // view, because the click handlers read viewModel only when a click happens.
        if ((dirtyFlags & 0x2L) != 0) {

            this.primaryButton.setOnClickListener(this.primaryClickListener);
            ViewExtensions.setRandomMessage(this.rootLayout, this.messageText);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Reads the field when the click happens, so a click before any view model is set
                // does nothing.
                SharePromptViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onShareClicked();
                }
            }
            break;
            case 2: {
                SharePromptViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDismissClicked();
                }
            }
            break;
        }
    }
}
