/*
 * Abstract binding for a trick row with a title, a subtitle and two icons; it declares no inflate
 * helper, so instances are created elsewhere through a concrete subclass.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import g3.ConfirmationListener;

public abstract class TrickItemBinding extends ViewDataBinding {

    public final TextView   mTitle;
    public final ImageView   mIcon;
    public final ImageView   mIconAlt;
    public final TextView   mSubtitle;
    protected ConfirmationListener   mPresenter;

    protected TrickItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView title, ImageView icon, ImageView iconAlt, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = title;
        this.mIcon = icon;
        this.mIconAlt = iconAlt;
        this.mSubtitle = subtitle;
    }


    /**
     * Declared here; the concrete subclass decides how the listener reaches the views.
     */
    public abstract void setPresenter(ConfirmationListener Presenter);

}
