/*
 * Declares a binding holding a text view and an image view, passed in by a subclass constructor
 * and exposed as public final fields, with no variables or inflate methods.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class TitleImageBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView text;
    @NonNull
    public final ImageView image;

    protected TitleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView text, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.image = image;
    }
}
