/*
 * Holds typed references to the six views of a stats row: an icon, text views for the main title,
 * subtitle and description, a further text view named cartIcon, and a divider view. It declares no
 * layout variables and no inflate method.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class StatsRowBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView mainTitleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView cartIcon;
    @NonNull
    public final android.widget.TextView descriptionView;
    @NonNull
    public final android.view.View divider;

    /**
     * The parent constructor runs first with the component, root and local field count. Each view
     * reference is then stored in its final field.
     */
    protected StatsRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.widget.TextView mainTitleView
        , android.widget.TextView subtitleView
        , android.widget.TextView cartIcon
        , android.widget.TextView descriptionView
        , android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.mainTitleView = mainTitleView;
        this.subtitleView = subtitleView;
        this.cartIcon = cartIcon;
        this.descriptionView = descriptionView;
        this.divider = divider;
    }
}
