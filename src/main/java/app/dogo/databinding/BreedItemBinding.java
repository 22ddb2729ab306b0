/*
 * Abstract binding for a layout with a single name text, filled from a DogBreed variable held in
 * mBreed. Subclasses implement setBreed. The inflate methods create the concrete binding for
 * ResourceIds.breed_item, and the three-argument form uses the default binding component.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.DogBreed;
import app.dogo.resources.ResourceIds;

public abstract class BreedItemBinding extends ViewDataBinding {

    /**
     * May be null; in that case the implementation passes a null name to the label adapter.
     */
    protected DogBreed mBreed;
    public final TextView nameText;

    protected BreedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
    }
    public abstract void setBreed(DogBreed Breed);

    @Deprecated
    public static BreedItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                           Object component) {
        return (BreedItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.breed_item, root, attachToRoot, component);
    }

    public static BreedItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
