/*
 * Exposes the icon and title views of the achievement trick item layout and holds the TrickItem
 * they show. The static inflate methods build a binding for that layout, and a subclass supplies
 * setItem and the view updates.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.tricks.items.TrickItem;

public abstract class AchievementItemBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView title;
    protected TrickItem item;

    /**
     * AchievementItemBindingImpl stores the item in the protected field and schedules a rebind, so
     * the views change on the next binding pass rather than inside this call.
     */
    public abstract void setItem(TrickItem item);

    protected AchievementItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
    public static AchievementItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AchievementItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_trick__achievement, root, attachToRoot, component);
    }
}
