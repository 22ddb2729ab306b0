/*
 * Abstract binding for an icon card that exposes its root ConstraintLayout, an AppCompatImageView
 * and a badge ConstraintLayout. It declares no setters or inflate methods, and its three Integer
 * fields hold layout variables for a subclass to bind.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconCardBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final androidx.constraintlayout.widget.ConstraintLayout badgeLayout;
    /**
     * These are boxed Integers rather than int, so each reads as null until it is assigned.
     */
    protected Integer startIconRes;
    protected Integer endIconRes;
    protected Integer tintRes;

    protected IconCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatImageView iconView
        , androidx.constraintlayout.widget.ConstraintLayout badgeLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.badgeLayout = badgeLayout;
    }
}
