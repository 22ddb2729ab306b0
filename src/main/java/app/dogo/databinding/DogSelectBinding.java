/*
 * Exposes the dog selection layout, a header with close, help and back icons, a title, and a
 * scrollable body holding a RecyclerView, as public final view fields. It also keeps two bindable
 * variables, a DogSelectViewModel and a DogSelectAdapter.DogSelectCallback, for the concrete
 * subclass to bind. An instance comes from the static inflate pair, which hands
 * ResourceIds.dogSelectLayout to ViewDataBinding.inflateInternal and casts the result. The two
 * abstract setters are the only way this type itself offers to supply the variables.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.profile.dogselect.DogSelectAdapter;
import app.dogo.com.dogo_android.profile.dogselect.DogSelectViewModel;
import app.dogo.resources.ResourceIds;

public abstract class DogSelectBinding extends ViewDataBinding {
    public final ConstraintLayout body;
    public final ImageView closeIcon;
    public final RecyclerView dogList;
    public final Guideline guideline;
    public final ConstraintLayout header;
    public final ImageView helpIcon;
    /**
     * Protected so that the concrete subclass's binding code can read it. It holds null until it
     * is assigned.
     */
    protected DogSelectAdapter.DogSelectCallback selection;
    public final NestedScrollView scrollContainer;
    public final TextView titleText;
    protected DogSelectViewModel viewModel;
    public final ImageView backIcon;

    /**
     * The parameter order differs from the field declaration order, so a subclass must pass views
     * in this exact sequence. Swapping two views of the same type, such as the ImageViews or
     * ConstraintLayouts, would still compile but would wire the wrong view.
     */
    protected DogSelectBinding(final Object component, final View view, final int n, final ConstraintLayout header, final ConstraintLayout body, final ImageView closeIcon, final ImageView helpIcon, final Guideline guideline, final NestedScrollView scrollContainer, final TextView titleText, final ImageView backIcon, final RecyclerView dogList) {
        super(component, view, n);
        this.header = header;
        this.body = body;
        this.closeIcon = closeIcon;
        this.helpIcon = helpIcon;
        this.guideline = guideline;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.dogList = dogList;
    }

    /**
     * Delegates with the default component from DataBindingUtil. b controls whether the inflated
     * root is attached to viewGroup.
     */
    public static DogSelectBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DogSelectBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        // Passes the explicit component o through. The cast relies on dogSelectLayout producing a
        // DogSelectBinding.
        return (DogSelectBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.dogSelectLayout, viewGroup, b, o);
    }

    public abstract void setSelection(final DogSelectAdapter.DogSelectCallback p0);

    public abstract void setViewModel(final DogSelectViewModel p0);
}
