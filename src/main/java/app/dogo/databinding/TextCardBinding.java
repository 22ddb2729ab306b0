/*
 * Abstract binding for a card with a single title TextView. The title String goes to the abstract
 * setTitle, which a concrete subclass implements, and inflate builds an instance from
 * ResourceIds.text_card.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

import com.google.android.material.card.MaterialCardView;

public abstract class TextCardBinding extends ViewDataBinding {

    public final MaterialCardView   mCardView;
    public final TextView   mTitleView;
    protected String   mTitle;

    protected TextCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialCardView cardView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCardView = cardView;
        this.mTitleView = titleView;
    }


    public abstract void setTitle(String Title);

    public static TextCardBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component to the overload below, which does the
        // inflating and the cast.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextCardBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException unless text_card is bound to a subclass of this type.
        return (TextCardBinding)inflateInternal(inflater, ResourceIds.text_card, root, attachToRoot,
            bindingComponent);
    }

}
