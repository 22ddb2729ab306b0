/*
 * Abstract binding for the item_dog_breed layout that exposes the breed name text view and a
 * DogBreed slot. The static inflate methods build an instance through
 * ViewDataBinding.inflateInternal, and the shorter form supplies the default binding component.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

import app.dogo.com.dogo_android.repository.domain.DogBreed;

public abstract class DogBreedItemBinding extends ViewDataBinding {
    /**
     * Holds the last breed passed to setBreed and stays null until one is set.
     */
    protected DogBreed mBreed;
    public final TextView breedName;

    protected DogBreedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView breedName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.breedName = breedName;
    }

    public abstract void setBreed(DogBreed breed);

    /**
     * Fills the fourth argument with DataBindingUtil's default component, so callers need not
     * supply one.
     */
    public static DogBreedItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DogBreedItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates item_dog_breed and returns its binding cast to this type. attachToRoot decides
        // whether the new view is added to root.
        return ViewDataBinding.<DogBreedItemBinding>inflateInternal(inflater, ResourceIds.item_dog_breed, root, attachToRoot, component);
    }
}
