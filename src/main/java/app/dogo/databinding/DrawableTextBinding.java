/*
 * Holds the views of a row layout (a label, an icon, a trailing arrow and a divider), plus an icon
 * drawable and a text string that the abstract setIcon and setText accept.
 */
package app.dogo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DrawableTextBinding extends ViewDataBinding {
    public final AppCompatImageView arrowIcon;
    public final View divider;
    public final TextView labelText;
    public final ImageView iconView;
    /**
     * Neither icon nor text is set by the constructor, so both start as null.
     */
    protected Drawable icon;
    protected String text;

    public abstract void setIcon(Drawable drawable);

    public abstract void setText(String str);

    protected DrawableTextBinding(Object component, View root, int localFieldCount, TextView labelText2, ImageView iconView2, AppCompatImageView arrowIcon2, View divider2) {
        super(component, root, localFieldCount);
        this.labelText = labelText2;
        this.iconView = iconView2;
        this.arrowIcon = arrowIcon2;
        this.divider = divider2;
    }
}
