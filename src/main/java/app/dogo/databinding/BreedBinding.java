package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.dogcreation.breed.BreedViewModel;
import app.dogo.resources.ResourceIds;
import com.google.android.material.appbar.MaterialToolbar;
import dogcreation.DogCreationViewModel;

/**
 * Base for the breed layout. selectedBreed and viewModel are set only through the abstract
 * setters.
 */
public abstract class BreedBinding extends ViewDataBinding {
    public final Button saveButton;
    public final ConstraintLayout root;
    protected DogCreationViewModel selectedBreed;
    public final TextView subtitle;
    public final ImageView breedImage;
    public final TextView description;
    public final MaterialToolbar toolbar;
    protected BreedViewModel viewModel;
    public final TextView title;

    /**
     * Views arrive by position, in an order that differs from the field list. The TextView
     * arguments can be swapped and still compile.
     */
    protected BreedBinding(final Object component, final View view, final int n, final ConstraintLayout root, final TextView title, final Button saveButton, final ImageView breedImage, final TextView subtitle, final MaterialToolbar toolbar, final TextView description) {
        super(component, view, n);
        this.root = root;
        this.title = title;
        this.saveButton = saveButton;
        this.breedImage = breedImage;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
        this.description = description;
    }

    public static BreedBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BreedBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        // The cast fails at runtime if the breed layout resource maps to another binding type.
        return (BreedBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.breedLayout, viewGroup, b, o);
    }

    public abstract void setSelectedBreed(final DogCreationViewModel p0);

    public abstract void setViewModel(final BreedViewModel p0);
}
