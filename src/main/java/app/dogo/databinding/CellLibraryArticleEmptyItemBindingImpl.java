package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.dogo.resources.ViewIds;

/**
 * Binding with no variables and no observed fields. It only holds the card root and the id-mapped
 * views.
 */
public class CellLibraryArticleEmptyItemBindingImpl extends CellLibraryArticleEmptyItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includeBindings;

    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final MaterialCardView card;

    private long dirtyFlags = -1;

    static {
        // null because this layout has no includes. Slot 0 is the root card, and slots 1 to 7 are
        // found by view id.
        includeBindings = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.firstImage, 1);
        viewIdMap.put(ViewIds.secondImage, 2);
        viewIdMap.put(ViewIds.thirdImage, 3);
        viewIdMap.put(ViewIds.fourthImage, 4);
        viewIdMap.put(ViewIds.fifthImage, 5);
        viewIdMap.put(ViewIds.sixthImage, 6);
        viewIdMap.put(ViewIds.progressBar, 7);
    }

    public CellLibraryArticleEmptyItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 8 slots: the root plus seven id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includeBindings, viewIdMap));
    }

    private CellLibraryArticleEmptyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (ProgressBar) bindings[6]
            );
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit. It marks that the first pass is pending.
                dirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind. Clearing the flag makes hasPendingBindings return false
            // after the first pass.
            this.dirtyFlags = 0;
        }
    }
}
