/*
 * Binds a layout made of a ConstraintLayout and a name TextView to one DogParentUIState.DogParent
 * value. Callers build an instance with inflate, which inflates the ResourceIds.dogParent layout.
 * The constructor stores the two view references. The current dog parent is then handed in through
 * the abstract setDogParent and read back with getDogParent.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.DogParentUIState;
import app.dogo.resources.ResourceIds;

public abstract class DogParentBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView nameText;
    /**
     * The constructor never assigns this, so getDogParent returns null until a value is stored
     * here.
     */
    protected DogParentUIState.DogParent dogParent;

    public abstract void setDogParent(DogParentUIState.DogParent dogParent2);

    protected DogParentBinding(Object component, View root, int localFieldCount, ConstraintLayout rootLayout2, TextView nameText2) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout2;
        this.nameText = nameText2;
    }

    public static DogParentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with DataBindingUtil's default component, so most
        // callers never need to pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DogParentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (DogParentBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.dogParent, root, attachToRoot, component);
    }

    public DogParentUIState.DogParent getDogParent() {
        return this.dogParent;
    }
}
