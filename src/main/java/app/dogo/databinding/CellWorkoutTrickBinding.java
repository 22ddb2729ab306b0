package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for a trick card; subclasses apply the TrickItem passed to setItem.
 */
public abstract class CellWorkoutTrickBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.ImageView thumbnail;

    protected app.dogo.com.dogo_android.tricks.items.TrickItem mItem;

    protected CellWorkoutTrickBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.ImageView thumbnail
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.thumbnail = thumbnail;
    }
    public abstract void setItem(@Nullable app.dogo.com.dogo_android.tricks.items.TrickItem Item);
    @NonNull
    public static CellWorkoutTrickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() as the binding component to the deprecated four-argument
        // form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellWorkoutTrickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while the card_item layout is bound to this class; otherwise it
        // throws ClassCastException.
        return (CellWorkoutTrickBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.card_item, root, attachToRoot, bindingComponent);
    }

}
