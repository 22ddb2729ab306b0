/*
 * Holds the icon view, two text views and the action button of a shortcut item layout. It also
 * keeps a protected LibraryNavigator variable that subclasses take through setShortcutItem. It
 * declares no inflate method of its own.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.library.LibraryNavigator;

abstract public class ShortcutItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView cartIcon;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.TextView subtitleView;
    /**
     * Java leaves this field null until a subclass assigns it, and the setter accepts null.
     */
    protected LibraryNavigator mShortcutItem;

    /**
     * The four view references are stored after the parent constructor takes the component, root
     * and local field count.
     */
    protected ShortcutItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.widget.TextView cartIcon
        , android.widget.Button actionButton
        , android.widget.TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.cartIcon = cartIcon;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
    }
    public abstract void setShortcutItem(@Nullable LibraryNavigator ShortcutItem);
}
