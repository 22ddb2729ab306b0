/*
 * Abstract binding for a layout with an icon image and a title text, driven by one AchievementItem
 * variable. A subclass keeps the item in mAchievement and implements setAchievement. The static
 * inflate methods create the concrete binding for ResourceIds.achievement_item through the data
 * binding library.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem;
import app.dogo.resources.ResourceIds;

public abstract class AchievementBinding extends ViewDataBinding {

    /**
     * May be null. The implementation passes it to its icon and title adapters without a null
     * check.
     */
    protected AchievementItem mAchievement;
    public final ImageView iconImage;
    public final TextView titleText;

    protected AchievementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage, TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
    public abstract void setAchievement(AchievementItem Achievement);

    @Deprecated
    public static AchievementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                           Object component) {
        // The cast holds only because the binding registered for this layout extends this type.
        // This deprecated overload lets the caller supply the binding component instead of the
        // default one.
        return (AchievementBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.achievement_item, root, attachToRoot, component);
    }

    public static AchievementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
