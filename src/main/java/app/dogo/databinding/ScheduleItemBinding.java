/*
 * Abstract binding for a schedule entry that shows an icon, a title and a subtitle inside a frame
 * container, bound to one schedule event variable through setEvent. The three-argument inflate
 * supplies DataBindingUtil's default component and delegates to the deprecated four-argument form,
 * which calls inflateInternal on the schedule item layout.
 */
package app.dogo.databinding;

import android.view.View;

public abstract class ScheduleItemBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.FrameLayout container;
    public final android.widget.ImageView icon;
    public final android.widget.TextView title;
    public final android.widget.TextView subtitle;
    /**
     * Holds the last event passed to setEvent, which the subclass reads when binding; the setter
     * accepts null.
     */
    protected app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems.ScheduleEvent mEvent;

    protected ScheduleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , android.widget.ImageView icon
        , android.widget.TextView title
        , android.widget.TextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setEvent(@androidx.annotation.Nullable app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems.ScheduleEvent Event);

    @androidx.annotation.NonNull
    public static ScheduleItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This overload only adds the default component, so both overloads end in the same
        // inflation path.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ScheduleItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Returns the binding generated for the schedule item layout, cast to this abstract type.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.schedule_item, root, attachToRoot, component);
    }
}
