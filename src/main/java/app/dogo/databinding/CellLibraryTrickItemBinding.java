package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dogo.com.dogo_android.util.customview.CheckedImageView;

import app.dogo.resources.ResourceIds;

import app.dogo.com.dogo_android.tricks.items.TrickItem;

/**
 * Base binding for the checked item layout. It holds its four views plus the item and checked
 * values for the subclass to bind.
 */
public abstract class CellLibraryTrickItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final CheckedImageView checkbox;
    @NonNull
    public final View itemBackground;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;



    protected TrickItem mItem;
    /**
     * Written only by setChecked and may be null.
     */
    protected Boolean mChecked;

    protected CellLibraryTrickItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckedImageView checkbox
        , View itemBackground
        , ImageView icon
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.itemBackground = itemBackground;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static CellLibraryTrickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellLibraryTrickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates checked_item. If attachToRoot is true the view is added to root; otherwise root
        // only supplies layout params.
        return (CellLibraryTrickItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.checked_item, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public TrickItem getItem() { return mItem; }
    public abstract void setItem(@Nullable TrickItem Item);


    public abstract void setChecked(@Nullable Boolean Checked);


}
