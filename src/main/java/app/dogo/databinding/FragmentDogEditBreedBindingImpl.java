package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import a6.ViewBindingAdapters;
import a6.ViewExtensions;

import solnozo.BreedSelectionItem;
import solnozo.BreedSelectionViewModel;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.resources.ResourceIds2;
import app.dogo.resources.ViewIds;

/**
 * Binds the breed selection screen: the list, a title formatted from the selected item, and a
 * button enabled by the item's LiveData flag.
 */
@SuppressWarnings("unchecked")
public class FragmentDogEditBreedBindingImpl extends BreedSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.toolbar, 4);
        viewsWithIds.put(ViewIds.headerImage, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentDogEditBreedBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    private FragmentDogEditBreedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the selected item's enabled LiveData.
        super(bindingComponent, root, 1
                , (ImageView) bindings[5]
                , (Button) bindings[3]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]
                , (MaterialToolbar) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit, 0x8. It replaces the all-ones start value.
                this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 6 and 70 must match the ids sent by setBreedSelection and setBreedItem. Unknown
            // ids return false.
            if (6 == variableId) {
                    this.setBreedSelection((BreedSelectionViewModel.BreedSelectionBreed) variable);
            }
            else if (70 == variableId) {
                    this.setBreedItem((BreedSelectionItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onEnabledChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<Boolean> Enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBreedSelection(@Nullable BreedSelectionViewModel.BreedSelectionBreed Value) {
        this.mBreedSelection = Value;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setBreedItem(@Nullable BreedSelectionItem Value) {
        this.mBreedItem = Value;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BreedSelectionViewModel.BreedSelectionBreed valueOfBreedSelection = mBreedSelection;
        java.lang.String javaLangStringFormattedTitle = null;
        BreedSelectionItem valueOfBreedItem = mBreedItem;
        java.lang.String valueOfBreedItemTitle = null;
        LiveData valueOfBreedItemEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxValueOfBreedItemEnabledValue = false;
        java.lang.Boolean valueOfBreedItemEnabledValue = null;

        // 0xd = 0x8 | 0x4 | 0x1. The enabled flag is re-read on invalidate-all, a new item, or an
        // enabled change.
        if ((dirtyFlags & 0xdL) != 0) {



                if (valueOfBreedItem != null) {
                    valueOfBreedItemEnabled = valueOfBreedItem.getHasSelection();
                }
                    // Moves observation to the current item's LiveData. With no item, nothing is
                    // observed.
                    updateLiveDataRegistration(0, valueOfBreedItemEnabled);


                if (valueOfBreedItemEnabled != null) {
                    valueOfBreedItemEnabledValue = (java.lang.Boolean) valueOfBreedItemEnabled.getValue();
                }
                // safeUnbox turns a missing value into false. The button stays disabled until an
                // item and its flag value are both present.
                androidxDatabindingViewDataBindingSafeUnboxValueOfBreedItemEnabledValue = ViewDataBinding.safeUnbox(valueOfBreedItemEnabledValue);
            // 0xc = 0x8 | 0x4. The title depends only on the item, so an enabled change alone
            // skips reformatting. The check can nest here because 0xc's bits lie within 0xd.
            if((dirtyFlags & 0xcL) != 0) {

                    if (valueOfBreedItem != null) {
                        valueOfBreedItemTitle = valueOfBreedItem.getTitle();
                    }
                    // The item title is the format argument. With no item, that argument is null.
                    javaLangStringFormattedTitle = titleView.getResources().getString(ResourceIds2.selectedBreedFormat, valueOfBreedItemTitle);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                    // Top inset padding is applied once per invalidate-all.
                    ViewExtensions.setTopInsetPadding(this.rootLayout, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.button.setEnabled(androidxDatabindingViewDataBindingSafeUnboxValueOfBreedItemEnabledValue);
        }
        // 0xa = 0x8 | 0x2. The list rebinds only on invalidate-all or a new breedSelection.
        if ((dirtyFlags & 0xaL) != 0) {

            ViewBindingAdapters.setBreedIntervalAdapter(this.recyclerView, valueOfBreedSelection);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, javaLangStringFormattedTitle);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mBreedItem.enabled
        flag 1 (0x2L): mBreedSelection
        flag 2 (0x4L): mBreedItem
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
