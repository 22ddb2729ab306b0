/*
 * Binds a breed search dialog to two variables: a search callback and a breed-edit view model
 * whose result and loading-indicator LiveData it observes. Setters and LiveData changes set bits
 * in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and re-reads and re-registers only the LiveData whose bits are set. It then pushes the
 * breed list into the RecyclerView and the loading state into the progress container. The included
 * loading-spinner binding is invalidated, given the lifecycle owner and executed together with
 * this one.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.dogcreation.breed.search.BreedSearchAdapter;
import app.dogo.com.dogo_android.profile.DogProfileBindings;
import app.dogo.com.dogo_android.profile.dogprofile.edit.breed.DogBreedEditViewModel;
import app.dogo.com.dogo_android.repository.domain.DogBreed;

import a6.ViewExtensions;

import com.google.android.material.appbar.MaterialToolbar;

import resource.Resource;

import java.util.List;

import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;

@SuppressWarnings("unchecked")
public class DogBreedSearchBinding extends FragmentDogCreationBreedSearchDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Eight binding slots in all; slot 2, the progress container, hosts an include whose
        // binding lands in slot 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(2,
                new String[] {"layout_dog_creation_loading_spinner"},
                new int[] {3},
                new int[] {ResourceIds.layoutDogCreationLoadingSpinner});
        // Views found by id rather than by tag go into slots 4 to 7, which the constructor passes
        // to the superclass.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.toolbar, 4);
        viewsWithIds.put(ViewIds.searchInput, 5);
        viewsWithIds.put(ViewIds.headerFrame, 6);
        viewsWithIds.put(ViewIds.searchIcon, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final FrameLayout progressContainer;
    @Nullable
    private final LoadingOverlayBinding loadingSpinner;

    public DogBreedSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    private DogBreedSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: slot 0 for the breed result LiveData and slot 1 for
        // the loading indicator, matching the numbers used in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[6]
                , (RecyclerView) bindings[1]
                , (ImageView) bindings[7]
                , (EditText) bindings[5]
                , (MaterialToolbar) bindings[4]
        );
        // Clears the tag each view carried for mapping, now that the view is resolved to a field.
        this.recyclerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressContainer = (FrameLayout) bindings[2];
        this.progressContainer.setTag(null);
        this.loadingSpinner = (LoadingOverlayBinding) bindings[3];
        // Registering the include as contained ties its bindings to this binding.
        this.setContainedBinding(loadingSpinner);
        this.setRootTag(root);
        // Leaves only the invalidate-all bit 0x10 set, and every branch of executeBindings tests
        // that bit, so the first pass binds everything.
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x10L;
        }
        // The include is invalidated too, so it rebinds along with this layout.
        loadingSpinner.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the included spinner count as pending here.
        if (loadingSpinner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include's LiveData observers follow the same lifecycle.
        loadingSpinner.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 6 and 70 are the ones the setters pass to notifyPropertyChanged; any other id
            // returns false to report that the variable was not taken.
            if (6 == variableId) {
                    this.setSearchBreed((BreedSearchAdapter.BreedSearchCallback) variable);
            }
            else if (70 == variableId) {
                    this.setProfileBreed((DogBreedEditViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
        case 0 :
            return onBreedsChanged((androidx.lifecycle.MutableLiveData<Resource<List<DogBreed>>>) object, fieldId);
        case 1 :
            return onLoadingChanged((androidx.lifecycle.MutableLiveData<Resource<Boolean>>) object, fieldId);
        }
        return false;
    }
    private boolean onBreedsChanged(androidx.lifecycle.MutableLiveData<Resource<List<DogBreed>>> Breeds, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the result bit; other ids
        // return false and cause no rebind.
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

    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Resource<Boolean>> LoadingIndicator, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSearchBreed(@Nullable BreedSearchAdapter.BreedSearchCallback Value) {
        // Stored before the bit is set, so the next executeBindings, which reads mSearchBreed
        // after taking the flags, sees the new callback.
        this.mSearchBreed = Value;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setProfileBreed(@Nullable DogBreedEditViewModel Value) {
        // Bit 0x8 matches both read masks in executeBindings, so both LiveData are fetched from
        // the new model and both observations move to them.
        this.mProfileBreed = Value;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes that arrive during binding
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BreedSearchAdapter.BreedSearchCallback valueOfSearchBreedCallback = mSearchBreed;
        DogBreedEditViewModel valueOfProfileBreed = mProfileBreed;

        LiveData valueOfProfileBreedGetBreeds = null;
        Resource valueOfProfileBreedGetBreedsValue = null;
        LiveData valueOfProfileBreedLoadingIndicator = null;
        Resource valueOfProfileBreedLoadingIndicatorValue = null;

        // 0x1f covers all five bits; with none set, no LiveData is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d covers result, search callback, view model and invalidate-all. Example:
            // setSearchBreed sets 0x4, and 0x4 & 0x1d is nonzero, so the result is re-read and the
            // list rebound; 0x4 & 0x1a is zero, so the loading branch is skipped.
            if((dirtyFlags & 0x1dL) != 0) {

                if (valueOfProfileBreed != null) {
                    valueOfProfileBreedGetBreeds = valueOfProfileBreed.getResult();
                }
                    // Called even when the view model is null; a null LiveData drops the slot's
                    // earlier observation, so a replaced model stops driving this binding.
                    updateLiveDataRegistration(0, valueOfProfileBreedGetBreeds);


                if (valueOfProfileBreedGetBreeds != null) {
                    valueOfProfileBreedGetBreedsValue = (Resource) valueOfProfileBreedGetBreeds.getValue();
                }
            }
            // 0x1a covers loading indicator, view model and invalidate-all.
            if((dirtyFlags & 0x1aL) != 0) {

                if (valueOfProfileBreed != null) {
                    valueOfProfileBreedLoadingIndicator = valueOfProfileBreed.getLoadingIndicator();
                }
                    updateLiveDataRegistration(1, valueOfProfileBreedLoadingIndicator);


                if (valueOfProfileBreedLoadingIndicator != null) {
                    valueOfProfileBreedLoadingIndicatorValue = (Resource) valueOfProfileBreedLoadingIndicator.getValue();
                }
            }
        }
        // Uses the same mask as the read branch above, so the value passed is the one just read;
        // it is null when the model or its LiveData is null.
        if ((dirtyFlags & 0x1dL) != 0) {

            DogProfileBindings.bindBreedSearchResults(this.recyclerView, valueOfProfileBreedGetBreedsValue, valueOfSearchBreedCallback, this.searchInput, ResourceIds.breedItemLayout);
        }
        // The inset padding listener is installed only on a full invalidation, not on data
        // changes.
        if ((dirtyFlags & 0x10L) != 0) {

                    ViewExtensions.setInsetPaddingListener(this.rootLayout, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                    // Receives null when no view model or loading LiveData is set.
                    ViewExtensions.animateVisibleOnSuccess(this.progressContainer, valueOfProfileBreedLoadingIndicatorValue);
        }
        // Runs the included spinner's pending bindings after this layout's own.
        executeBindingsOn(loadingSpinner);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mProfileBreed.result
        flag 1 (0x2L): mProfileBreed.loadingIndicator
        flag 2 (0x4L): mSearchBreed
        flag 3 (0x8L): mProfileBreed
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
