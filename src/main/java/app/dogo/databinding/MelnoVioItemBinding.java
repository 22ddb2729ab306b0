package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.RendatiaRemindersItem;
import app.dogo.resources.ResourceIds;

/**
 * Base class for a rendatia reminder row, with a label, a subtitle and a switch. Its only variable is
 * one RendatiaRemindersItem kept in mItem.
 */
public abstract class MelnoVioItemBinding extends ViewDataBinding {

    public final TextView   mLabel;
    public final SwitchCompat   mSwitch;
    public final TextView   mSubtitle;
    protected RendatiaRemindersItem   mItem;

    protected MelnoVioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView label, SwitchCompat switchCompat, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mLabel = label;
        this.mSwitch = switchCompat;
        this.mSubtitle = subtitle;
    }


    public abstract void setItem(RendatiaRemindersItem Item);

    public static MelnoVioItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MelnoVioItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The result must be a MelnoVioItemBinding for ResourceIds.rendatia_reminder_item, or
        // the cast throws.
        return (MelnoVioItemBinding)inflateInternal(inflater, ResourceIds.rendatia_reminder_item, root, attachToRoot,
            bindingComponent);
    }

}
