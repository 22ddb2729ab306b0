package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.dogcreation.breed.search.BreedSearchAdapter.BreedSearchCallback;
import app.dogo.com.dogo_android.profile.dogprofile.edit.breed.DogBreedEditViewModel;
import app.dogo.resources.ResourceIds;

/**
 * Base binding for breed search. It has a search input with a clear icon, a result list in its
 * container, and a toolbar. It takes two variables: a breed edit model and a search callback.
 */
abstract public class FragmentDogCreationBreedSearchDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout listContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.ImageView clearIcon;
    @NonNull
    public final android.widget.EditText searchInput;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    /**
     * Both variables may be null. Each is set only through its own abstract setter below.
     */
    protected DogBreedEditViewModel mProfileBreed;
    protected BreedSearchCallback mSearchBreed;

    protected FragmentDogCreationBreedSearchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout listContainer
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.ImageView clearIcon
        , android.widget.EditText searchInput
        , com.google.android.material.appbar.MaterialToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.clearIcon = clearIcon;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentDogCreationBreedSearchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static FragmentDogCreationBreedSearchDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies layout params. The view is added to root only when attachToRoot is true.
        return (FragmentDogCreationBreedSearchDialogBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.breed_search, root, attachToRoot, bindingComponent);
    }

    /**
     * Accepts null, per the annotation.
     */
    public abstract void setSearchBreed(@Nullable BreedSearchCallback SearchBreed);

    public abstract void setProfileBreed(@Nullable DogBreedEditViewModel ProfileBreed);
}
