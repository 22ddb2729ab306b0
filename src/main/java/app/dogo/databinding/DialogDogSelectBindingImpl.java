package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.profile.DogProfileBindings;
import app.dogo.resources.ViewIds;

/**
 * Dog selection screen: header gets the premium banner and dogList the dog selector. The variables
 * are viewModel (id 74) and selection (id 6), and viewModel.result is local field 0.
 */
public class DialogDogSelectBindingImpl extends DogSelectBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(ViewIds.dogSelectGuideline, 3);
        viewsWithIds.put(ViewIds.dogSelectHeaderImage, 4);
        viewsWithIds.put(ViewIds.dogSelectScrollView, 5);
        viewsWithIds.put(ViewIds.dogSelectBackgroundImage, 6);
        viewsWithIds.put(ViewIds.dogSelectBannerImage, 7);
        viewsWithIds.put(ViewIds.dogSelectBannerText, 8);
    }

    public DialogDogSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots. Indices 0, 1 and 2 have no entry in viewsWithIds, and header, body and dogList
        // get their tags cleared below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9
                , includes, viewsWithIds));
    }
    private DialogDogSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single local field id (0) handled in E.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.header.setTag(null);
        this.body.setTag(null);
        this.dogList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x8; the all-ones field value is overwritten.
                dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (74 == variableId) {
            setViewModel((app.dogo.com.dogo_android.profile.dogselect.DogSelectViewModel) variable);
        }
        else if (6 == variableId) {
            setSelection((app.dogo.com.dogo_android.profile.dogselect.DogSelectAdapter.DogSelectCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelection(app.dogo.com.dogo_android.profile.dogselect.DogSelectAdapter.DogSelectCallback Selection) {
        this.selection = Selection;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModel(app.dogo.com.dogo_android.profile.dogselect.DogSelectViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other id returns false.
                return onChangeResult((androidx.lifecycle.MutableLiveData<resource.Resource<app.dogo.com.dogo_android.profile.dogselect.DogSelectViewModel.PremiumData>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResult(androidx.lifecycle.MutableLiveData<resource.Resource<app.dogo.com.dogo_android.profile.dogselect.DogSelectViewModel.PremiumData>> Result, int fieldId) {
        // Only fieldId 0 marks result dirty (0x1); other field ids return false without touching
        // the flags.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData resultGetValue = null;
        app.dogo.com.dogo_android.profile.dogselect.DogSelectViewModel viewModel = this.viewModel;
        app.dogo.com.dogo_android.repository.domain.DogSelectData viewModelDogsGetValue = null;
        app.dogo.com.dogo_android.profile.dogselect.DogSelectAdapter.DogSelectCallback selection = this.selection;
        resource.Resource resultGetValueData = null;

        if ((dirtyFlags & 0xfL) != 0) {


                if (viewModel != null) {
                    // read viewModel.result
                    resultGetValue = viewModel.getResult();
                }

            // Also called with null when viewModel is null.
            updateLiveDataRegistration(0, resultGetValue);


            if (resultGetValue != null) {
                // read viewModel.result.getValue()
                resultGetValueData = (resource.Resource) resultGetValue.getValue();
            }
        }
        // 0xe is viewModel, selection or full rebind. A change to result alone (0x1 & 0xe = 0)
        // does not reread dogSelectData.
        if ((dirtyFlags & 0xeL) != 0) {

                // dogSelectData comes from a plain getter and is not passed to S. Changes inside
                // it show only when viewModel, selection or full-rebind bits are dirty.
                if (viewModel != null) {
                    // read viewModel.dogSelectData
                    viewModelDogsGetValue = viewModel.getDogSelectData();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The banner uses result, viewModel and selection, hence mask 0xf. Both bind calls
            // take selection, so setSelection (0x4) rebinds the banner and the list.
            DogProfileBindings.bindPremiumBanner(this.header, resultGetValueData, selection);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null viewModel passes null data together with the current selection.
            DogProfileBindings.bindDogSelector(this.dogList, viewModelDogsGetValue, selection);
        }
    }
    // bit 0 (0x1L): viewModel.result, bit 1 (0x2L): viewModel, bit 2 (0x4L): selection, bit 3 (0x8L): full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
