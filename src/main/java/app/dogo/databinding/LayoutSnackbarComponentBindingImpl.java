package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the snack bar text from a SnackBarModel's message.
 */
public class LayoutSnackbarComponentBindingImpl extends LayoutSnackbarComponentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views are looked up by id. Both come from tags, the card at index 0 and the text at
        // index 1.
        sViewsWithIds = null;
    }

    /**
     * 0x1 is snackBarModel set and 0x2 is full invalidation. -1 keeps every bit set until the
     * first invalidateAll.
     */
    private long mDirtyFlags = -1;


    public LayoutSnackbarComponentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutSnackbarComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.card.MaterialCardView) bindings[0]
        );
        this.messageText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 36 is the snackBarModel variable id. Other ids return false.
        if (36 == variableId) {
            setSnackBarModel((app.dogo.com.dogo_android.model.SnackBarModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSnackBarModel(@Nullable app.dogo.com.dogo_android.model.SnackBarModel SnackBarModel) {
        this.snackBarModel = SnackBarModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // snackBarModel
        app.dogo.com.dogo_android.model.SnackBarModel snackBarModel = this.snackBarModel;
        // snackBarModel != null
        boolean snackBarModelJavaLangObjectNull = false;
        // container.getContext()
        android.content.Context containerContext = null;
        // snackBarModel.getMessage(container.getContext())
        java.lang.String snackBarModelMessage = null;

        // 0x3 means either bit. The message is resolved with the card's Context because getMessage
        // needs one.
        if ((dirtyFlags & 0x3L) != 0) {

            snackBarModelJavaLangObjectNull = (snackBarModel) != (null);
            // With a null model, getMessage is skipped and null is passed to the text setter
            // below.
            if (snackBarModelJavaLangObjectNull) {




                containerContext = container.getContext();

                    // read snackBarModel.getMessage(container.getContext())
                    snackBarModelMessage = snackBarModel.getMessage(containerContext);

            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, snackBarModelMessage);
        }
    }
}
