package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.profile.DogProfileBindings;
import app.dogo.resources.ViewIds;

import a6.ViewExtensions;

/**
 * Breed picker screen. The variables are selectedBreed (id 50) and viewModel (id 70). Local field
 * 0 holds selectedBreed.breed and field 1 holds viewModel.loadingState.
 */
public class DogBreedBinding extends BreedBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(ViewIds.breedToolbar, 2);
        viewsWithIds.put(ViewIds.breedToolbarTitle, 3);
        viewsWithIds.put(ViewIds.breedSubtitle, 4);
        viewsWithIds.put(ViewIds.breedContainer, 5);
        viewsWithIds.put(ViewIds.breedImage, 6);
        viewsWithIds.put(ViewIds.breedTitle, 7);
    }
    private final ConstraintLayout rootView;

    public DogBreedBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots. The root at 0 and saveButton at 1 have no entry in viewsWithIds and get their
        // tags cleared.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8
                , includes, viewsWithIds));
    }
    private DogBreedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches local field ids 0 and 1 handled in E.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x10. With this bit alone every block in executeBindings() runs,
                // including setupRootLayout, which runs on no other bit.
                dirtyFlags = 0x10L;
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
        if (50 == variableId) {
            setSelectedBreed((dogcreation.DogCreationViewModel) variable);
        }
        else if (70 == variableId) {
            setViewModel((app.dogo.com.dogo_android.dogcreation.breed.BreedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedBreed(dogcreation.DogCreationViewModel SelectedBreed) {
        this.selectedBreed = SelectedBreed;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(app.dogo.com.dogo_android.dogcreation.breed.BreedViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBreed((androidx.lifecycle.MutableLiveData<app.dogo.com.dogo_android.repository.domain.DogBreed>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<resource.Resource<java.lang.Boolean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBreed(androidx.lifecycle.MutableLiveData<app.dogo.com.dogo_android.repository.domain.DogBreed> Breed, int fieldId) {
        // Only fieldId 0 counts as a breed change (0x1).
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<resource.Resource<java.lang.Boolean>> Loading, int fieldId) {
        // Only fieldId 0 counts as a loading change (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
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
        dogcreation.DogCreationViewModel selectedBreed = this.selectedBreed;
        androidx.lifecycle.LiveData selectedBreedGetBreed = null;
        app.dogo.com.dogo_android.repository.domain.DogProfile selectedBreedGetProfileValue = null;
        app.dogo.com.dogo_android.dogcreation.breed.BreedViewModel viewModel = this.viewModel;
        resource.Resource viewModelLoadingGetValue = null;
        androidx.lifecycle.LiveData viewModelLoading = null;
        app.dogo.com.dogo_android.repository.domain.DogBreed selectedBreedGetBreedValue = null;

        // 0x15 = breed (0x1), selectedBreed (0x4) or full rebind (0x10). Example: setViewModel
        // alone leaves 0x8, and 0x8 & 0x15 = 0, so the header is not recomputed.
        if ((dirtyFlags & 0x15L) != 0) {


                // profile comes from a plain getter with no S call. It is reread only when the
                // breed or selectedBreed bits are dirty or on a full rebind.
                if (selectedBreed != null) {
                    // read selectedBreed.breed
                    selectedBreedGetBreed = selectedBreed.getBreed();
                    // read selectedBreed.profile
                    selectedBreedGetProfileValue = selectedBreed.getProfile();
                }

            // Also called with null when selectedBreed is null.
            updateLiveDataRegistration(0, selectedBreedGetBreed);


            if (selectedBreedGetBreed != null) {
                // read selectedBreed.breed.getValue()
                selectedBreedGetBreedValue = (app.dogo.com.dogo_android.repository.domain.DogBreed) selectedBreedGetBreed.getValue();
            }
        }
        // 0x1a = loadingState (0x2), viewModel (0x8) or full rebind (0x10). setSelectedBreed alone
        // (0x4 & 0x1a = 0) skips this block.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoading = viewModel.getSaveState();
                }
            // Also called with null when viewModel is null.
            updateLiveDataRegistration(1, viewModelLoading);


            if (viewModelLoading != null) {
                // read viewModel.loadingState.getValue()
                viewModelLoadingGetValue = (resource.Resource) viewModelLoading.getValue();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on a full rebind; later variable changes never repeat it.
            ViewExtensions.setInsetPaddingListener(this.rootView, null);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Gets null breed and profile when selectedBreed is null. subtitle and title are
            // handed to the adapter rather than set here.
            DogProfileBindings.bindDogHeader(this.rootView, selectedBreedGetBreedValue, selectedBreedGetProfileValue, this.subtitle, this.title);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Gets null when viewModel is null or loadingState holds no value.
            ViewExtensions.setLoadingIcon(this.saveButton, viewModelLoadingGetValue);
        }
    }
    // bit 0 (0x1L): breed, bit 1 (0x2L): loading state, bit 2 (0x4L): selectedBreed,
    // bit 3 (0x8L): viewModel, bit 4 (0x10L): full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
