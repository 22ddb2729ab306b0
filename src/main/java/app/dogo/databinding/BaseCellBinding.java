/*
 * Abstract binding base for a cell layout that holds four non-null views: icon, layout, title and
 * badge. A subclass passes them to the constructor in that order, along with the binding
 * component, the root view and its observable slot count, which go on to ViewDataBinding.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class BaseCellBinding extends ViewDataBinding  {

    // views
    @NonNull
    public final ImageView badge;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView title;

    protected BaseCellBinding(Object _bindingComponent,
            View _root, int _localFieldCount
            , ImageView icon
            , ConstraintLayout layout
            , TextView title
            , ImageView badge
    ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.layout = layout;
        this.title = title;
        this.badge = badge;
    }
}
