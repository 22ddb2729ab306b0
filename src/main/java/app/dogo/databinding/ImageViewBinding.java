/*
 * Abstract binding for the image_view layout that exposes its single ImageView. Inflation goes
 * through inflateInternal with the layout id and casts the result, and the three-argument inflate
 * supplies the default binding component.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

public abstract class ImageViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    protected ImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    @NonNull
    public static ImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Fills in DataBindingUtil's default component, so callers who have no component of their
        // own can use this overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding class generated for the
        // image_view layout.
        return (ImageViewBinding) inflateInternal(inflater, ResourceIds.image_view, parent, attachToParent,
                component);
    }
}
